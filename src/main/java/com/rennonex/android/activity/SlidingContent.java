package com.rennonex.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.plovtech.csespublic.R;
import com.rennonex.android.MyApplication;
import com.rennonex.android.downloads.AppDatabase;
import com.rennonex.android.drawer.BaseActivity;
import com.rennonex.android.drawer.SampleListFragment;
import com.rennonex.android.eafro.presentation.store.ExcosListingFragment;
import com.rennonex.android.eafro.presentation.store.JoinNowStoreFragment;
import com.rennonex.android.eafro.presentation.store.ProfileFragment;
import com.rennonex.android.eafro.presentation.store.StoreDetailFragment;
import com.rennonex.android.eafro.presentation.store.StoreListingFragment;
import com.rennonex.android.fragments.contactus.ContactUsFragment;
import com.rennonex.android.fragments.destma.AdminLoginFragment;
import com.rennonex.android.fragments.destma.AdminPinVerificationFragment;
import com.rennonex.android.fragments.destma.AdminRegisterDeviceFragment;
import com.rennonex.android.fragments.home.HomeFragment;
import com.rennonex.android.model.CustomerInfo;
import com.rennonex.android.reportit.model.Product;
import com.rennonex.android.utils.Logger;
import com.rennonex.android.utils.PreferenceConnector;

/**
 * The main shell: the chosen store's screens, switched in one at a time by their screen code
 * (OpenCompanyListing), above the bottom menu. Home is the first screen; every other screen goes
 * on the back stack, so Back returns to the one before it.
 */
public class SlidingContent extends BaseActivity {

    public CustomerInfo customerInfo;
    public AppDatabase appDatabase;
    private BottomNavigationView navigation;

    public SlidingContent() {
        super(R.string.app_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding_content);
        smplFrag = (SampleListFragment) getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        if (smplFrag == null) {
            smplFrag = new SampleListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, smplFrag).commit();
        }
        appDatabase = AppDatabase.getInstance(this);
        updateLoginStatus();
        navigation = findViewById(R.id.navigation);
        updateBottomNavigationMenu(navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_home) {
                open_bottom_menu_home();
                return true;
            }
            return false;
        });
        updateCartBadge();
        if (savedInstanceState == null) {
            popAllFragmentAndSetHome();
        }
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Reads the signed-in customer anew; null when nobody is signed in.
     */
    public void updateLoginStatus() {
        customerInfo = readCustomerInfo(this);
    }

    /**
     * After signing in: the shell and its home screen show the signed-in user.
     */
    public void updateLoginToBottomView() {
        updateLoginStatus();
        updateType();
        popAllFragmentAndSetHome();
    }

    /**
     * Opens the screen of the given code with bundle as its arguments, on top of the current one.
     */
    public void OpenCompanyListing(Bundle bundle, int code) {
        Fragment fragment = screenFor(code);
        if (fragment == null) {
            Logger.d("SlidingContent", "no screen for code " + code);
            return;
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(String.valueOf(code))
                .commit();
    }

    private Fragment screenFor(int code) {
        switch (code) {
            case 12:
                return new AdminLoginFragment();
            case 170:
                return new ContactUsFragment();
            case 3002:
                return new AdminRegisterDeviceFragment();
            case 3003:
                return new AdminPinVerificationFragment();
            case 148:
                return new StoreDetailFragment();
            case 150:
                return new ExcosListingFragment();
            case 162:
                return new ProfileFragment();
            case 180:
                return new StoreListingFragment();
            case 181:
                return new JoinNowStoreFragment();
            default:
                return null;
        }
    }

    public void open_bottom_menu_home() {
        popAllFragmentAndSetHome();
    }

    /**
     * Home, loaded anew.
     */
    public void open_bottom_menu_home_refresh() {
        popAllFragmentAndSetHome();
    }

    /**
     * Drops every screen on the back stack and shows home, or the store list while no store is
     * chosen ("pref_store").
     */
    public void popAllFragmentAndSetHome() {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        boolean storeChosen = !PreferenceConnector.readString(this, "pref_store", "").isEmpty();
        manager.beginTransaction().replace(R.id.container, storeChosen ? new HomeFragment() : new StoreListingFragment()).commit();
    }

    /**
     * The cart item shows how many products the cart holds, counting each product's quantity.
     */
    public void updateCartBadge() {
        int count = 0;
        for (Product product : MyApplication.cartItems) {
            count += product.getBatch();
        }
        if (count > 0) {
            BadgeDrawable badge = navigation.getOrCreateBadge(R.id.navigation_cart);
            badge.setNumber(count);
        } else {
            navigation.removeBadge(R.id.navigation_cart);
        }
    }

    /**
     * Opens what a banner or a notification points to: its menu's listing, which opens the
     * article at once when one is given.
     */
    public void manageCommonBannerAndNotificationItemClick(String categoryId, String articleId, String menuId,
                                                           String pAlbumId, String vAlbumId, String sectionType,
                                                           String title, String notificationId, String url,
                                                           String aAlbumId, String fAlbumId, String fileName,
                                                           String message, String dateTime) {
        Bundle bundle = new Bundle();
        bundle.putString("act", menuId);
        bundle.putString("MenuId", menuId);
        bundle.putString("CategoryId", categoryId);
        bundle.putString("banner_object", articleId);
        OpenCompanyListing(bundle, 3);
    }
}
