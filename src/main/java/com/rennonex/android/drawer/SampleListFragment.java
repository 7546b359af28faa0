/*
 * Builds the drawer menu as two parallel lists: titles shown by the ListView and actions run on a
 * tap. refresh rebuilds both when the view is created and each time the drawer opens. Which
 * entries appear depends on the customer read from the activity and on the store kept as JSON
 * under "pref_store". A static factory also builds the text settings popup, which writes each
 * choice straight to shared preferences.
 */
package com.rennonex.android.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.plovtech.csespublic.R;
import com.rennonex.android.TranslationManager;
import com.rennonex.android.activity.Activity_Splash;
import com.rennonex.android.activity.SlidingContent;
import com.rennonex.android.eafro.presentation.SelectCountryActivity;
import com.rennonex.android.eafro.presentation.dialog.LanguageSelectionDialog;
import com.rennonex.android.model.CustomerInfo;
import com.rennonex.android.model.store.StoreItem;
import com.rennonex.android.reportit.presentation.base.BaseActivityDestma;
import com.rennonex.android.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The shell's side menu: who is signed in, and the screens that the shell's other screens don't
 * open, as the signed-in user and the chosen store allow. isDrawerOpen follows the drawer.
 */
public class SampleListFragment extends Fragment {

    /**
     * Static, so it outlives any one fragment; createTextSettingsPopup returns a new popup without
     * storing it here.
     */
    public static PopupWindow textSettingsPopup;
    public boolean isDrawerOpen;

