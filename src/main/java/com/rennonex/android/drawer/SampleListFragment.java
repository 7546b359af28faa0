package com.rennonex.android.drawer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.plovtech.csespublic.R;
import com.rennonex.android.TranslationManager;
import com.rennonex.android.activity.SlidingContent;
import com.rennonex.android.model.CustomerInfo;
import com.rennonex.android.reportit.presentation.base.BaseActivityDestma;
import com.rennonex.android.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * The shell's side menu: who is signed in, and the screens that the shell's other screens don't
 * open, as the signed-in user and the chosen store allow. isDrawerOpen follows the drawer.
 */
public class SampleListFragment extends Fragment {

    public static PopupWindow popupWindowDogs;
    public boolean isDrawerOpen;

    private final List<String> titles = new ArrayList<>();
    private final List<Runnable> actions = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sample_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(R.id.listMenu);
        list.setOnItemClickListener((parent, item, position, id) -> {
            ((BaseActivity) requireActivity()).toggle();
            actions.get(position).run();
        });
        DrawerLayout drawer = requireActivity().findViewById(R.id.drawer_layout);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
                refresh();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpen = false;
            }
        });
        refresh();
    }

    /**
     * Shows the signed-in user's name and the entries anew.
     */
    public void refresh() {
        if (getView() == null) {
            return;
        }
        SlidingContent shell = (SlidingContent) requireActivity();
        CustomerInfo customer = BaseActivityDestma.readCustomerInfo(shell);
        ((TextView) requireView().findViewById(R.id.txtUserName)).setText(customer == null
                ? TranslationManager.translate("Welcome") : customer.getFullName());
        titles.clear();
        actions.clear();
        addEntries(shell, customer != null,
                !TextUtils.isEmpty(PreferenceConnector.readString(shell, "pref_store", "")));
        ListView list = requireView().findViewById(R.id.listMenu);
        list.setAdapter(new ArrayAdapter<>(shell, android.R.layout.simple_list_item_1, titles));
    }

    /**
     * The entries, each an English title, translated, and the screen it opens.
     */
    private void addEntries(SlidingContent shell, boolean signedIn, boolean storeChosen) {
        if (!signedIn) {
            Bundle signIn = new Bundle();
            signIn.putString("forWhat", "register");
            signIn.putString("ProfileType", BaseActivity.UserType.CUSTOMER.toString());
            add("Sign in", () -> shell.OpenCompanyListing(signIn, 12));
        }
        if (storeChosen) {
            add("Contact the school", () -> shell.OpenCompanyListing(null, 170));
        }
        add("Pay an order", () -> shell.OpenCompanyListing(null, 146));
        if (signedIn) {
            add("Pickup & delivery people", () -> shell.OpenCompanyListing(null, 200));
            add("Pending payments", () -> shell.OpenCompanyListing(null, 210));
            add("Buy now pay later", () -> shell.OpenCompanyListing(null, 211));
            add("Change currency", () -> shell.OpenCompanyListing(null, 212));
        }
        Bundle general = new Bundle();
        general.putBoolean("isGeneralContactUs", true);
        add("Contact us", () -> shell.OpenCompanyListing(general, 170));
    }

    private void add(String title, Runnable action) {
        titles.add(TranslationManager.translate(title));
        actions.add(action);
    }
}
