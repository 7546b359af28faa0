/*
 * Holds process-wide app state: a cart of products in a static list, mirrored as JSON under the
 * "pref_cart" preference, plus a themed context and an online flag. onCreate applies the saved
 * night-mode setting, then calls init to store the application in a static field, then loads the
 * cart. Every cart method reaches preferences through that stored application, so all of them
 * depend on init having run first. Each change to the cart saves the list and then reloads it from
 * the saved JSON.
 */
package com.rennonex.android;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonex.android.reportit.model.Product;
import com.rennonex.android.utils.Logger;
import com.rennonex.android.utils.PreferenceConnector;
import com.plovtech.csespublic.R;

import net.danlew.android.joda.JodaTimeAndroid;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MyApplication extends NoccApplication {

    public static boolean isFirstRun = false;
    private static Application application;
    public static Context themeContext;
    public static boolean isOnline = true;

    /**
     * loadCart replaces this with a new list whenever it finds saved JSON, so a reference to the
     * old list goes stale after any cart change.
     */
    public static List<Product> cartItems = new ArrayList<>();
    public static int pendingCount = 0;

    public static void saveCart(){
        Gson gson = new Gson();
        String items = gson.toJson(cartItems);
        PreferenceConnector.writeString(application, "pref_cart", "");
        PreferenceConnector.writeString(application, "pref_cart", items);
    }

    /**
     * Items are matched by the string form of their product id. A new id is appended with batch 1,
     * and a known id has its batch raised by one, so adding id 7 twice leaves one entry with batch
     * 2. Returns true on every path.
     */
    public static boolean addToCart(Product product){
        Product p = null;
        for (Product product1 : cartItems){
            if(String.valueOf(product1.getProductId()).contentEquals(String.valueOf(product.getProductId()))){
                p = product1;
                break;
            }
        }
        if (p == null) {
            product.setBatch(1);
            cartItems.add(product);
        } else {
            p.setBatch(p.getBatch()+1);
        }
        saveCart();
        // The reload swaps in freshly deserialised products, so the object passed in is no longer
        // the instance held in the list.
        loadCart();
        return true;
    }

    public static boolean removeFromCart(Product product){
        Product p = null;
        for (Product product1 : cartItems){
            if(String.valueOf(product1.getProductId()).contentEquals(String.valueOf(product.getProductId()))){
                p = product1;
                break;
            }
        }
        if (p != null) {
            // An item at batch 1 is removed outright, and a higher batch drops by one, so 3
            // becomes 2. An unknown id changes nothing, and the method still returns true.
            if(p.getBatch()==1){
                cartItems.remove(p);
            } else {
                p.setBatch(p.getBatch() - 1);
            }
            saveCart();
            loadCart();
        }
        return true;
    }

    /**
     * Storing the empty string first makes loadCart skip parsing, so the cleared list is kept.
     */
    public static void clearCart(){
        PreferenceConnector.writeString(application, "pref_cart", "");
        cartItems.clear();
        loadCart();
    }

    public static void loadCart(){
        String cart = PreferenceConnector.readString(application, "pref_cart", "");
        if(!cart.isEmpty()){
            Gson gson = new Gson();
            Type type = new TypeToken<List<Product>>() {}.getType();
            cartItems = gson.fromJson(cart, type);
        }
    }

    /**
     * Returns 0 when no item carries the given id.
     */
    public static Integer getProductBatch(String productId){
        Integer count = 0;
        for (Product product1 : cartItems){
            if(String.valueOf(product1.getProductId()).contentEquals(productId)){
                count = product1.getBatch();
                break;
            }
        }
        return  count;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        themeContext = new ContextThemeWrapper(this, R.style.AppTheme);
        Boolean isNightMode = PreferenceConnector.readBoolean(this, "app_theme_mode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        Timber.plant(new Timber.DebugTree());
        // init has to come before loadCart, because loadCart reads preferences through the stored
        // application.
        init(this);
        loadCart();
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JodaTimeAndroid.init(this);
        // The flag is true only when a connection is reported and airplane mode is off. It is set
        // once, at startup.
        if (Logger.isConnected(this) && !Logger.isAirplaneModeOn(this)) {
            isOnline = true;
        } else {
            isOnline = false;
        }
    }

    public static void init(Application app) {
        app.getApplicationContext();
        MyApplication.setApplication(app);
    }

    public static void setApplication(Application app) {
        application = app;
    }

}
