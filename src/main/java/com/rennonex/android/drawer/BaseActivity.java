package com.rennonex.android.drawer;

import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.plovtech.csespublic.R;
import com.rennonex.android.reportit.presentation.base.BaseActivityDestma;
import com.rennonex.android.utils.PreferenceConnector;

/**
 * Base of the main shell and the screens opened from it: the title, whether the app shows in
 * night mode ("app_theme_mode"), and the side menu (smplFrag) of the shell's drawer.
 */
public class BaseActivity extends BaseActivityDestma {

    /**
     * Who is signed in: an admin of the store, or a customer.
     */
    public enum UserType {
        ADMIN, CUSTOMER
    }

    public boolean isNightMode;
    public SampleListFragment smplFrag;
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

    /**
     * Opens the side menu when it is closed, and closes it when it is open.
     */
    public void toggle() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START, false);
        } else {
            drawer.openDrawer(GravityCompat.START, false);
        }
    }

    /**
     * The side menu follows who is signed in ("PROVEAM_PROFILE_TYPE" and the profile).
     */
    public void updateType() {
        if (smplFrag != null) {
            smplFrag.refresh();
        }
    }
}
