package com.rennonex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.plovtech.csespublic.R;
import com.rennonex.android.TranslationManager;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.controller.ApiManager;
import com.rennonex.android.controller.CustomRequestBodyBuilder;
import com.rennonex.android.eafro.presentation.SelectionOfeAfroActivity;
import com.rennonex.android.model.CommonMessage;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.LanguageListParser;
import com.rennonex.android.model.TranslateWordList;
import com.rennonex.android.reportit.ExtenstionKt;
import com.rennonex.android.utils.Logger;
import com.rennonex.android.utils.PreferenceConnector;

/**
 * The launcher: loads the languages, the common messages and the translated words of the saved
 * language into TranslationManager, one after the other, then opens the entry screen, or the
 * main shell when a store is already chosen. It keeps what it loads in preferences, and with no
 * connection opens the chosen store's shell on what the last online start kept.
 */
public class Activity_Splash extends AppCompatActivity implements CommunicationManagerNew.CommunicationListnerNew<IModel> {

    private ApiManager apiManager;
    private String languageId;

    /**
     * The screen width in pixels.
     */
    public static int width(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        languageId = PreferenceConnector.readString(this, "user_language", "1");
        TranslationManager.setLanguageCode(languageId);
        apiManager = new ApiManager(this);
        loadLanguages();
    }

    private void loadLanguages() {
        apiManager.getLanguages(CustomRequestBodyBuilder.getRequestBody_Languages(), this);
    }

    /**
     * The main shell when a store is chosen ("pref_store"), else the entry screen to choose one.
     */
    private void openEntryScreen() {
        boolean storeChosen = !PreferenceConnector.readString(this, "pref_store", "").isEmpty();
        // A tapped notification's "object_notification" goes on to the shell, which opens it.
        startActivity(new Intent(this, storeChosen ? SlidingContent.class : SelectionOfeAfroActivity.class).putExtras(getIntent()));
        finish();
    }

    /**
     * Fills TranslationManager from what the last online start kept; false, with nothing filled,
     * when no store is chosen or something is not kept.
     */
    private boolean loadKept() {
        String languages = PreferenceConnector.readString(this, "pref_languages", "");
        String commonMessage = PreferenceConnector.readString(this, "pref_common_message", "");
        String translateWords = PreferenceConnector.readString(this, "pref_translate_words", "");
        if (PreferenceConnector.readString(this, "pref_store", "").isEmpty()
                || languages.isEmpty() || commonMessage.isEmpty() || translateWords.isEmpty()) {
            return false;
        }
        Gson gson = new Gson();
        TranslationManager.setLanguages(gson.fromJson(languages, LanguageListParser.class).getRecords());
        TranslationManager.setCommonMessage(gson.fromJson(commonMessage, CommonMessage.class));
        TranslateWordList words = gson.fromJson(translateWords, TranslateWordList.class);
        TranslationManager.setTranslateWords(words);
        TranslationManager.setTranslateWordsById(words);
        return true;
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onSuccess(IModel model, int operationCode) {
        switch (operationCode) {
            case 1000:
                PreferenceConnector.writeString(this, "pref_languages", new Gson().toJson(model));
                TranslationManager.setLanguages(((LanguageListParser) model).getRecords());
                apiManager.getCommonMessages(CustomRequestBodyBuilder.getRequestBody_CommonMessages(languageId), this);
                break;
            case 1001:
                PreferenceConnector.writeString(this, "pref_common_message", new Gson().toJson(model));
                TranslationManager.setCommonMessage((CommonMessage) model);
                apiManager.getTranslateWordList(CustomRequestBodyBuilder.getRequestBody_TranslateWordList(languageId), this);
                break;
            case 1002:
                PreferenceConnector.writeString(this, "pref_translate_words", new Gson().toJson(model));
                TranslationManager.setTranslateWords((TranslateWordList) model);
                TranslationManager.setTranslateWordsById((TranslateWordList) model);
                openEntryScreen();
                break;
        }
    }

    /**
     * The screens after this one need what it loads, so a failed request is offered again. Status
     * 0 means no answer came at all; with no connection, what was kept stands in for it.
     */
    @Override
    public void onFail(WebServiceError error) {
        if (error.getStatusCode() == 0 && !Logger.isConnected(this) && loadKept()) {
            openEntryScreen();
        } else if (error.getStatusCode() == 0) {
            ExtenstionKt.showDialog(this, getString(R.string.no_internet), getString(R.string.try_again),
                    (dialog, which) -> OnNotConnected_TryAgainClicked(), "", null);
        } else {
            ExtenstionKt.showDialog(this, getString(R.string.server_error), getString(R.string.try_again),
                    (dialog, which) -> OnServerError_TryAgainClicked(), "", null);
        }
    }

    @Override
    public void OnNotConnected_TryAgainClicked() {
        loadLanguages();
    }

    @Override
    public void OnServerError_TryAgainClicked() {
        loadLanguages();
    }
}
