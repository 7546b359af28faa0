package com.rennonex.android.controller;

import com.rennonex.android.constants.AppConstant;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Builds the form bodies that the ApiManager's web services post to iResponse.php; the act field
 * picks the operation.
 */
public class CustomRequestBodyBuilder {

    public static RequestBody getRequestBody_Languages() {
        return new FormBody.Builder().add("act", "language-list").build();
    }

    public static RequestBody getRequestBody_CommonMessages(String languageId) {
        return new FormBody.Builder().add("act", "common-messages").add("LanguageId", languageId).build();
    }

    public static RequestBody getRequestBody_TranslateWordList(String languageId) {
        return new FormBody.Builder().add("act", "translated-word-list").add("LanguageId", languageId).build();
    }

    public static RequestBody getRequestBody_GetState(String countryId) {
        return new FormBody.Builder().add("act", "state-list").add("CountryId", countryId).build();
    }

    public static RequestBody getRequestBody_GetCity(String countryId, String stateId) {
        return new FormBody.Builder().add("act", "city-list").add("CountryId", countryId).add("StateId", stateId).build();
    }

    /**
     * The act that lists a section of this type: its categories, its photo albums, its video
     * albums or its articles.
     */
    public static String getActBySectionType(String sectionType) {
        if (AppConstant.isCategoryType(sectionType)) {
            return "m-categories-list";
        } else if ("2".equals(sectionType)) {
            return "m-photo-albums-list";
        } else if ("3".equals(sectionType)) {
            return "m-video-albums-list";
        }
        return "m-articles-list";
    }

    public static RequestBody getRequestBody_Submenu(String menuId, String sectionType) {
        return getRequestBody_Submenu(menuId, sectionType, "1");
    }

    /**
     * One page (from "1") of the menu's items.
     */
    public static RequestBody getRequestBody_Submenu(String menuId, String sectionType, String page) {
        return new FormBody.Builder().add("act", getActBySectionType(sectionType)).add("MenuId", menuId)
                .add("SectionType", sectionType).add("page", page).build();
    }

    public static RequestBody getRequestBody_Submenu_CatDD(String menuId, String categoryId, String sectionType) {
        return getRequestBody_Submenu_CatDD(menuId, categoryId, sectionType, "1");
    }

    /**
     * One page (from "1") of the menu's items of one category.
     */
    public static RequestBody getRequestBody_Submenu_CatDD(String menuId, String categoryId, String sectionType, String page) {
        return new FormBody.Builder().add("act", getActBySectionType(sectionType)).add("MenuId", menuId)
                .add("CategoryId", categoryId).add("SectionType", sectionType).add("page", page).build();
    }

    /**
     * An act on the likes or comments of the item whose id is given under itemKey ("ArticleId",
     * "PAlbumId" or "VAlbumId"), as the user of the token ("" when signed out).
     */
    public static RequestBody getRequestBody_ItemCommunity(String act, String itemKey, String itemId, String token) {
        return new FormBody.Builder().add("act", act).add(itemKey, itemId).add("Token", token).build();
    }

    public static RequestBody getRequestBody_SubmitComment(String itemKey, String itemId, String token, String comment) {
        return new FormBody.Builder().add("act", "m-item-add-comment").add(itemKey, itemId).add("Token", token)
                .add("Comment", comment).build();
    }

    public static RequestBody getRequestBody_GetCountry() {
        return new FormBody.Builder().add("act", "country-list").build();
    }
}
