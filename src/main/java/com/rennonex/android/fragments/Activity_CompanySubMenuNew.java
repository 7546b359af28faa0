/*
 * Shows a grid of a menu's items and opens the next screen when one is tapped. onCreateView reads
 * the arguments and starts one loader: a video album held in the arguments, a category listing, or
 * a submenu listing. Online, a loader requests a page through ApiManager, and onSuccess caches
 * page one, flags downloaded titles and passes the records to setupMainAdapter, which creates the
 * adapter or appends the page. Offline, items are rebuilt from downloaded-content rows in the
 * host's database. performGridItemClick fills a Bundle for the SlidingContent host, and
 * DownloadStatusReceiver, registered between onResume and onPause, reports the download service's
 * progress.
 */
package com.rennonex.android.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonex.android.MyApplication;
import com.rennonex.android.TranslationManager;
import com.rennonex.android.activity.SlidingContent;
import com.rennonex.android.adapters.CompanySubmenuAdapter;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.constants.AppConstant;
import com.rennonex.android.controller.ApiManager;
import com.rennonex.android.controller.CustomRequestBodyBuilder;
import com.rennonex.android.downloads.AppDatabase;
import com.rennonex.android.downloads.DownloadContentManager;
import com.rennonex.android.drawer.BaseActivity;
import com.rennonex.android.drawer.SampleListFragment;
import com.rennonex.android.fragments.contactus.OfflineContent;
import com.rennonex.android.model.CreditDetail;
import com.rennonex.android.model.DownloadedContent;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.NewParserGlobal;
import com.rennonex.android.model.NewParserGlobal_Audio;
import com.rennonex.android.model.NewParserGlobal_Pdf;
import com.rennonex.android.model.NewParserGlobal_Photos;
import com.rennonex.android.model.NewParserGlobal_VideoFileURLs;
import com.rennonex.android.model.NewParserGlobal_VideoURLs;
import com.rennonex.android.model.ParseCompanyMenu;
import com.rennonex.android.model.SubmenuCatDDListing;
import com.rennonex.android.model.SubmenuListing;
import com.rennonex.android.utils.Logger;
import com.rennonex.android.utils.MyDialogListener;
import com.rennonex.android.utils.PreferenceConnector;
import com.plovtech.csespublic.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * ApiManager gets this fragment as its listener, so results come back through onStartLoading,
 * onSuccess and onFail. Several methods cast the host activity to BaseActivity and to
 * SlidingContent, so the host has to be both, or those casts throw ClassCastException.
 */
