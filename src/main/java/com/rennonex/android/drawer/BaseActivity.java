package com.rennonex.android.drawer;

import android.os.Bundle;

import com.rennonex.android.reportit.presentation.base.BaseActivityDestma;
import com.rennonex.android.utils.PreferenceConnector;

/**
 * Base of the main shell and the screens opened from it: the title, and whether the app shows
 * in night mode ("app_theme_mode").
 */
public class BaseActivity extends BaseActivityDestma {

    /**
     * Who is signed in: an admin of the store, or a customer.
     */
    public enum UserType {
        ADMIN, CUSTOMER
    }

    public boolean isNightMode;
    private final int titleRes;

    public BaseActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titleRes);
        isNightMode = PreferenceConnector.readBoolean(this, "app_theme_mode", false);
    }
}