    /**
     * Index i of titles and of actions is the same menu row; only add fills them, so they stay
     * aligned.
     */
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
        // The drawer is closed first, then the action at the tapped position runs; this relies on
        // actions matching the adapter's titles one to one.
        list.setOnItemClickListener((parent, item, position, id) -> {
            ((BaseActivity) requireActivity()).toggle();
            actions.get(position).run();
        });
        // Opening the drawer rebuilds the menu, so a sign-in or a store chosen since the last
        // build shows up.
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
        // BaseActivity.updateType or the drawer listener can call this while no view exists; then
        // there is nothing to fill.
        if (getView() == null) {
            return;
        }
        // The host must be SlidingContent; in any other activity this cast throws
        // ClassCastException.
        SlidingContent shell = (SlidingContent) requireActivity();
        CustomerInfo customer = BaseActivityDestma.readCustomerInfo(shell);
        ((TextView) requireView().findViewById(R.id.txtUserName)).setText(customer == null
                ? TranslationManager.translate("Welcome") : customer.getFullName());
        // Both lists are cleared before addEntries refills them, so their positions stay aligned.
        titles.clear();
        actions.clear();
        String storeJson = PreferenceConnector.readString(shell, "pref_store", "");
        // An empty "pref_store" means no store is chosen; otherwise the JSON becomes the StoreItem
        // that gates the store-only entries.
        addEntries(shell, customer, TextUtils.isEmpty(storeJson) ? null : new Gson().fromJson(storeJson, StoreItem.class));
        ListView list = requireView().findViewById(R.id.listMenu);
        list.setAdapter(new ArrayAdapter<>(shell, android.R.layout.simple_list_item_1, titles));
    }

    /**
     * The entries, each an English title, translated, and the screen it opens.
     */
    private void addEntries(SlidingContent shell, CustomerInfo customer, StoreItem store) {
        // The order of the add calls is the menu order. For example, a signed-out user with no
        // store sees Sign in, Pay an order, Contact us, Tools, Schools and Country.
        boolean signedIn = customer != null;
        boolean storeChosen = store != null;
        if (!signedIn) {
            add("Sign in", shell::openSignIn);
        }
        if (storeChosen) {
            // Code 170 also serves Contact us below; only the isGeneralContactUs flag in the
            // bundle tells the two apart.
            add("Contact the school", () -> shell.OpenCompanyListing(null, 170));
            add("Offline", () -> shell.OpenCompanyListing(null, 230));
        }
        add("Pay an order", () -> shell.OpenCompanyListing(null, 213));
        if (signedIn) {
            add("Pickup & delivery people", () -> shell.OpenCompanyListing(null, 200));
            add("Pending payments", () -> shell.OpenCompanyListing(null, 210));
            add("Buy now pay later", () -> shell.OpenCompanyListing(null, 211));
            add("Change currency", () -> shell.OpenCompanyListing(null, 212));
        }
        // The bundle is made once per refresh and captured by the lambda, so every tap passes the
        // same instance.
        Bundle general = new Bundle();
        general.putBoolean("isGeneralContactUs", true);
        add("Contact us", () -> shell.OpenCompanyListing(general, 170));
        add("Tools", () -> shell.OpenCompanyListing(null, 240));
        add("Schools", () -> shell.OpenCompanyListing(null, 180));
        if (signedIn) {
            Bundle bookmarks = new Bundle();
            bookmarks.putBoolean("isBookmark", true);
            add("My school bookmarks", () -> shell.OpenCompanyListing(bookmarks, 180));
        }
        if (signedIn && storeChosen) {
            Bundle join = new Bundle();
            join.putParcelable("StoreItem", store);
            add("Join", () -> shell.OpenCompanyListing(join, 181));
        }
        add("Country", () -> startActivity(new Intent(shell, SelectCountryActivity.class)));
        if (storeChosen) {
            // The callback gets whether a language was chosen. Only then does the app restart at
            // the splash screen in a new task, with the old back stack cleared.
            add("Language", () -> new LanguageSelectionDialog(chosen -> {
                if (chosen) {
                    startActivity(new Intent(shell, Activity_Splash.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }).show(shell.getSupportFragmentManager(), "language"));
        }
        // The market's orders: a customer's own; the staff's by collection centre and date, and
        // the members; a delivery person's rounds
        String userType = signedIn ? customer.getUserType() : "";
        // Types 7, 8 and 9 count as staff. Type 10 gets Deliveries and no My orders. Any other
        // signed-in type gets My orders only. The empty type of a signed-out user gets none of
        // these.
        boolean staff = "7".equals(userType) || "8".equals(userType) || "9".equals(userType);
        if (signedIn && !staff && !"10".equals(userType)) {
            add("My orders", () -> shell.OpenCompanyListing(null, 220));
        }
        if (staff) {
            add("Orders by date", () -> shell.OpenCompanyListing(null, 221));
            add("Members", () -> shell.OpenCompanyListing(null, 223));
        }
        if ("10".equals(userType)) {
            add("Deliveries", () -> shell.OpenCompanyListing(null, 222));
        }
        if (storeChosen) {
            add("Week schedule", () -> shell.OpenCompanyListing(weekSchedule(store), 224));
        }
    }

    /**
     * The chosen store as the week schedule reads it.
     */
    private static Bundle weekSchedule(StoreItem store) {
        // The week schedule reads the store as a map under "CompanyHashmap"; putSerializable
        // accepts it because HashMap is Serializable.
        HashMap<String, String> company = new HashMap<>();
        company.put("ProfileId", store.getStoreId());
        company.put("Title", store.getTitle());
        Bundle bundle = new Bundle();
        bundle.putSerializable("CompanyHashmap", company);
        return bundle;
    }

    /**
     * Titles are translated here, when the menu is built, so a language change shows only after
     * the next refresh.
     */
    private void add(String title, Runnable action) {
        titles.add(TranslationManager.translate(title));
        actions.add(action);
    }

    private static final String[] FONT_SIZES = {"12", "15", "18", "22"};
    /**
     * A colour is stored as its index in this array, not as a colour value; index 3 is the
     * default.
     */
    private static final int[] FONT_COLORS = {R.color.color1, R.color.color2, R.color.color3, R.color.color4,
            R.color.color5, R.color.color6, R.color.color7, R.color.color8};
    // The device's own fonts: none (the app's font), a serif and a monospaced one.
    private static final String[] FONT_NAMES = {"Default", "Serif", "Monospace"};
    /**
     * These paths line up with FONT_NAMES. Default's null path is stored as the font, and its
     * index is stored too, so the popup can check the right button.
     */
    private static final String[] FONT_PATHS = {null, "/system/fonts/NotoSerif-Regular.ttf", "/system/fonts/DroidSansMono.ttf"};

    /**
     * The text settings popup: text size, colour, font and justification, kept in the preferences
     * "MyVariable" that the item pages read. When it closes, the screen shows again with them.
     */
    public static PopupWindow createTextSettingsPopup(final Activity activity) {
        // Every choice is written with apply as soon as it is tapped; there is no separate confirm
        // step.
        final SharedPreferences settings = activity.getSharedPreferences("MyVariable", Context.MODE_PRIVATE);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_text_settings, null);
        RadioGroup sizes = view.findViewById(R.id.rgFontSize);
        for (int i = 0; i < FONT_SIZES.length; i++) {
            final String size = FONT_SIZES[i];
            // The stored size is compared as text, so a stored value that is not in FONT_SIZES
            // leaves no size button checked.
            addChoice(sizes, size, size.equals(settings.getString("setting_fontsize", "15")),
                    () -> settings.edit().putString("setting_fontsize", size).apply());
        }
        RadioGroup colors = view.findViewById(R.id.rgFontColor);
        for (int i = 0; i < FONT_COLORS.length; i++) {
            final int position = i;
            addChoice(colors, "A", i == settings.getInt("setting_fontcolor", 3),
                    () -> settings.edit().putInt("setting_fontcolor", position).apply())
                    .setTextColor(activity.getResources().getColor(FONT_COLORS[i]));
        }
        RadioGroup fonts = view.findViewById(R.id.rgFont);
        for (int i = 0; i < FONT_NAMES.length; i++) {
            final int position = i;
            // Two keys change together: setting_font gets the path, and setting_fontpath gets the
            // index that checks the button next time.
            addChoice(fonts, TranslationManager.translate(FONT_NAMES[i]), i == settings.getInt("setting_fontpath", 0),
                    () -> settings.edit().putString("setting_font", FONT_PATHS[position]).putInt("setting_fontpath", position).apply());
        }
        CheckBox justify = view.findViewById(R.id.chkJustify);
        justify.setChecked(settings.getBoolean("setting_justify", false));
        justify.setOnCheckedChangeListener((button, checked) -> settings.edit().putBoolean("setting_justify", checked).apply());

        // The last argument makes the popup focusable, so it receives key events such as back.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Detaching and attaching the fragment in R.id.container recreates its view, so it is
        // drawn again with the new settings. The activity must be a FragmentActivity; with no
        // fragment there, nothing is redrawn.
        popup.setOnDismissListener(() -> {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            Fragment screen = manager.findFragmentById(R.id.container);
            if (screen != null) {
                manager.beginTransaction().detach(screen).attach(screen).commit();
            }
        });
        return popup;
    }

    /**
     * The button joins the group before setChecked, so the group's single-choice rule applies. A
     * click listener saves the choice, so only a tap writes, never the initial check.
     */
    private static RadioButton addChoice(RadioGroup group, String text, boolean checked, Runnable onChosen) {
        RadioButton button = new RadioButton(group.getContext());
        button.setText(text);
        group.addView(button);
        button.setChecked(checked);
        button.setOnClickListener(v -> onChosen.run());
        return button;
    }
}