public class Activity_CompanySubMenuNew extends Fragment implements CommunicationManagerNew.CommunicationListnerNew,
        View.OnClickListener {

    /**
     * Static, so every instance shares it. performGridItemClick writes the tapped position here
     * through this.grid_click_postion, because its parameter of the same name hides the field.
     */
    public static int grid_click_postion;
    /**
     * Static as well; setupMainAdapter replaces it whenever apifor is not "submenu" and on every
     * appended submenu page, and appends each further category page to it.
     */
    public static ArrayList<NewParserGlobal> list_NewParser_catdd;
    /**
     * Static list of items already downloaded for the current menu. Each online loader rebuilds it
     * on an io thread and stores it on the main thread, and onSuccess marks a record as downloaded
     * when its title equals one in this list. Nothing orders that query before the network
     * response, so onSuccess uses whatever list is stored when the response arrives, and that list
     * may come from an earlier load.
     */
    public static ArrayList<NewParserGlobal> list_NewParserDownloaded;
    /**
     * Set, like VideoAlbumURLs, only in the "videoalbum" branch of Service_CompanySubmenu_Notice,
     * from whichever array type "videoalbumdata" holds. While either is non-null,
     * performGridItemClick opens that array's entry at the tapped position and returns before any
     * listing navigation.
     */
    public NewParserGlobal_VideoFileURLs[] VideoAlbumFileUrls;
    public NewParserGlobal_VideoURLs[] VideoAlbumURLs;
    public EditText edt_clist_search;
    HashMap<String, HashMap<String, String>> globalmap;
    HashMap<String, String> map;
    public ImageView iv_list_advancesearch;
    public ImageView iv_list_search;
    /**
     * Items of the first submenu page, in server order. It is created when apifor is "submenu" and
     * the adapter is made. performGridItemClick indexes it by grid position and puts the whole
     * list into the next screen's Bundle as "list", and the scroll listener pages submenus while
     * it is non-null.
     */
    public ArrayList<NewParserGlobal> list_NewParserGlobal;
    public TextView txt_title;
    /**
     * Total record count, set only from a SubmenuCatDDListing. The scroll listener asks for
     * another category page only while this exceeds the size of list_NewParser_catdd. It starts at
     * 0, so before any category response that branch does not fire.
     */
    int total;
    private MediaPlayer mp;
    private Context mCon;
    /**
     * Created on the first onResume and then kept. onResume registers it for the download
     * broadcast each time and onPause unregisters it, so it is registered only while the fragment
     * is resumed.
     */
    private DownloadStatusReceiver dataUpdateReceiver;
    private GridView grid_clist_menu;
    /**
     * One non-cancelable dialog has two uses. ShowProgress shows it while a further page loads and
     * while a download runs, and DownloadStatusReceiver rewrites its message with the download's
     * progress.
     */
    private ProgressDialog pd;
    private TextView txt_clist_nodata;
    private RelativeLayout lay_search;
    private HashMap<String, String> companyMenuArgs;
    /**
     * Built by ExtractBundle only when the "direct" argument is absent, so it is null on the
     * direct path. saveOfflineContent and getOfflineContent then use the "act" argument as the
     * cache's menu id. Service_CompanySubMenu reads it without a null check.
     */
    private ParseCompanyMenu companymenu;
    private List<HashMap<String, HashMap<String, String>>> commonList;
    private String menuId;
    private ImageView img_btn_icsetting, img_btn_ictoggle, img_btn_icicon,
            btn_add_remove_favourite;
    private CompanySubmenuAdapter adapter;
    /**
     * From the "DoShowSearchOption" argument. It is passed to each CompanySubmenuAdapter that
     * setupMainAdapter builds.
     */
    private boolean isSearchListOption = false;
    private String strUrl;
    private ProgressBar progress;
    private String forWhatSubMenu;
    private boolean isList = true;
    /**
     * downloadMenuId, downloadSectionType and downloadCategoryId are set by whichever loader ran
     * last. They key the downloaded-content queries and go to DownloadContentManager when the
     * download button is tapped.
     */
    private String downloadMenuId;
    private String downloadSectionType;
    private String downloadCategoryId;
    /**
     * Set only in onCreateView, from the "SectionType" argument. Service_CompanySubmenu_Notice and
     * Service_CompanySubMenu declare a local of the same name, so their requests do not change
     * this field. setupMainAdapter, performGridItemClick, the offline cache key and the category
     * request read this field.
     */
    String sectiontype = "";
    private boolean isDoShowCategoryIcons = true;
    /**
     * Holds every database job started here. onDestroy disposes it, so those jobs' results are not
     * delivered to a destroyed fragment. In RxJava a disposed CompositeDisposable at once disposes
     * anything added to it later.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Both submenu loaders set it to "submenu", and Service_CompanyCatDD leaves it unchanged.
     * setupMainAdapter reads it to choose between list_NewParserGlobal and list_NewParser_catdd,
     * and to decide whether a new page replaces or extends list_NewParser_catdd.
     */
    String apifor = "";
    // Pagination specific
    int currentLimit = 10;
    /**
     * Page sent with the next request, starting at 1. The scroll listener increments it before
     * asking for more, and onFail decrements it again if that request fails. Only page 1 is
     * written to the offline cache, and in Service_CompanySubmenu_Notice it selects the request
     * form that has no page number.
     */
    int currentPage = 1;
    /**
     * True from the moment a page is requested until setupMainAdapter appends it or the request
     * fails.
     */
    private boolean isLoading = false;
    /**
     * Act of the company menu, set from companymenu only when the "direct" argument is absent.
     * performGridItemClick passes it on as "act" in several branches, and on the direct path it is
     * null there.
     */
    private String staticAct;
    boolean isOffline = false;
    private boolean needTogoDetailPage;
    private Dialog dialog;
    String offlineMenuAct;


    /**
     * Arguments must be present, because they are read without a null check before the later b !=
     * null checks. Setup runs in this order: header buttons, grid click handler, progress views,
     * download button, search box, the data load, then the credit line. With a "direct" argument
     * the load depends on forWhatSubMenu, then on catdd and catid. Without it, the company menu is
     * read from the arguments and loaded by menu id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null parent, layout parameters on the layout's root element are not applied; the
        // fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_companylistsubmenu,
                null);

        mCon = getActivity();

        commonList = new ArrayList<HashMap<String, HashMap<String, String>>>();

        forWhatSubMenu = getArguments().getString("forWhatSubMenu");

        if (getArguments().containsKey("DoShowCategoryIcons")) {
            isDoShowCategoryIcons = getArguments().getBoolean("DoShowCategoryIcons");
        }

        btn_add_remove_favourite = view.findViewById(R.id.btn_add_remove_favourite);
        img_btn_ictoggle = (ImageView) view.findViewById(R.id.img_btn_ictoggle);
        img_btn_icicon = (ImageView) view.findViewById(R.id.img_btn_icicon);
        img_btn_icsetting = (ImageView) view.findViewById(R.id.img_btn_icsetting);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        Logger.setTypeface(getActivity(),txt_title);

        btn_add_remove_favourite.setOnClickListener(this);
        img_btn_ictoggle.setOnClickListener(this);
        img_btn_icicon.setOnClickListener(this);
        img_btn_icsetting.setOnClickListener(this);

        img_btn_ictoggle.setVisibility(View.VISIBLE);
        img_btn_icicon.setVisibility(View.GONE);
        img_btn_icsetting.setVisibility(View.VISIBLE);

        img_btn_ictoggle.setImageResource(R.drawable.back_dark);


        // Replaces the listener set above, so tapping this button goes back instead of reaching
        // onClick's toggle case.
        img_btn_ictoggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        txt_clist_nodata = (TextView) view.findViewById(R.id.txt_clist_nodata);

        grid_clist_menu = (GridView) view.findViewById(R.id.grid_clist_menu);

        grid_clist_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                try{
                    // Any exception from the click, such as a position outside the backing list,
                    // is logged, so the tap does nothing instead of crashing the screen.
                    performGridItemClick(position);
                }catch(Exception ex){
                    Logger.printStackTrace(ex);
                }


            }
        });

        progress = (ProgressBar) view.findViewById(R.id.progress);
        // Tints the indeterminate spinner with the app's progress color. MULTIPLY blends that
        // color with the drawable's own colors.
        progress.getIndeterminateDrawable().setColorFilter(getActivity().
                getResources().getColor(R.color.progress), PorterDuff.Mode.MULTIPLY);


        // Not cancelable, so the back key cannot dismiss it. DismissProgress closes it, and
        // onFail, onSuccess, view, the page append in setupMainAdapter and DownloadStatusReceiver
        // all call DismissProgress.
        pd = new ProgressDialog(getActivity(), R.style.ProgressDialog);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setCancelable(false);
        pd.setMessage("Loading content..");
        // Runs after the header icons are wired. Its images replace the back arrow set on the
        // toggle button above, and it picks light or dark icons by the host's night mode.
        addDownloadButton();
        Bundle b = getArguments();

        lay_search = (RelativeLayout) view.findViewById(R.id.lay_search);

        // params that decide how data will appear
        if (b != null && b.containsKey("DoShowOneListing")) {

            isList = b.getBoolean("DoShowOneListing");
        }

        if (b != null && b.containsKey("MenuId")) {

            menuId = b.getString("MenuId");
        }
        if (b != null && b.containsKey("SectionType")) {

            sectiontype = b.getString("SectionType");
        }
        Logger.d("sectiontype", "sectiontype : " + sectiontype);
        Logger.d("menuId", "menuId : " + menuId);

        // param that decides whether the search option appears
        if (b != null && b.containsKey("DoShowSearchOption")) {

            isSearchListOption = b.getBoolean("DoShowSearchOption");

            if (isSearchListOption) {
                lay_search.setVisibility(View.VISIBLE);

                iv_list_search = (ImageView) view.findViewById(R.id.iv_list_search);
                iv_list_search.setOnClickListener(this);

                edt_clist_search = (EditText) view.findViewById(R.id.edt_clist_search);

                // setFocusableInTouchMode(true) also makes the view focusable, so the box takes
                // focus when touched. The hidden soft-input mode set next keeps the keyboard
                // closed as the screen opens.
                edt_clist_search.setFocusable(false);
                edt_clist_search.setFocusableInTouchMode(true);

                // This mode is set on the host activity's window, so it stays in effect after this
                // fragment is gone.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                edt_clist_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {

                        // Only the IME search action filters. Returning true consumes every editor
                        // action, so other actions do nothing here.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            String searchKey = edt_clist_search.getText().toString();

                            // if adapter is instantiated then call it
                            if (adapter != null) {
                                adapter.filter(searchKey.toString());
                            }

                        }
                        return true;

                    }
                });

                edt_clist_search.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence searchKey, int arg1,
                                              int arg2, int arg3) {
                        // if adapter is instantiated then call it
                        if (adapter != null) {
                            // Filters on each keystroke, so the search action above only repeats
                            // the current filter. Nothing is filtered until the adapter exists,
                            // and text typed before that is not applied when the adapter is
                            // created.
                            adapter.filter(searchKey.toString());
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1,
                                                  int arg2, int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable searchKey) {

                    }
                });

            } else {
                lay_search.setVisibility(View.GONE);
            }
        }

        // The "direct" argument selects the load. A non-empty forWhatSubMenu loads a submenu
        // through Service_CompanySubmenu_Notice; otherwise catdd together with catid loads that
        // category. forWhatSubMenu is read with equals, so it must be present whenever direct is.
        if (getArguments().getString("direct") != null) {
            if (!getArguments().getString("forWhatSubMenu").equals("")) {
                Service_CompanySubmenu_Notice(getArguments().getString("forWhatSubMenu"));
            } else if (getArguments().getString("catdd") != null && getArguments().getString("catid") != null) {
                Service_CompanyCatDD(getArguments().getString("catid"), getArguments().getString("MenuId"));
            } else if (getArguments().getString("catdd") != null) {
                String str_catid = getArguments().getString("catid");
            }

        } else {

            // Unchecked cast of a serializable map. When "CompanyHashmap" is absent, the menu id
            // comes from the "MenuId" argument and the title is set to the app name.
            companyMenuArgs = (HashMap<String, String>) getArguments().getSerializable("CompanyHashmap");

            // companymenu must be set before Service_CompanySubMenu runs, because that method
            // reads its Act again.
            companymenu = ExtractBundle();

            staticAct = companymenu.getAct();

            if (companyMenuArgs != null) {
                Service_CompanySubMenu(companyMenuArgs.get("MenuId"));
            } else {
                txt_title.setText(getResources().getString(R.string.app_name));
                Service_CompanySubMenu(getArguments().getString("MenuId"));
            }

        }

        // shows the credit line
        if (b != null && b.containsKey("object2")) {

            // The credit line shows only when both credit id and title are non-empty. It reads
            // title, " - ", company, so title "Photos" and company "Studio" give "Photos -
            // Studio". Tapping it opens the credit URL with ACTION_VIEW.
            final CreditDetail credit = (CreditDetail) b.getSerializable("object2");

            if (!TextUtils.isEmpty(credit.getCreditId())
                    && !TextUtils.isEmpty(credit.getCreditTitle())) {

                LinearLayout llCredit = (LinearLayout) view.findViewById(R.id.llCredit);
                llCredit.setVisibility(View.VISIBLE);

                TextView txtCreditBy = (TextView) view.findViewById(R.id.txtCreditBy);

                txtCreditBy.setText(credit.getCreditTitle() + " - " + credit.getCreditCompany());

                txtCreditBy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(credit.getCreditURL()));
                        getActivity().startActivity(browserIntent);

                    }
                });

            }

        }

        return view;
    }

    /**
     * Picks icons by night mode. Only when online does it set the download button's visibility:
     * hidden when the section's act is "m-categories-list", shown otherwise. Offline the button
     * keeps whatever visibility the layout gave it. The click handler needs a saved profile, or it
     * asks the user to log in, and it needs an adapter, or it does nothing.
     */
    private void addDownloadButton() {
        if (((BaseActivity)getActivity()).isNightMode) {
            img_btn_ictoggle.setImageResource(R.drawable.ic_bottom_more);
            img_btn_icsetting.setImageResource(R.drawable.ic_action_refresh);
            btn_add_remove_favourite.setImageResource(R.drawable.ic_offline_download);
        } else {
            img_btn_ictoggle.setImageResource(R.drawable.ic_bottom_more_black);
            img_btn_icsetting.setImageResource(R.drawable.ic_action_refresh_dark);
            btn_add_remove_favourite.setImageResource(R.drawable.ic_offline_download_black);
        }
        if (Logger.isConnected(getActivity()) && !Logger.isAirplaneModeOn(getActivity())) {

            Bundle b = getArguments();
            String sectionType = "";

            if (b != null && b.containsKey("SectionType")) {
                sectionType = b.getString("SectionType");
            }
            String act = CustomRequestBodyBuilder.getActBySectionType(sectionType);

            if(act.contentEquals("m-categories-list")){
                btn_add_remove_favourite.setVisibility(View.GONE);
            }else{
                btn_add_remove_favourite.setVisibility(View.VISIBLE);
            }
        }

        btn_add_remove_favourite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String profile = PreferenceConnector.readString(mCon, "PROVEAM_PROFILE", "");

                if (profile.isEmpty()) {
                    openNextScreenWithLoginValidation();
                } else if (adapter != null) {

                    boolean isChooseMenuForDownload = false;
                    // True when the first listed item has a non-empty icon file name. For the
                    // categories act such a list first shows a prompt, and the download still
                    // starts once OK is pressed.
                    if(adapter.getListForItems()!=null && adapter.getListForItems().size()>0
                            && ((NewParserGlobal) adapter.getListForItems().get(0)).getIconFileName()!=null
                            && !((NewParserGlobal) adapter.getListForItems().get(0)).getIconFileName().isEmpty()){
                        isChooseMenuForDownload = true;
                    }

                    if(CustomRequestBodyBuilder.getActBySectionType(downloadSectionType).contentEquals("m-categories-list") && isChooseMenuForDownload){
                        Logger.makeText(mCon, "Go inside sub category to download your contents", new MyDialogListener() {
                            @Override
                            public void onOkSelected(String result) {
                                try {
                                    Logger.dialog.dismiss();
                                } catch (Exception ex) {
                                    ex.printStackTrace();

                                }
                                MyApplication.isFirstRun = true;
                                // The dialog opens here, and DownloadStatusReceiver fills it with
                                // progress from the service.
                                ShowProgress();
                                Bundle args = new Bundle();

                                // The adapter's current item list goes to the service with the
                                // menu, category and section keys that the last loader stored.
                                args.putSerializable("download_content", adapter.getListForItems());
                                args.putString("categoryId", downloadCategoryId);
                                args.putString("menu_id", downloadMenuId);
                                args.putString("sectionType", downloadSectionType);

                                Intent intent = new Intent(getActivity(), DownloadContentManager.class);
                                intent.putExtras(args);

                                getActivity().startService(intent);
                            }

                            @Override
                            public void onCancelSelected(String result) {

                            }

                            @Override
                            public void onQRCodeScanSelected() {

                            }
                        });
                    }else {

                        MyApplication.isFirstRun = true;
                        ShowProgress();
                        Bundle args = new Bundle();

                        args.putSerializable("download_content", adapter.getListForItems());
                        args.putString("categoryId", downloadCategoryId);
                        args.putString("menu_id", downloadMenuId);
                        args.putString("sectionType", downloadSectionType);

                        Intent intent = new Intent(getActivity(), DownloadContentManager.class);
                        intent.putExtras(args);

                        getActivity().startService(intent);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    /**
     * Reads the menu from the nested "CompanyMenuHashmap" bundle when it is present, and from the
     * arguments themselves otherwise. A missing key leaves that property null.
     */
    public ParseCompanyMenu ExtractBundle() {
        Bundle bundle = new Bundle();

        if (getArguments().containsKey("CompanyMenuHashmap")) {

            bundle = getArguments().getBundle("CompanyMenuHashmap");

        } else {
            bundle = getArguments();
        }

        ParseCompanyMenu menu = new ParseCompanyMenu();
        menu.setAct(bundle.getString("Act"));
        menu.setFileName(bundle.getString("FileName"));
        menu.setUnreadArticleCount(bundle.getString("UnreadArticleCount"));
        menu.setRegisterFlag(bundle.getString("RegisterFlag"));
        menu.setMenuId(bundle.getString("MenuId"));
        menu.setTitle(bundle.getString("Title"));

        return menu;
    }

    /**
     * Returns at once when the adapter exists and holds items. Otherwise it shows the no-data
     * text, which is the translation for word id "15", in the primary text color.
     */
    private void noDataFounttext() {

        if (adapter == null || adapter.getListForItems() == null || adapter.getListForItems().isEmpty()) {
        } else {
            return;
        }

        if (txt_clist_nodata != null) {
            txt_clist_nodata.setVisibility(View.VISIBLE);
            txt_clist_nodata.setText(TranslationManager
                    .getWordById("15"));
            txt_clist_nodata.setTextColor( mCon.getResources().getColor(
                    R.color.colorTextPrimary) );
        }

    }


    /**
     * Shows or hides the inline spinner, and does nothing if the view is not bound yet.
     */
    private void changeProgress(final boolean doShow) {
        if (progress == null) {
            return;
        }

        if (doShow) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }

    }

    /**
     * Called when ApiManager starts a request. onSuccess and onFail hide the spinner again.
     */
    @Override
    public void onStartLoading() {
        changeProgress(true);
    }

    /**
     * When web service fails
     */
    @Override
    public void onFail(WebServiceError error) {
        changeProgress(false);
        DismissProgress();
        // A failed page request undoes the scroll listener's increment, so the next scroll to the
        // end asks for the same page again. For example, page 3 fails, currentPage returns to 2,
        // and the retry increments it to 3. A failure outside paging leaves currentPage as it was.
        if (isLoading) {
            isLoading = false;
            currentPage--;
        }
    }

    /**
     * when web service successful
     */
    @Override
    public void onSuccess(final IModel model, int requestCode) {

        // A null model returns before the spinner and dialog are hidden, so both stay as they
        // were.
        if (model == null) {
            return;
        }

        try {

            changeProgress(false);
            Logger.d("CSES", "Alex Sample SubSubSubmenu >>>> ");

            DismissProgress();
            // Only the two listing types are handled and any other model is ignored. The raw
            // response of the first page is stored first so parseOfflineContent can show the
            // listing as it opens offline later.
            if (model != null && (model instanceof SubmenuListing || model instanceof SubmenuCatDDListing)) {

                Gson gson = new Gson();
                if (currentPage == 1) {
                    saveOfflineContent(gson.toJson(model));
                }

                NewParserGlobal[] submenu = null;

                if(model instanceof SubmenuListing) {
                    SubmenuListing parserSubmenu = (SubmenuListing) model;
                    submenu = parserSubmenu.getRecords();
                }else {
                    SubmenuCatDDListing parserSubmenu = (SubmenuCatDDListing) model;
                    submenu = parserSubmenu.getRecords();
                    // Only the category listing carries a total. The scroll listener compares it
                    // with list_NewParser_catdd to decide whether more pages exist.
                    total = parserSubmenu.getTotalRecords();
                }
                // A response without records becomes an empty array, which setupMainAdapter treats
                // as no data.
                if (submenu == null) {
                    submenu = new NewParserGlobal[0];
                }

                // Each record is compared with each downloaded item by exact title, so n records
                // and m downloads cost n times m comparisons. An exception anywhere in this block,
                // such as a null title, is caught below, and the page is then not shown.
                if(list_NewParserDownloaded != null && list_NewParserDownloaded.size()>0) {
                    for (NewParserGlobal subMenuItem : submenu) {
                        for (NewParserGlobal parent : list_NewParserDownloaded) {
                            if (parent.getTitle().contentEquals(subMenuItem.getTitle())) {
                                subMenuItem.setDownloaded(true);
                            }
                        }

                    }

                }
                setupMainAdapter(submenu);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void pause() {
        if (mp != null && mp.isPlaying()) {
            mp.pause();
        }
    }

    public void play() {
        if (mp != null) {
            mp.start();
        }
    }

    public void play(Context context, String urlStr) {
    }

    /**
     * Closes the progress dialog and opens a local PDF with ACTION_VIEW. When no installed app
     * handles application/pdf, a message is shown in place of the exception.
     */
    public void view(File file, final String fileLoc) {
        Uri path = Uri.fromFile(file);
        Intent objIntent = new Intent(android.content.Intent.ACTION_VIEW);
        objIntent.setDataAndType(path, "application/pdf");
        objIntent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        DismissProgress();
        try {
            startActivity(objIntent);
        } catch (ActivityNotFoundException e) {
            Logger.makeText(getActivity(),"No Application available to view PDF");
        }
    }

    public void ShowProgress() {
        if (pd != null) {
            pd.show();
        }
    }

    /**
     * Both this and ShowProgress check pd for null. This one also checks isShowing, so calling it
     * when nothing is shown does nothing.
     */
    public void DismissProgress() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    /**
     * Pairs with onResume. The receiver is registered on every resume, so unregistering on every
     * pause keeps each registration matched.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(dataUpdateReceiver!=null) {
            getActivity().unregisterReceiver(dataUpdateReceiver);
        }
        Logger.d ("CSES", "Download broadcast unregister");
    }

    /**
     * Listens for the download service's progress broadcast under this action name, and onPause
     * undoes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(dataUpdateReceiver== null) {
            dataUpdateReceiver = new DownloadStatusReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(
                "com.rennonex.android.downloads.downloadmanager.download_new");
        getActivity().registerReceiver(dataUpdateReceiver, intentFilter);
        Logger.d ("CSES", "Download broadcast register");
    }

    public String extractYoutubeId(String url) throws MalformedURLException {
        String id = null;
        URL vidUrl = new URL(url);
        String query = vidUrl.getQuery();
        if (query == null) {
            return null;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] kv = pair.split("=");
            if (kv[0].equals("v")) {
                id = kv[1];
            }
        }
        return id;
    }


    /**
     * Shows the login message. OK dismisses the shared Logger dialog, ignoring any error, and asks
     * the SlidingContent host to show its login view with the code 43214321. Cancel and QR scan do
     * nothing.
     */
    private void openNextScreenWithLoginValidation(){

        Logger.makeText(mCon, mCon.getResources().getString(R.string.strLoginValidation), new MyDialogListener() {
            @Override
            public void onOkSelected(String result) {
                try {
                    Logger.dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
                ((SlidingContent)mCon).updateLoginToBottomViewWithCommentAndLikeScreenRedirect(43214321);


            }

            @Override
            public void onCancelSelected(String result) {

            }

            @Override
            public void onQRCodeScanSelected() {

            }
        });
    }

    /**
     * Caches one raw response per key of menu id, category id and the sectiontype field, working
     * on an io thread. An existing row keeps its original timestamp and gets the new response.
     * Otherwise a new row is stamped with the current time.
     */
    private void saveOfflineContent( final String responseMsg) {

        final Bundle b = getArguments();
        String categoryId = "";
        if (b.containsKey("CategoryId")) {
            categoryId = b.getString("CategoryId");
        }

        String title = "";
        // This local menuId is separate from the field of the same name. It stays "" when
        // companymenu exists but has no menu id.
        String menuId = "";
        if(companymenu!=null) {
            if (companymenu.getAct() != null) {
                title = companymenu.getAct();
            }
            if (companymenu.getMenuId() != null) {
                menuId = companymenu.getMenuId();
            }
        }else{
            title = b.getString("act");
            menuId = b.getString("act");
        }
        final OfflineContent downloadContent = new OfflineContent(System.currentTimeMillis(),
                menuId, categoryId, sectiontype , responseMsg);

        final String menuIdF = menuId;
        final String categoryIdF = categoryId;

        compositeDisposable.add(Observable.fromCallable(
                new Callable<Boolean>() {

                    @Override
                    public Boolean call() throws Exception {
                        // getActivity is read on the io thread, so the host must still be attached
                        // when the job runs.
                        AppDatabase db = ((SlidingContent) getActivity()).appDatabase;

                        List<OfflineContent> offlineList = db.appDao().getDownloadContent(menuIdF, categoryIdF, sectiontype);

                        // Only the first matching row is updated, and any further rows with the
                        // same key are left as they are.
                        if(offlineList!=null && !offlineList.isEmpty()) {
                            OfflineContent downloadContentRef = offlineList.get(0);
                            downloadContentRef.setResponse(responseMsg);
                            db.appDao().insertDownloadContent(downloadContentRef);
                        }else {
                            db.appDao().insertDownloadContent(downloadContent);
                        }
                        return true;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {

                    }
                }));
    }


    /**
     * Shows the last cached server response for this listing. The lookup uses the key that
     * saveOfflineContent writes: the "act" argument as the menu id when companymenu is null, and
     * the menu's id otherwise. When no row exists, nothing is shown and the progress bar is hidden.
     */
    private void getOfflineContent() {

        // The spinner shown here is hidden in the consumer below, whether or not a row is found.
        changeProgress(true);
        final Bundle b = getArguments();
        String categoryId = "";
        if (b.containsKey("CategoryId")) {
            categoryId = b.getString("CategoryId");
        }

        String title = "";
        String menuId = "";
        if(companymenu==null) {
            menuId = getArguments().getString("act");
            title = getArguments().getString("act");
        } else if (companymenu.getMenuId() != null) {
            menuId = companymenu.getMenuId();
        }

        final String menuIdF = menuId;
        final String categoryIdF = categoryId;

        compositeDisposable.add(Observable.fromCallable(
                new Callable<List<OfflineContent>>() {

                    @Override
                    public List<OfflineContent> call() throws Exception {
                        AppDatabase db = ((SlidingContent) getActivity()).appDatabase;

                        List<OfflineContent> offlineList = db.appDao().getDownloadContent(menuIdF, categoryIdF, sectiontype);

                        return offlineList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OfflineContent>>() {
                    @Override
                    public void accept(List<OfflineContent> offlineList) throws Exception {

                        changeProgress(false);
                        // The DAO's list is used without a null check, and only its first row is
                        // shown.
                        if(!offlineList.isEmpty()) {
                            OfflineContent downloadContentRef = offlineList.get(0);
                            // load offline
                            parseOfflineContent(downloadContentRef);
                        }
                    }
                }));
    }

    /**
     * Gson ignores JSON fields that a class doesn't declare, so the SubmenuListing parse is tried
     * first and wins whenever it yields records. The category parse is reached only when that
     * parse gives null records or throws. If neither gives records, nothing is shown.
     */
    private void parseOfflineContent(OfflineContent downloadContentRef){

        Gson gson = new Gson();


        try {
            SubmenuListing submenuListing = gson.fromJson(downloadContentRef.getResponse(), SubmenuListing.class);
            if(submenuListing!=null && submenuListing.getRecords() != null) {
                setupMainAdapter(submenuListing.getRecords());
                return;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            SubmenuCatDDListing submenuCatDDListing = gson.fromJson(downloadContentRef.getResponse(), SubmenuCatDDListing.class);
            if(submenuCatDDListing!=null && submenuCatDDListing.getRecords() != null) {
                setupMainAdapter(submenuCatDDListing.getRecords());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * Loads a submenu page, or shows a video album passed in the arguments. The Menuid parameter
     * is only passed to the video adapter and logged. The request's menu id comes from the "act"
     * argument when companymenu is null and stays empty otherwise. The scroll listener calls this
     * again for each further page, with currentPage already incremented.
     */
    public void Service_CompanySubmenu_Notice(final String Menuid) {

        offlineMenuAct = "";
        String categoryId = "";
        if (getArguments().containsKey("CategoryId")) {
            categoryId = getArguments().getString("CategoryId");
        }

        String title = "";
        String menuId = "";
        if(companymenu==null) {
            menuId = getArguments().getString("act");
            title = getArguments().getString("act");
        }

        // When "videoalbum" is "yes", the album in "videoalbumdata" is shown at once and no
        // request is sent. The field menuId, not the local one, goes to the adapter. A failure is
        // only logged, and the grid stays empty.
        if (getArguments() != null && getArguments().getString("videoalbum") != null) {
            if (getArguments().getString("videoalbum").equals("yes")) {
                try {

                    if (getArguments().getSerializable("videoalbumdata") instanceof NewParserGlobal_VideoURLs[]) {
                        VideoAlbumURLs = (NewParserGlobal_VideoURLs[]) getArguments().getSerializable("videoalbumdata");

                        adapter = new CompanySubmenuAdapter(mCon, this.menuId, VideoAlbumURLs, "video", Menuid);
                    } else {
                        VideoAlbumFileUrls = (NewParserGlobal_VideoFileURLs[]) getArguments().getSerializable("videoalbumdata");

                        adapter = new CompanySubmenuAdapter(mCon, this.menuId, VideoAlbumFileUrls, "video", Menuid);
                    }

                    progress.setVisibility(View.GONE);

                    if (adapter != null) {
                        adapter.setDoShowCategoryIcons(isDoShowCategoryIcons);
                        grid_clist_menu.setAdapter(adapter);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.d("CSES", "Submenu for What : " + Menuid);
                }
                return;
            }
        }


        // Set only after the album branch has returned, so an album screen leaves apifor empty.
        apifor = "submenu";
        String sectiontype = "";

        // params that decide how data will appear
        if (getArguments() != null && getArguments().containsKey("SectionType")) {

            sectiontype = getArguments().getString("SectionType");
        }
        // Stored for the download button and for the downloaded-content query below; a notice load
        // has no category.
        downloadCategoryId = "";
        downloadMenuId = menuId;
        downloadSectionType = sectiontype;

        if (Logger.isConnected(getActivity()) && !Logger.isAirplaneModeOn(getActivity())) {

            compositeDisposable.add(Observable.fromCallable(
                    new Callable<ArrayList<NewParserGlobal>>() {

                        @Override
                        public ArrayList<NewParserGlobal> call() throws Exception {
                            AppDatabase db = ((SlidingContent) getActivity()).appDatabase;
                            // A fresh list is built on every load and handed to the subscriber
                            // below, which stores it in the static field that onSuccess reads.
                            ArrayList<NewParserGlobal> downloaded = new ArrayList<>();
                            List<DownloadedContent> localList = db.mediaDao().getAllDownloadedContentBy(downloadMenuId, downloadSectionType);
                            if (localList == null || localList.isEmpty()) {

                            } else {

                                for (DownloadedContent content : localList) {

                                    NewParserGlobal news = new NewParserGlobal();
                                    news.setTitle(content.getTitle());
                                    news.setContent(content.getContent());
                                    news.setPAlbumId(content.getPAlbumId());
                                    news.setVAlbumId(content.getVAlbumId());

                                    downloaded.add(news);
                                }
                            }
                            return downloaded;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<NewParserGlobal>>() {
                        @Override
                        public void accept(ArrayList<NewParserGlobal> list) throws Exception {
                            list_NewParserDownloaded = list;
                        }
                    }));


            RequestBody reqBody = null;
            // The first page uses the category request when CategoryId is set. Later pages carry the
            // page number as a string, e.g. "2", in the same request.
            if (currentPage == 1) {

                if(categoryId.isEmpty()) {
                    reqBody = CustomRequestBodyBuilder.getRequestBody_Submenu(menuId, sectiontype);
                    Logger.d("Custom","WithOut pagination");
                }else{
                    reqBody = CustomRequestBodyBuilder.getRequestBody_Submenu_CatDD(menuId,categoryId, sectiontype);
                    Logger.d("Custom","WithOut pagination");
                }
            } else {

                reqBody = categoryId.isEmpty() ? CustomRequestBodyBuilder.getRequestBody_Submenu(menuId, sectiontype, "" + currentPage)
                        : CustomRequestBodyBuilder.getRequestBody_Submenu_CatDD(menuId, categoryId, sectiontype, "" + currentPage);

                Logger.d("Custom" , "With pagination : " + currentPage);
            }
            // The response arrives through onStartLoading, onSuccess or onFail on this fragment.
            new ApiManager(getActivity()).getSubmenu(reqBody, this);
            Logger.d("Offline" , "Online 3");


        } else {

            Logger.d("Offline" , "Offline 3");
            // Offline, downloaded rows for this menu and section are turned into items on an io
            // thread, and their photo, PDF and audio lists are parsed from JSON. setupMainAdapter
            // then runs on the main thread.
            changeProgress(true);

            compositeDisposable.add(Observable.fromCallable(
                    new Callable<ArrayList<NewParserGlobal>>() {

                        @Override
                        public ArrayList<NewParserGlobal> call() throws Exception {
                            AppDatabase db = ((SlidingContent) getActivity()).appDatabase;
                            ArrayList<NewParserGlobal> list_NewParserGlobal = new ArrayList<>();
                            List<DownloadedContent> localList = db.mediaDao().getAllDownloadedContentBy(downloadMenuId, downloadSectionType);
                            if (localList == null || localList.isEmpty()) {

                            } else {

                                for (DownloadedContent content : localList) {

                                    NewParserGlobal news = new NewParserGlobal();
                                    news.setTitle(content.getTitle());
                                    news.setDownloaded(true);
                                    news.setIconFileName(content.getIconFile());
                                    news.setContent(content.getContent());
                                    // groups category type articles by categoryId
                                    news.setCategoryId(content.getCategoryId());

                                    news.setPAlbumId(content.getPAlbumId());
                                    news.setVAlbumId(content.getVAlbumId());

                                    String photoStr = content.getPhotos();
                                    // The column holds a JSON array, so two photo objects become a
                                    // two-element NewParserGlobal_Photos array. A null or empty
                                    // column leaves photos unset.
                                    if (photoStr != null && !photoStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Photos> photoList = gson.fromJson(photoStr, new NoticePhotosType(Activity_CompanySubMenuNew.this).getType());

                                        NewParserGlobal_Photos[] arrPhoto = new NewParserGlobal_Photos[photoList.size()];

                                        photoList.toArray(arrPhoto);

                                        news.setPhotos(arrPhoto);

                                    }

                                    String pdfStr = content.getPDFs();
                                    if (pdfStr != null && !pdfStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Pdf> pdfList = gson.fromJson(pdfStr, new NoticePdfType(Activity_CompanySubMenuNew.this).getType());

                                        NewParserGlobal_Pdf[] arrPdf = new NewParserGlobal_Pdf[pdfList.size()];

                                        pdfList.toArray(arrPdf);

                                        news.setPDFs(arrPdf);

                                    }

                                    String audioStr = content.getAudio();
                                    if (audioStr != null && !audioStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Audio> audioList = gson.fromJson(audioStr, new NoticeAudioType(Activity_CompanySubMenuNew.this).getType());

                                        NewParserGlobal_Audio[] arrAudio = new NewParserGlobal_Audio[audioList.size()];

                                        audioList.toArray(arrAudio);

                                        news.setAudio(arrAudio);

                                    }

                                    list_NewParserGlobal.add(news);
                                }
                            }
                            return list_NewParserGlobal;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<NewParserGlobal>>() {
                        @Override
                        public void accept(ArrayList<NewParserGlobal> list) throws Exception {

                            // Downloaded items come first. When there are none, getOfflineContent
                            // shows the cached server response instead.
                            if (list != null && list.size()>0) {
                                NewParserGlobal[] arrNews = new NewParserGlobal[list.size()];

                                list.toArray(arrNews);

                                setupMainAdapter(arrNews);
                                changeProgress(false);
                            }else{

                                getOfflineContent();

                            }
                        }
                    }));
        }


        Logger.d("CSES", "Submenu for What : " + Menuid);


    }


    /**
     * Handles three cases. With no adapter, it builds one from this first page, sets the icon flag
     * and the scroll listener, and may open a banner item. When the grid holds a different
     * adapter, the existing adapter is reattached. Otherwise the page is appended. An empty array
     * shows the no-data text when no adapter exists, and a toast when the adapter holds more than
     * 10 items: 20 items give the toast, 10 give nothing. isLoading is not cleared in that case,
     * so no further page is requested.
     */
    private void setupMainAdapter(NewParserGlobal[] global_array) {

        for (NewParserGlobal news : global_array) {

            if(news.getPhotos()!=null){
                int gg = news.getPhotos().length;

            }
            if(news.getAudio()!=null){
                int gg = news.getAudio().length;

            }
            if(news.getPDFs()!=null){
                int gg = news.getPDFs().length;

            }
            if(news.getURLs()!=null){
                int gg = news.getURLs().length;

            }
        }

        // Online, the download button is shown here even where addDownloadButton hid it for the
        // categories act.
        if (Logger.isConnected(mCon) && !Logger.isAirplaneModeOn(mCon)) {
            btn_add_remove_favourite.setVisibility(View.VISIBLE);
        }
        if (global_array.length == 0 || global_array == null) {

            // no more data found
            if (adapter == null) {
                noDataFounttext();
            } else if (adapter != null && adapter.getCount() > 10) {

                Logger.makeText(mCon, "No More data found.");
            }
            return;
        }

        if (adapter == null) {

            // Only the first item chooses the adapter type. A non-empty category id gives
            // "category" under a category section type and "photo" otherwise; failing that, video
            // URLs give "listvideo"; otherwise "photo". For example, a first item with category id
            // "7" under a non-category section gets "photo".
            if (apifor.equals("submenu")) {
                list_NewParserGlobal = new ArrayList<NewParserGlobal>();
                for (NewParserGlobal n_parse : global_array) {
                    list_NewParserGlobal.add(n_parse);
                }


                if(list_NewParserGlobal!=null && list_NewParserGlobal.size()>0 && !TextUtils.isEmpty(list_NewParserGlobal.get(0).getCategoryId())){
                    if(AppConstant.isCategoryType(sectiontype)) {
                        adapter = new CompanySubmenuAdapter(mCon, menuId, list_NewParserGlobal, "category", forWhatSubMenu, isSearchListOption);
                    }else {
                        adapter = new CompanySubmenuAdapter(mCon, menuId, list_NewParserGlobal, "photo", forWhatSubMenu, isSearchListOption);
                    }
                }else
                    if (list_NewParserGlobal.size() > 0 && list_NewParserGlobal.get(0).getURLs() != null && list_NewParserGlobal.get(0).getURLs().length > 0) {
                    adapter = new CompanySubmenuAdapter(mCon, menuId, list_NewParserGlobal, "listvideo", forWhatSubMenu, isSearchListOption);
                } else {

                    adapter = new CompanySubmenuAdapter(mCon, menuId, list_NewParserGlobal, "photo", forWhatSubMenu, isSearchListOption);
                }
            } else {
                // Any other apifor, such as the category loader's, keeps the page in the static
                // list_NewParser_catdd. The adapter type is "listvideo" when the first item has
                // video URLs and "photo" otherwise.
                list_NewParser_catdd = new ArrayList<NewParserGlobal>();
                for (NewParserGlobal n_parse2 : global_array) {
                    list_NewParser_catdd.add(n_parse2);
                }

                if (list_NewParser_catdd.size() > 0 && list_NewParser_catdd.get(0).getURLs() != null && list_NewParser_catdd.get(0).getURLs().length > 0) {
                    adapter = new CompanySubmenuAdapter(mCon, menuId, list_NewParser_catdd, "listvideo", forWhatSubMenu, isSearchListOption);
                } else {
                    adapter = new CompanySubmenuAdapter(mCon, menuId, list_NewParser_catdd, "photo", forWhatSubMenu, isSearchListOption);
                }

            }

            if (adapter != null) {
                try {
                    // Icons are forced on when the first item has a category id other than "0" and
                    // a non-empty article id. Otherwise the argument flag decides. The try keeps a
                    // failure here from stopping the grid from getting its adapter.
                    if (global_array[0].getCategoryId() != null && !global_array[0].getCategoryId().contentEquals("0")) {
                        if (global_array[0].getArticleId() != null && !global_array[0].getArticleId().isEmpty()) {
                            adapter.setDoShowCategoryIcons(true);
                        } else {
                            adapter.setDoShowCategoryIcons(isDoShowCategoryIcons);
                        }
                    } else {
                        adapter.setDoShowCategoryIcons(isDoShowCategoryIcons);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                grid_clist_menu.setAdapter(adapter);
                // Attached after the adapter is set, and it only takes effect when this first page
                // filled exactly 10 items.
                addScrollListener();
            }

            // Runs only when the first page arrives, so a banner target on a later page is not
            // opened.
            performBannerItemClick(global_array);

        } else if (grid_clist_menu.getAdapter() != adapter) {
            // The view was made again: its new grid shows the pages already held.
            grid_clist_menu.setAdapter(adapter);
            addScrollListener();
        } else {

            // Appending clears isLoading and closes the dialog that the scroll listener opened.
            Logger.d("Pagination", "Data set for Page : " + currentPage);
            if (adapter != null) {
                List<NewParserGlobal> newList = new ArrayList<>();
                // A category page is appended to list_NewParser_catdd; a submenu page replaces it.
                // New items reach the adapter through updateAdapter, whose filter refills
                // list_NewParserGlobal, the list the adapter was made with.
                if (apifor.equals("submenu") || list_NewParser_catdd == null) {
                    list_NewParser_catdd = new ArrayList<NewParserGlobal>();
                }
                for (NewParserGlobal n_parse2 : global_array) {
                    list_NewParser_catdd.add(n_parse2);
                    newList.add(n_parse2);
                }
                adapter.updateAdapter(newList);

                DismissProgress();
                isLoading = false;
            }
        }
        // Reached on every non-empty page, and it returns at once when the adapter has items.
        noDataFounttext();

    }

    private void performBannerItemClick(NewParserGlobal[] globals) {

        Bundle b = getArguments();

        // When opened from a banner, the item whose article or album id equals "banner_object" is
        // opened at once, as if tapped. Only the first match is used.
        if(b != null && b.containsKey("banner_object")) {
            String articleId = b.getString("banner_object");
            if (!TextUtils.isEmpty(articleId)) {
                for (int i = 0; i < globals.length; i++) {
                    NewParserGlobal news = globals[i];
                    if (articleId.equals(news.getArticleId()) || articleId.equals(news.getPAlbumId()) || articleId.equals(news.getVAlbumId())) {
                        // The index within this first page is also its grid position, so it can be
                        // used as a tap position.
                        performGridItemClick(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Video album arrays come first and open the tapped entry directly. Otherwise the next
     * screen's Bundle gets the section type, the likes-and-comments flag, the archive-style flag
     * and list_NewParserGlobal. The target then depends on the "direct" argument, forWhatSubMenu,
     * the section type and the tapped item. Each branch ends in OpenCompanyListing on the
     * SlidingContent host with a screen code, or in an ACTION_VIEW intent; the codes are passed on
     * as they stand.
     */
    private void performGridItemClick(int grid_click_postion){

        this.grid_click_postion = grid_click_postion;

        try {
            // An exception here, such as a position past the array or no app for the URL, is
            // printed, and the method goes on to the listing navigation below.
            if (VideoAlbumURLs != null) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(VideoAlbumURLs[grid_click_postion].getYouTubeUrl())));
                return;
            }
            if (VideoAlbumFileUrls != null) {

                String fileUrl = VideoAlbumFileUrls[grid_click_postion].getFileUrl();
                String title = VideoAlbumFileUrls[grid_click_postion].getTitle();

                Logger.d("Download" , "File Download > "+fileUrl);

                ((SlidingContent) getActivity())
                        .openDownloadFragment(fileUrl, title, VideoAlbumFileUrls[grid_click_postion]);
                return;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        Bundle b = new Bundle();

        if (getArguments().containsKey("SectionType")) {

            b.putString("SectionType", getArguments().getString("SectionType"));
        }

        if (getArguments().containsKey("DoAllowLikesAndComments")) {

            b.putBoolean("DoAllowLikesAndComments", getArguments().getBoolean("DoAllowLikesAndComments"));
        }

        if (getArguments() != null && getArguments().containsKey("DoShowLatestDetailsWithArchiveStyle")) {

            b.putBoolean("DoShowLatestDetailsWithArchiveStyle", getArguments().getBoolean("DoShowLatestDetailsWithArchiveStyle"));
        }

        // The whole item list travels as one serializable value. It is null when the submenu list
        // was never built, as on a category screen.
        b.putSerializable("list", list_NewParserGlobal);

        String sectionType = getArguments().getString("SectionType");

        if (getArguments().getString("direct") != null) {

            if (!getArguments().getString("forWhatSubMenu").equals("")) {

                // A forWhatSubMenu other than "Videos", with a section type outside 2, 3, 21, 31,
                // 12, 14 and 0, opens a listing for the item. Those listed values go to the item
                // branch below instead. sectionType is dereferenced, so the argument must be set
                // on this path.
                if (!getArguments().getString("forWhatSubMenu").equals("Videos") &&
                        !sectionType.contentEquals("2") &&
                        !sectionType.contentEquals("3") &&
                        !sectionType.contentEquals("21") &&
                        !sectionType.contentEquals("31") &&
                        !sectionType.contentEquals("12") &&
                        !sectionType.contentEquals("14") &&
                        !sectionType.contentEquals("0")) {

                    // A "Nearby" tap opens nothing.
                    if (!getArguments().getString("forWhatSubMenu").equals("Nearby")) {

                        NewParserGlobal global = list_NewParserGlobal.get(grid_click_postion);

                        b.putString("gridclick", String.valueOf(grid_click_postion));
                        b.putString("title", getArguments().getString("forWhatSubMenu"));
                        b.putString("from", getArguments().getString("forWhatSubMenu"));
                        b.putString("act", staticAct);

                        // A category section opens this listing again in catdd mode for the tapped
                        // item's category id, with screen code 3. The empty forWhatSubMenu makes
                        // the new instance take the category branch of onCreateView. Other
                        // sections open screen code 4 with the tapped index as "gridclick".
                        if (AppConstant.isCategoryType(sectiontype)) {
                            b.putString("title", getArguments().getString("forWhatSubMenu"));
                            b.putString("from", getArguments().getString("forWhatSubMenu"));
                            b.putString("forWhatSubMenu", "");
                            b.putString("direct", "yes");
                            b.putString("catid", list_NewParserGlobal.get(grid_click_postion).getCategoryId());
                            if (!TextUtils.isEmpty(getArguments().getString("SectionType"))) {
                                b.putString("SectionType", getArguments().getString("SectionType"));
                            }
                            b.putString("MenuId", getArguments().getString("MenuId"));
                            b.putString("catdd", "yes");
                            ((SlidingContent) getActivity())
                                    .OpenCompanyListing(b, 3);
                        } else {
                            ((SlidingContent) getActivity())
                                    .OpenCompanyListing(b, 4);
                        }
                    }

                } else if (list_NewParserGlobal.size() > 0) {

                    NewParserGlobal global = list_NewParserGlobal.get(grid_click_postion);

                    // An item that has video URLs, even an empty array, is opened as a video
                    // album.
                    if (list_NewParserGlobal.get(grid_click_postion).getURLs() != null) {

                        if (getArguments().getString("videoalbum") != null && getArguments().getString("videoalbum").equals("yes")) {


                            try {

                                if (VideoAlbumURLs != null) {

                                    startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse(VideoAlbumURLs[grid_click_postion].getYouTubeUrl())));
                                } else if (VideoAlbumFileUrls != null) {

                                    String fileUrl = VideoAlbumFileUrls[grid_click_postion].getFileUrl();
                                    String title = VideoAlbumFileUrls[grid_click_postion].getTitle();

                                    Logger.d("Download" , "File Download > "+fileUrl);

                                    ((SlidingContent) getActivity())
                                            .openDownloadFragment(fileUrl, title, VideoAlbumFileUrls[grid_click_postion]);

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                        } else {
                            // Non-empty URLs open this listing again as an album of YouTube links:
                            // "videoalbum" is "yes", the array goes in "videoalbumdata" and the
                            // item's credit goes in "object2". The new instance then takes the
                            // album branch of Service_CompanySubmenu_Notice and shows the credit
                            // line.
                            NewParserGlobal_VideoURLs[] videoalbum = list_NewParserGlobal.get(grid_click_postion).getURLs();

                            if (videoalbum != null && videoalbum.length > 0) {

                                ArrayList<NewParserGlobal_VideoURLs> videoAlbumList = new ArrayList<NewParserGlobal_VideoURLs>();

                                for (NewParserGlobal_VideoURLs vi : videoalbum) {
                                    videoAlbumList.add(vi);
                                }

                                try {

                                    CreditDetail credit = new CreditDetail();

                                    credit.setCreditId(list_NewParserGlobal.get(grid_click_postion).getCreditId());
                                    credit.setCreditCompany(list_NewParserGlobal.get(grid_click_postion).getCreditCompany());
                                    credit.setCreditTitle(list_NewParserGlobal.get(grid_click_postion).getCreditTitle());
                                    credit.setCreditURL(list_NewParserGlobal.get(grid_click_postion).getCreditURL());

                                    b.putString("direct", "yes");
                                    b.putString("videoalbum", "yes");

                                    b.putSerializable("videoalbumdata", videoalbum);

                                    b.putString("forWhatSubMenu", getArguments().getString("forWhatSubMenu"));
                                    b.putString("act", getArguments().getString("act"));

                                    b.putSerializable("object2", credit);

                                    // content
                                    ((SlidingContent) getActivity()).OpenCompanyListing(b, 3);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Otherwise the item's video files are used the same way; with no
                                // files, nothing opens.
                                NewParserGlobal_VideoFileURLs[] videoFileAlbum = list_NewParserGlobal.get(grid_click_postion).getFiles();
                                if (videoFileAlbum != null && videoFileAlbum.length > 0) {

                                    try {

                                        CreditDetail credit = new CreditDetail();

                                        credit.setCreditId(list_NewParserGlobal.get(grid_click_postion).getCreditId());
                                        credit.setCreditCompany(list_NewParserGlobal.get(grid_click_postion).getCreditCompany());
                                        credit.setCreditTitle(list_NewParserGlobal.get(grid_click_postion).getCreditTitle());
                                        credit.setCreditURL(list_NewParserGlobal.get(grid_click_postion).getCreditURL());

                                        b.putString("direct", "yes");
                                        b.putString("videoalbum", "yes");

                                        b.putSerializable("videoalbumdata", videoFileAlbum);

                                        b.putString("forWhatSubMenu", getArguments().getString("forWhatSubMenu"));
                                        b.putString("act", getArguments().getString("act"));

                                        b.putSerializable("object2", credit);

                                        // content
                                        ((SlidingContent) getActivity()).OpenCompanyListing(b, 3);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }


                    } else {

                        // An item whose own section type is "-1" and that has a category id opens
                        // a detail listing for that category, with the "act" argument as MenuId.
                        // Other items open screen code 4 with the tapped index.
                        if (global != null &&
                                global.getCategoryId() != null &&
                                global.getSectionType() != null &&
                                global.getSectionType().contentEquals("-1")) {


                            CreditDetail credit = new CreditDetail();

                            credit.setCreditId(list_NewParserGlobal.get(grid_click_postion).getCreditId());
                            credit.setCreditCompany(list_NewParserGlobal.get(grid_click_postion).getCreditCompany());
                            credit.setCreditTitle(list_NewParserGlobal.get(grid_click_postion).getCreditTitle());
                            credit.setCreditURL(list_NewParserGlobal.get(grid_click_postion).getCreditURL());

                            b.putString("direct", "yes");

                            b.putString("forWhatSubMenu", getArguments().getString("forWhatSubMenu"));
                            b.putString("act", getArguments().getString("act"));

                            b.putSerializable("object2", credit);

                            if (list_NewParserGlobal.get(grid_click_postion).getCategoryId() != null){
                                b.putString("CategoryId", list_NewParserGlobal.get(grid_click_postion).getCategoryId());

                            }
                            b.putString("title", global.getTitle());
                            b.putString("MenuId", getArguments().getString("act"));

                            // map the list section type to its detail section type
                            String currentSectionType = getArguments().getString("SectionType");

                            // 21 becomes 2 and 31 becomes 3, both with code 3. 12 becomes 13 with
                            // code 150, 14 becomes 15 with code 151, and 0 becomes 1 with code 3.
                            // Any other section type opens nothing.
                            if (currentSectionType.contentEquals("21")) {

                                b.putString("SectionType", "2");

                                ((SlidingContent) getActivity()).
                                        OpenCompanyListing(b, 3);

                            } else if (currentSectionType.contentEquals("31")) {
                                b.putString("SectionType", "3");
                                ((SlidingContent) getActivity())
                                        .OpenCompanyListing(b, 3);
                            } else if (currentSectionType.contentEquals("12")) {
                                b.putString("SectionType", "13");

                                ((SlidingContent) getActivity())
                                        .OpenCompanyListing(b, 150);
                            } else if (currentSectionType.contentEquals("14")) {
                                b.putString("SectionType", "15");

                                ((SlidingContent) getActivity())
                                        .OpenCompanyListing(b, 151);
                            } else if (currentSectionType.contentEquals("0")) {
                                b.putString("SectionType", "1");
                                b.putString("MenuId", getArguments().getString("act"));
                                b.putString("CategoryId", global.getCategoryId());

                                ((SlidingContent) getActivity())
                                        .OpenCompanyListing(b, 3);
                            }


                        } else {
                            b.putString("gridclick", String.valueOf(grid_click_postion));
                            b.putString("from", getArguments().getString("forWhatSubMenu"));
                            b.putString("act", staticAct);
                            ((SlidingContent) getActivity())
                                    .OpenCompanyListing(b, 4);
                        }
                    }
                }
            } else {

                // With an empty forWhatSubMenu this is a category screen, so the title comes from
                // list_NewParser_catdd at the tapped position.
                b.putString("title", list_NewParser_catdd.get(grid_click_postion).getTitle());
                b.putString("from", getArguments().getString("forWhatSubMenu"));
                b.putString("catdd", "yes");
                b.putString("act", staticAct);
                ((SlidingContent) getActivity())
                        .OpenCompanyListing(b, 4);
            }

        } else {

            // Without "direct", the title comes from the company menu when it has one, and from
            // the tapped item otherwise.
            b.putString("gridclick", String.valueOf(grid_click_postion));
            if (companymenu != null && companymenu.getTitle() != null) {
                b.putString("title", companymenu.getTitle());
            } else {
                b.putString("title", list_NewParserGlobal.get(grid_click_postion).getTitle());
            }

            b.putString("from", getArguments().getString("forWhatSubMenu"));

            if (list_NewParserGlobal.size() > 0) {

                // A video item opens its first URL straight in a viewer, and other items open
                // screen code 4.
                if (list_NewParserGlobal.get(grid_click_postion).getURLs() != null) {
                    NewParserGlobal_VideoURLs[] videoalbum = list_NewParserGlobal.get(grid_click_postion).getURLs();

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoalbum[0].getYouTubeUrl())));

                } else {

                    b.putString("from", getArguments().getString("forWhatSubMenu"));
                    b.putString("act", staticAct);
                    ((SlidingContent) getActivity())
                            .OpenCompanyListing(b, 4);
                }
            }


        }
    }




    /**
     * Of the views registered here, the toggle and download buttons later get listeners of their
     * own in onCreateView, so only the settings button acts here. The search and icon views fall
     * to default and do nothing.
     */
    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.img_btn_ictoggle:
                ((BaseActivity) getActivity()).toggle();
                // The shared drawer flag is flipped after toggle(), and closing also restores the
                // drawer icon.
                if (((BaseActivity) getActivity()).smplFrag.isDrawerOpen) {
                    ((BaseActivity) getActivity()).smplFrag.isDrawerOpen = false;
                    img_btn_ictoggle.setImageResource(R.drawable.nav_drawer);
                } else {
                    ((BaseActivity) getActivity()).smplFrag.isDrawerOpen = true;
                }

                break;

            case R.id.img_btn_icsetting:
                // Each tap stores a new text settings popup in SampleListFragment's static field
                // and drops it below this button, shifted 5 pixels left.
                SampleListFragment.textSettingsPopup = SampleListFragment.createTextSettingsPopup(getActivity());

                SampleListFragment.textSettingsPopup.showAsDropDown(v, -5, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Loads one page of a category listing. It records the menu and category for downloads with an
     * empty section type, and it leaves apifor as it was, so on a fresh fragment setupMainAdapter
     * takes the list_NewParser_catdd path. The scroll listener calls this again with currentPage
     * already incremented.
     */
    public void Service_CompanyCatDD(final String catid, final String menuid) {

        this.downloadCategoryId = catid;
        this.downloadMenuId = menuid;
        this.downloadSectionType = "";

        Logger.d("CSES",
                "Submenu for What menu : " + menuid);
        Logger.d("Pagination" , "Current Page : "+ currentPage);

        if (Logger.isConnected(getActivity()) && !Logger.isAirplaneModeOn(getActivity())) {

            compositeDisposable.add(Observable.fromCallable(
                    new Callable<ArrayList<NewParserGlobal>>() {

                        @Override
                        public ArrayList<NewParserGlobal> call() throws Exception {
                            AppDatabase db = ((SlidingContent) getActivity()).appDatabase;
                            ArrayList<NewParserGlobal> downloaded = new ArrayList<>();
                            List<DownloadedContent> localList = db.mediaDao().getAllDownloadedContentByCategory(downloadMenuId, downloadCategoryId);
                            if (localList == null || localList.isEmpty()) {

                            } else {

                                for (DownloadedContent content : localList) {

                                    NewParserGlobal news = new NewParserGlobal();
                                    news.setTitle(content.getTitle());
                                    news.setContent(content.getContent());
                                    news.setPAlbumId(content.getPAlbumId());
                                    news.setVAlbumId(content.getVAlbumId());

                                    downloaded.add(news);
                                }
                            }
                            return downloaded;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<NewParserGlobal>>() {
                        @Override
                        public void accept(ArrayList<NewParserGlobal> list) throws Exception {
                            // Stored for onSuccess, as in the other loaders.
                            list_NewParserDownloaded = list;
                        }
                    }));


            // Unlike the submenu loaders, this request always carries the page, "1" for the first,
            // and uses the sectiontype field.
            RequestBody reqBody = CustomRequestBodyBuilder.getRequestBody_Submenu_CatDD(menuid, catid, sectiontype, "" + currentPage);

            new ApiManager(getActivity()).getSubmenu_CatDD(reqBody, this);
            Logger.d("Offline" , "Online 2");

        } else {

            Logger.d("Offline" , "Offline 2");
            // Offline, downloaded rows for the category are shown. Unlike the notice loader, there
            // is no fallback to a cached response.
            changeProgress(true);

            compositeDisposable.add(Observable.fromCallable(
                    new Callable<ArrayList<NewParserGlobal>>() {

                        @Override
                        public ArrayList<NewParserGlobal> call() throws Exception {
                            AppDatabase db = ((SlidingContent) getActivity()).appDatabase;
                            ArrayList<NewParserGlobal> list_NewParserGlobal = new ArrayList<>();
                            List<DownloadedContent> offlineList = db.mediaDao().getAllDownloadedContentByCategoryEmpty(downloadMenuId, downloadCategoryId);
                            if (offlineList == null || offlineList.isEmpty()) {

                            } else {

                                for (DownloadedContent content : offlineList) {

                                    NewParserGlobal news = new NewParserGlobal();
                                    news.setDownloaded(true);
                                    news.setTitle(content.getTitle());
                                    news.setContent(content.getContent());

                                    // category related
                                    news.setCategoryId(content.getCategoryId());
                                    news.setIconFileName(content.getIconFile());

                                    news.setPAlbumId(content.getPAlbumId());
                                    news.setVAlbumId(content.getVAlbumId());

                                    String photoStr = content.getPhotos();
                                    if (photoStr != null && !photoStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Photos> photoList = gson.fromJson(photoStr, new CatDdPhotosType(Activity_CompanySubMenuNew.this).getType());
                                        NewParserGlobal_Photos[] arrPhoto = new NewParserGlobal_Photos[photoList.size()];

                                        photoList.toArray(arrPhoto);

                                        news.setPhotos(arrPhoto);

                                    }

                                    String pdfStr = content.getPDFs();
                                    if (pdfStr != null && !pdfStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Pdf> pdfList = gson.fromJson(pdfStr, new CatDdPdfType(Activity_CompanySubMenuNew.this).getType());

                                        NewParserGlobal_Pdf[] arrPdf = new NewParserGlobal_Pdf[pdfList.size()];

                                        pdfList.toArray(arrPdf);

                                        news.setPDFs(arrPdf);
                                    }

                                    String audioStr = content.getAudio();
                                    if (audioStr != null && !audioStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Audio> audioList = gson.fromJson(audioStr, new CatDdAudioType(Activity_CompanySubMenuNew.this).getType());
                                        NewParserGlobal_Audio[] arrAudio = new NewParserGlobal_Audio[audioList.size()];

                                        audioList.toArray(arrAudio);

                                        news.setAudio(arrAudio);
                                    }
                                    list_NewParserGlobal.add(news);
                                }
                            }
                            return list_NewParserGlobal;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<NewParserGlobal>>() {
                        @Override
                        public void accept(ArrayList<NewParserGlobal> list) throws Exception {

                            // An empty list still reaches setupMainAdapter, which shows the
                            // no-data text when no adapter exists.
                            if (list != null) {
                                NewParserGlobal[] arrNews = new NewParserGlobal[list.size()];

                                list.toArray(arrNews);

                                setupMainAdapter(arrNews);

                                changeProgress(false);
                            }
                        }
                    }));


        }

    }

    /**
     * Loads a submenu on the non-direct path. companymenu must already be set by onCreateView,
     * because its Act is read at once. The online request has no page number; the scroll listener
     * gets further pages through Service_CompanySubmenu_Notice.
     */
    public void Service_CompanySubMenu(final String menuIndex) {

        apifor = "submenu";

        this.staticAct = companymenu.getAct();

        // params that decide how data will appear
        String sectiontype = "";
        if (getArguments() != null && getArguments().containsKey("SectionType")) {

            sectiontype = getArguments().getString("SectionType");
        }
        downloadCategoryId = "";
        downloadSectionType = sectiontype;
        downloadMenuId = menuIndex;

        if (Logger.isConnected(getActivity()) && !Logger.isAirplaneModeOn(getActivity())) {

            compositeDisposable.add(Observable.fromCallable(
                    new Callable<ArrayList<NewParserGlobal>>() {

                        @Override
                        public ArrayList<NewParserGlobal> call() throws Exception {
                            AppDatabase db = ((SlidingContent) getActivity()).appDatabase;

                            ArrayList<NewParserGlobal> downloaded = new ArrayList<>();
                            List<DownloadedContent> localList = db.mediaDao().getAllDownloadedContentBy(downloadMenuId, downloadSectionType);
                            if (localList == null || localList.isEmpty()) {

                            } else {

                                for (DownloadedContent content : localList) {

                                    NewParserGlobal news = new NewParserGlobal();
                                    news.setTitle(content.getTitle());
                                    news.setContent(content.getContent());
                                    news.setPAlbumId(content.getPAlbumId());
                                    news.setVAlbumId(content.getVAlbumId());

                                    downloaded.add(news);
                                }
                            }
                            return downloaded;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<NewParserGlobal>>() {
                        @Override
                        public void accept(ArrayList<NewParserGlobal> list) throws Exception {
                            list_NewParserDownloaded = list;
                        }
                    }));
            RequestBody reqBody = CustomRequestBodyBuilder.getRequestBody_Submenu(menuIndex, sectiontype);

            new ApiManager(getActivity()).getSubmenu(reqBody, this);

            Logger.d("Offline" , "Online 1");

        } else {

            Logger.d("Offline" , "Offline 1");
            changeProgress(true);
            compositeDisposable.add(Observable.fromCallable(
                    new Callable<ArrayList<NewParserGlobal>>() {

                        @Override
                        public ArrayList<NewParserGlobal> call() throws Exception {
                            AppDatabase db = ((SlidingContent) getActivity()).appDatabase;

                            ArrayList<NewParserGlobal> list_NewParserGlobal = new ArrayList<>();
                            // Same row-to-item conversion as in the other offline loaders, keyed
                            // by the menu and section that were just stored.
                            List<DownloadedContent> localList = db.mediaDao().getAllDownloadedContentBy(downloadMenuId, downloadSectionType);
                            if (localList == null || localList.isEmpty()) {

                            } else {

                                for (DownloadedContent content : localList) {

                                    NewParserGlobal news = new NewParserGlobal();
                                    news.setDownloaded(true);
                                    news.setTitle(content.getTitle());
                                    news.setContent(content.getContent());
                                    // category related
                                    news.setCategoryId(content.getCategoryId());
                                    news.setIconFileName(content.getIconFile());

                                    news.setPAlbumId(content.getPAlbumId());
                                    news.setVAlbumId(content.getVAlbumId());

                                    String photoStr = content.getPhotos();
                                    if (photoStr != null && !photoStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Photos> photoList = gson.fromJson(photoStr, new SubmenuPhotosType(Activity_CompanySubMenuNew.this).getType());
                                        NewParserGlobal_Photos[] arrPhoto = new NewParserGlobal_Photos[photoList.size()];

                                        photoList.toArray(arrPhoto);

                                        news.setPhotos(arrPhoto);

                                    }

                                    String pdfStr = content.getPDFs();
                                    if (pdfStr != null && !pdfStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Pdf> pdfList = gson.fromJson(pdfStr, new SubmenuPdfType(Activity_CompanySubMenuNew.this).getType());

                                        NewParserGlobal_Pdf[] arrPdf = new NewParserGlobal_Pdf[pdfList.size()];

                                        pdfList.toArray(arrPdf);

                                        news.setPDFs(arrPdf);
                                    }

                                    String audioStr = content.getAudio();
                                    if (audioStr != null && !audioStr.isEmpty()) {

                                        Gson gson = new Gson();
                                        ArrayList<NewParserGlobal_Audio> audioList = gson.fromJson(audioStr, new SubmenuAudioType(Activity_CompanySubMenuNew.this).getType());
                                        NewParserGlobal_Audio[] arrAudio = new NewParserGlobal_Audio[audioList.size()];

                                        audioList.toArray(arrAudio);

                                        news.setAudio(arrAudio);
                                    }
                                    list_NewParserGlobal.add(news);
                                }
                            }
                            return list_NewParserGlobal;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<NewParserGlobal>>() {
                        @Override
                        public void accept(ArrayList<NewParserGlobal> list) throws Exception {

                            // As in the category loader, an empty list is shown as no data, and no
                            // cached response is tried.
                            if (list != null) {
                                NewParserGlobal[] arrNews = new NewParserGlobal[list.size()];

                                list.toArray(arrNews);
                                setupMainAdapter(arrNews);

                                changeProgress(false);
                            }
                        }
                    }));
        }
    }




    /**
     * A listener is attached only when list_NewParser_catdd or list_NewParserGlobal holds exactly
     * 10 items, so a first page of 7 items never pages. Both lists are checked, and
     * list_NewParser_catdd is static, so a list left by another screen also counts. Offline, the
     * listener requests nothing.
     */
    private void addScrollListener() {


        try {
            if (adapter != null && (list_NewParser_catdd != null && list_NewParser_catdd.size() == 10 || list_NewParserGlobal != null && list_NewParserGlobal.size() == 10)) {
                grid_clist_menu.setOnScrollListener(new AbsListView.OnScrollListener() {

                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {

                        // The last row is visible when firstVisibleItem plus visibleItemCount
                        // equals totalItemCount, for example 4 + 6 with 10 items. onScroll fires
                        // repeatedly, and isLoading limits each page to one request.
                        final int lastItem = firstVisibleItem + visibleItemCount;

                        if (Logger.isConnected(getActivity()) && !Logger.isAirplaneModeOn(getActivity())) {
                            // The category branch is tried first and needs the total to exceed the
                            // loaded count, such as 10 loaded of 23. Otherwise a non-null
                            // list_NewParserGlobal pages the submenu without a known total, and
                            // paging stops at an empty page.
                            if (lastItem == totalItemCount && !isLoading && list_NewParser_catdd != null && total > list_NewParser_catdd.size()) {
                                isLoading = true;
                                currentPage++;
                                Service_CompanyCatDD(getArguments().getString("catid"), getArguments().getString("MenuId"));
                                ShowProgress();
                                return;
                            }
                            if (lastItem == totalItemCount && !isLoading && list_NewParserGlobal != null) {
                                isLoading = true;
                                currentPage++;
                                Service_CompanySubmenu_Notice(getArguments().getString("forWhatSubMenu"));
                                ShowProgress();
                                return;
                            }
                            Logger.d("CSES", "No More data");


                        }
                    }
                });

            }
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
        }
    }


    // receive broadcast from running download service
    public class DownloadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d ("CSES", "Download broadcast receive");
            int currentDownloadPosition;
            int totalDownloads;
            String fileDownloaded;
            String strDownloadType;

            if (intent != null) {
                Bundle bundle = intent.getExtras();

                if (bundle.containsKey("info_download_complete")) {

                    // Both the completion extra and the last progress broadcast dismiss the same
                    // dialog. DismissProgress checks isShowing, so a second dismissal does
                    // nothing.
                    DismissProgress();
                    Toast.makeText(getActivity(),getString(R.string.download_completed), Toast.LENGTH_LONG).show();
                } else {

                    strDownloadType = bundle.getString("info_downloadtype_new");
                    currentDownloadPosition = bundle
                            .getInt("info_current_download_pos_new");
                    totalDownloads = bundle.getInt("info_total_download_new");
                    fileDownloaded = bundle
                            .getString("info_download_filepath_new");

                    pd.setProgress(currentDownloadPosition);
                    pd.setMax(totalDownloads);
                    pd.setMessage("Downloading " + (currentDownloadPosition+1) + " out of " + totalDownloads);

                    if((currentDownloadPosition + 1) == totalDownloads) {

                        DismissProgress();
                        Toast.makeText(getActivity(),getString(R.string.download_completed), Toast.LENGTH_LONG).show();
                    }

                    Logger.d ("DownloadStatus :", "strDownloadType : "+strDownloadType
                            + "  , currentDownloadPosition : "+currentDownloadPosition
                            +"  , totalDownloads : "+totalDownloads
                            +"  , fileDownloaded : "+fileDownloaded);
                }


            }
        }
    }

    // Gson's types of the photo, PDF and audio lists that DownloadedContent keeps as JSON.
    static class NoticePhotosType extends TypeToken<ArrayList<NewParserGlobal_Photos>> { NoticePhotosType(Activity_CompanySubMenuNew fragment) { } }
    static class NoticePdfType extends TypeToken<ArrayList<NewParserGlobal_Pdf>> { NoticePdfType(Activity_CompanySubMenuNew fragment) { } }
    static class NoticeAudioType extends TypeToken<ArrayList<NewParserGlobal_Audio>> { NoticeAudioType(Activity_CompanySubMenuNew fragment) { } }
    /**
     * Subclassing TypeToken fixes the list's element type so that getType returns it at runtime
     * for Gson. The Notice, CatDd and Submenu groups declare the same three types, and each loader
     * uses its own group.
     */
    static class CatDdPhotosType extends TypeToken<ArrayList<NewParserGlobal_Photos>> { CatDdPhotosType(Activity_CompanySubMenuNew fragment) { } }
    static class CatDdPdfType extends TypeToken<ArrayList<NewParserGlobal_Pdf>> { CatDdPdfType(Activity_CompanySubMenuNew fragment) { } }
    static class CatDdAudioType extends TypeToken<ArrayList<NewParserGlobal_Audio>> { CatDdAudioType(Activity_CompanySubMenuNew fragment) { } }
    static class SubmenuPhotosType extends TypeToken<ArrayList<NewParserGlobal_Photos>> { SubmenuPhotosType(Activity_CompanySubMenuNew fragment) { } }
    static class SubmenuPdfType extends TypeToken<ArrayList<NewParserGlobal_Pdf>> { SubmenuPdfType(Activity_CompanySubMenuNew fragment) { } }
    static class SubmenuAudioType extends TypeToken<ArrayList<NewParserGlobal_Audio>> { SubmenuAudioType(Activity_CompanySubMenuNew fragment) { } }
}
