package com.rennonex.android.controller;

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
}
