/*
 * Keeps translation data in static fields: setters install the word lists, the language code, the
 * language list and a common message, and the lookup methods read them on each call. The default
 * language code "1" makes selectLocalized and getWordById return the base word. Any other code
 * makes them prefer the second word when it is non-empty. getInstance creates a single instance
 * lazily, though all state is static.
 */
package com.rennonex.android;

import android.text.TextUtils;

import com.rennonex.android.model.CommonMessage;
import com.rennonex.android.model.Languege;
import com.rennonex.android.model.Records;
import com.rennonex.android.model.TranslateWordList;

import java.util.ArrayList;

public class TranslationManager {

    private static TranslationManager instance;

    private static ArrayList<Languege> languages= new ArrayList<>();

    private static String languageCode = "1";

    private static TranslateWordList translateWords;

    private static TranslateWordList translateWordsById;

    private static CommonMessage commonMessage;

    private static String userId;

    private static String userName;

    public static String getUserId() {
        return userId;
    }

    public static String getUserName() {
        return userName;
    }

    public static CommonMessage getCommonMessage() {
        return commonMessage;
    }

    public static TranslationManager getInstance() {
        if (instance == null) {
            instance = new TranslationManager();
        }
        return instance;
    }


    /**
     * Scans records by base word. A match returns its second word, or the base word when the
     * second is empty, and no match returns englishKey itself. With no list installed, or an empty
     * record array, the result is the empty string. For a record ("Save", "Guardar"),
     * translate("Save") gives "Guardar".
     */
    public static String translate(String englishKey) {
        String localizedTx = "";
        if (translateWords != null) {
            Records[] records = translateWords.getRecords();
            for (Records record: records) {
                localizedTx = englishKey;
                if (record.getWord().equals(englishKey)) {
                    localizedTx = record.getWord2();
                    if (TextUtils.isEmpty(localizedTx)) {
                        localizedTx = record.getWord();
                    }

                    break;
                }
            }
        }

        return localizedTx;
    }

    public static String selectLocalized(String english, String other) {
       if (!getLanguageCode().equals("1") && !TextUtils.isEmpty(other)) {
           return other;
       } else {
           return english;
       }
    }

    public static String getLanguageCode() {
        return languageCode;
    }


    /**
     * Finds a record by word id. Code "1" returns the base word, and any other code returns the
     * second word, falling back to the base word when it is empty. Without a list or a match, the
     * result is the empty string.
     */
    public static String getWordById(String wordId) {

        if (translateWordsById != null) {
            Records[] records = translateWordsById.getRecords();
            for (Records record: records) {
                if (record.getWordId().equals(wordId)) {
                    String localizedTx =record.getWord2();
                    if (getLanguageCode().equals("1")) {
                        return record.getWord();
                    }
                    else if (TextUtils.isEmpty(localizedTx)) {
                        localizedTx = record.getWord();
                    }
                    return localizedTx;
                }
            }
        }

        return "";
    }

    public static ArrayList<Languege> getLanguages() {
        return languages;
    }

    public static void setCommonMessage(CommonMessage commonMessage) {
        TranslationManager.commonMessage = commonMessage;
    }

    public static void setTranslateWords(TranslateWordList translateWords) {
        TranslationManager.translateWords = translateWords;
    }

    public static void setTranslateWordsById(TranslateWordList translateWords) {
        TranslationManager.translateWordsById = translateWords;
    }

    public static void setLanguageCode(String languageCode) {
        TranslationManager.languageCode = languageCode;
    }

    public static void setLanguages(ArrayList<Languege> languages) {
        TranslationManager.languages = languages;
    }
}
