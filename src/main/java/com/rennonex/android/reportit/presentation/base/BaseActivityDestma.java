package com.rennonex.android.reportit.presentation.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.rennonex.android.TranslationManager;
import com.rennonex.android.eafro.presentation.progress.ProgressDialog2;
import com.rennonex.android.model.CustomerInfo;
import com.rennonex.android.utils.PreferenceConnector;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens that stand outside the main shell: a progress dialog, and the requests in
 * flight, which end with the screen.
 */
public class BaseActivityDestma extends AppCompatActivity {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressDialog2 progressDialog;

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * The signed-in customer; null when nobody is signed in.
     */
    public CustomerInfo getCustomerInfo() {
        return readCustomerInfo(this);
    }

    /**
     * Reads the signed-in customer from "PROVEAM_PROFILE"; null when nobody is signed in.
     */
    public static CustomerInfo readCustomerInfo(Context context) {
        String json = PreferenceConnector.readString(context, "PROVEAM_PROFILE", "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CustomerInfo.class);
    }

    public void showProgressBase() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog2(this);
        }
        progressDialog.show();
    }

    public void hideProgressBase() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the bottom menu's titles in the chosen language.
     */
    public void updateBottomNavigationMenu(BottomNavigationView navigation) {
        Menu menu = navigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setTitle(TranslationManager.translate(item.getTitle().toString()));
        }
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }
}
