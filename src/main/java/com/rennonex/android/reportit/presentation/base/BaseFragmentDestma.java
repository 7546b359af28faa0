package com.rennonex.android.reportit.presentation.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.rennonex.android.downloads.AppDatabase;
import com.rennonex.android.model.CustomerInfo;
import com.rennonex.android.model.store.StoreItem;
import com.rennonex.android.reportit.model.Currency;
import com.rennonex.android.utils.PreferenceConnector;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the shell's screens: the signed-in customer ("PROVEAM_PROFILE"), the chosen store
 * ("pref_store"), the progress dialog of the host, and the requests in flight, which end with the
 * screen's view.
 */
public abstract class BaseFragmentDestma extends Fragment {

    protected CustomerInfo customerInfo;
    protected StoreItem storeItem;
    protected Currency currency;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerInfo = getCustomerInfoM();
        getStoreItemForParent();
        // The currency the user chose ("pref_currency"); null when none is chosen.
        String json = PreferenceConnector.readString(requireContext(), "pref_currency", "");
        currency = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Currency.class);
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Reads the signed-in customer anew; null when nobody is signed in.
     */
    public CustomerInfo getCustomerInfoM() {
        return BaseActivityDestma.readCustomerInfo(requireContext());
    }

    public StoreItem getStoreItem() {
        return storeItem;
    }

    /**
     * Loads the chosen store into storeItem; null when none is chosen.
     */
    public StoreItem getStoreItemForParent() {
        String json = PreferenceConnector.readString(requireContext(), "pref_store", "");
        storeItem = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, StoreItem.class);
        return storeItem;
    }

    /**
     * The app's one local database.
     */
    public AppDatabase getAppDatabase() {
        return AppDatabase.getInstance(requireContext());
    }

    public Currency getCurrency() {
        return currency;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void showProgressBase() {
        ((BaseActivityDestma) requireActivity()).showProgressBase();
    }

    public void hideProgressBase() {
        ((BaseActivityDestma) requireActivity()).hideProgressBase();
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
