package com.rennonex.android.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.plovtech.csespublic.R;
import com.rennonex.android.MyApplication;
import com.rennonex.android.downloads.AppDatabase;
import com.rennonex.android.downloads.DownloadManager;
import com.rennonex.android.downloads.PairC;
import com.rennonex.android.drawer.BaseActivity;
import com.rennonex.android.fragments.Activity_CompanyDetailPage;
import com.rennonex.android.fragments.Activity_CompanySubMenuNew;
import com.rennonex.android.drawer.SampleListFragment;
import com.rennonex.android.edudocs.fragments.IdCardDetailFragment;
import com.rennonex.android.edudocs.fragments.IdCardDownloadFragment;
import com.rennonex.android.edudocs.fragments.IdCardListFragment;
import com.rennonex.android.edudocs.fragments.ProfileIdCardFragment;
import com.rennonex.android.edudocs.fragments.StudentIdCardFragment;
import com.rennonex.android.edudocs.fragments.ToolsFragment;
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
import com.rennonex.android.fragments.markets.downloads.DownloadOrderListFragment;
import com.rennonex.android.fragments.markets.downloads.DownloadProductListFragment;
import com.rennonex.android.fragments.markets.downloads.OfflineDownloadFragment;
import com.rennonex.android.fragments.orders.BankDetailsFragment;
import com.rennonex.android.fragments.orders.BnplStatusFragment;
import com.rennonex.android.fragments.orders.CartTabsFragment;
import com.rennonex.android.fragments.orders.ChangeCurrencyFragment;
import com.rennonex.android.fragments.orders.CityListFragment;
import com.rennonex.android.fragments.orders.OrderPaymentFragment;
import com.rennonex.android.fragments.orders.OrderRefShareFragment;
import com.rennonex.android.fragments.orders.PayExistingOrderFragment;
import com.rennonex.android.fragments.orders.PendingOrderDetailFragment;
import com.rennonex.android.fragments.orders.PendingPaymentFragment;
import com.rennonex.android.fragments.orders.PendingPaymentOrdersFragment;
import com.rennonex.android.fragments.orders.DeliveryContactFragment;
import com.rennonex.android.fragments.orders.DeliveryPickupFragment;
import com.rennonex.android.fragments.orders.OrderCollectionDateFragment;
import com.rennonex.android.fragments.orders.OrderDetailFragment;
import com.rennonex.android.fragments.orders.PickupContactListFragment;
import com.rennonex.android.fragments.orders.PickupDeliveryContactFragment;
import com.rennonex.android.fragments.orders.ProductDetailFragment;
import com.rennonex.android.fragments.orders.ProductListFragment;
import com.rennonex.android.fragments.orders.SelectCurrencyFragment;
import com.rennonex.android.fragments.orders.CollectionCenterListFragment;
import com.rennonex.android.fragments.orders.DeliveryBoyDateFragment;
import com.rennonex.android.fragments.orders.DeliveryStatusUpdateFragment;
import com.rennonex.android.fragments.orders.MemberInfoFragment;
import com.rennonex.android.fragments.orders.MemberSearchFragment;
import com.rennonex.android.fragments.orders.OrderHistoryFragment;
import com.rennonex.android.fragments.orders.OrderHistoryFragment3;
import com.rennonex.android.fragments.orders.OrderHistoryFragment5;
import com.rennonex.android.fragments.orders.OrderStatusFragment;
import com.rennonex.android.fragments.orders.PickupDateFragment;
import com.rennonex.android.fragments.orders.WeekScheduleFragment;
import com.rennonex.android.model.CustomerInfo;
import com.rennonex.android.model.NewParserGlobal_VideoFileURLs;
import com.rennonex.android.model.NotificationData;
import com.rennonex.android.model.NotificationItem;
import com.rennonex.android.model.NotificationPayload;
import com.rennonex.android.reportit.ExtenstionKt;
import com.rennonex.android.reportit.kotlinutils.GpsTrackerNew;
import com.rennonex.android.reportit.model.CityItem;
import com.rennonex.android.reportit.model.CollectionCenterItem;
import com.rennonex.android.reportit.model.OrderItem;
import com.rennonex.android.reportit.model.PendingPaymentOrderItem;
import com.rennonex.android.reportit.model.PickupDeliveryContactItem;
import com.rennonex.android.reportit.model.Product;
import com.rennonex.android.utils.Logger;
import com.rennonex.android.utils.PreferenceConnector;

import java.io.File;

/**
 * The main shell: the chosen store's screens, switched in one at a time by their screen code
 * (OpenCompanyListing), above the bottom menu. Home is the first screen; every other screen goes
 * on the back stack, so Back returns to the one before it.
 */
public class SlidingContent extends BaseActivity {

    public CustomerInfo customerInfo;
    public AppDatabase appDatabase;
    public GpsTrackerNew gps;
    private BottomNavigationView navigation;
    private CollectionCenterItem collectionCenterItem;
    private int loginRedirectCode;
    /**
     * A push message that comes while the shell is in front: its item opens, or its text shows.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("object_notification")) {
                openNotification((NotificationItem) intent.getSerializableExtra("object_notification"));
            } else {
                ExtenstionKt.showToast(context, intent.getStringExtra("message"));
            }
        }
    };

    /**
     * Every change of the cart is saved to "pref_cart": the badge, and the cart's tabs while they
     * are open, follow it; both are counted after the change is done, as clearCart writes before
     * it empties the list. The preferences hold their listeners weakly, so the shell keeps this one.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener cartListener = (preferences, key) -> {
        if ("pref_cart".equals(key)) {
            navigation.post(() -> {
                updateCartBadge();
                CartTabsFragment cart = find(CartTabsFragment.class);
                if (cart != null && cart.getView() != null) {
                    cart.refreshTabs();
                }
            });
        }
    };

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
        gps = new GpsTrackerNew(this);
        updateLoginStatus();
        navigation = findViewById(R.id.navigation);
        updateBottomNavigationMenu(navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_home) {
                open_bottom_menu_home();
                return true;
            }
            if (item.getItemId() == R.id.navigation_products) {
                open_bottom_menu_products();
                return true;
            }
            if (item.getItemId() == R.id.navigation_cart) {
                open_bottom_menu_cart();
                return true;
            }
            return false;
        });
        updateCartBadge();
        PreferenceConnector.registerListener(this, cartListener);
        if (savedInstanceState == null) {
            popAllFragmentAndSetHome();
            openNotification((NotificationItem) getIntent().getSerializableExtra("object_notification"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    /**
     * Opens what a push message points to, as a banner opens its item.
     */
    private void openNotification(NotificationItem item) {
        if (item == null || item.getData() == null || item.getData().getPayload() == null) {
            return;
        }
        NotificationData data = item.getData();
        NotificationPayload payload = data.getPayload();
        manageCommonBannerAndNotificationItemClick(payload.getCategoryId(), payload.getArticleId(), payload.getMenuId(),
                payload.getPAlbumId(), payload.getVAlbumId(), payload.getSectionType(), data.getTitle(),
                payload.getNotificationId(), payload.getUrl(), payload.getAAlbumId(), payload.getFAlbumId(),
                payload.getFileName(), data.getMessage(), data.getTimestamp());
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
     * The sign-in screen (code 12), as home's sign-in icon opens it.
     */
    public void openSignIn() {
        Bundle signIn = new Bundle();
        signIn.putString("forWhat", "register");
        signIn.putString("ProfileType", UserType.CUSTOMER.toString());
        OpenCompanyListing(signIn, 12);
    }

    /**
     * Signed out (a screen asks the user to sign in), opens the sign-in screen. After signing in:
     * the shell and its home screen show the signed-in user, or the screen that asked for the
     * sign-in to come back to it shows again.
     */
    public void updateLoginToBottomView() {
        updateLoginStatus();
        updateType();
        if (customerInfo == null) {
            openSignIn();
        } else if (loginRedirectCode != 0) {
            loginRedirectCode = 0;
            getSupportFragmentManager().popBackStack("12", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            popAllFragmentAndSetHome();
        }
    }

    /**
     * Opens the sign-in screen; once signed in, the user comes back to the screen that asked (of
     * screenCode).
     */
    public void updateLoginToBottomViewWithCommentAndLikeScreenRedirect(int screenCode) {
        loginRedirectCode = screenCode;
        updateLoginToBottomView();
    }

    /**
     * Opens the screen of the given code with bundle as its arguments, on top of the current one.
     */
    public void OpenCompanyListing(Bundle bundle, int code) {
        Fragment fragment = screenFor(code, bundle);
        if (fragment == null) {
            Logger.d("SlidingContent", "no screen for code " + code);
            return;
        }
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if ((code == 118 || code == 119 || code == 128 || code == 109 || code == 115 || code == 140) && current != null
                || current instanceof Activity_CompanySubMenuNew) {
            // The city list and the price editor answer the product list under them (see
            // updateCTMProductListByCity), the pick list the pickup step (updateUpdateDeliveryPickup),
            // the centre list the date screen (collectionCenterItem), the status and delivery
            // updates the order detail (updateOrderStatusForOrderDetail), and a listing (code 3) keeps
            // its grid and pages under the screens it opens:
            // it is hidden, not destroyed, and shows again as it was.
            transaction.hide(current).add(R.id.container, fragment);
        } else {
            transaction.replace(R.id.container, fragment);
        }
        transaction.addToBackStack(String.valueOf(code)).commit();
    }

    private Fragment screenFor(int code, Bundle bundle) {
        switch (code) {
            case 3:
                return new Activity_CompanySubMenuNew();
            case 4:
                return new Activity_CompanyDetailPage();
            case 12:
                return new AdminLoginFragment();
            case 170:
                return new ContactUsFragment();
            case 3002:
                return new AdminRegisterDeviceFragment();
            case 3003:
                return new AdminPinVerificationFragment();
            case 163:
            case 164:
                return new StudentIdCardFragment();
            case 165:
                return new IdCardListFragment();
            case 166:
                return new IdCardDownloadFragment();
            case 167:
                return new ProfileIdCardFragment();
            case 169:
                return new IdCardDetailFragment();
            case 240:
                return new ToolsFragment();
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
            case 105:
            case 119:
                return new ProductDetailFragment();
            case 118:
                return new CityListFragment();
            case 110:
                return new OrderPaymentFragment();
            case 120:
                return new BankDetailsFragment();
            case 123:
                return new PendingOrderDetailFragment();
            case 124:
                return new PendingPaymentFragment();
            case 142:
                return new OrderRefShareFragment();
            case 146:
                return new OrderPaymentFragment();
            case 210:
                return new PendingPaymentOrdersFragment();
            case 211:
                return new BnplStatusFragment();
            case 212:
                return new ChangeCurrencyFragment();
            case 213:
                return new PayExistingOrderFragment();
            case 107:
                return new OrderDetailFragment();
            case 108:
                // The next order step: after the order detail the pickup or delivery choice, after that the date.
                return bundle != null && bundle.containsKey("isPickup") ? new OrderCollectionDateFragment() : new DeliveryPickupFragment();
            case 126:
                return new DeliveryContactFragment();
            case 128:
                return new PickupContactListFragment();
            case 200:
                return new PickupDeliveryContactFragment();
            case 201:
                return new SelectCurrencyFragment();
            case 230:
                return new OfflineDownloadFragment();
            case 144:
                return new DownloadProductListFragment();
            case 145:
                return new DownloadOrderListFragment();
            case 109:
                return new CollectionCenterListFragment();
            case 113:
                return new OrderHistoryFragment();
            case 114:
                return new MemberInfoFragment();
            case 115:
                return new OrderStatusFragment();
            case 130:
                return new OrderHistoryFragment5();
            case 140:
                return new DeliveryStatusUpdateFragment();
            case 220:
                return new OrderHistoryFragment3();
            case 221:
                return new PickupDateFragment();
            case 222:
                return new DeliveryBoyDateFragment();
            case 223:
                return new MemberSearchFragment();
            case 224:
                return new WeekScheduleFragment();
            default:
                return null;
        }
    }

    public void open_bottom_menu_home() {
        popAllFragmentAndSetHome();
    }

    public void open_bottom_menu_products() {
        openFromBottomMenu(new ProductListFragment(), R.id.navigation_products);
    }

    public void open_bottom_menu_cart() {
        openFromBottomMenu(new CartTabsFragment(), R.id.navigation_cart);
    }

    /**
     * A bottom menu's screen goes on home, in place of the screens above it; Back returns home.
     */
    private void openFromBottomMenu(Fragment fragment, int itemId) {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        navigation.getMenu().findItem(itemId).setChecked(true);
    }

    /**
     * The city picked in the city list (code 118) filters the product list under it.
     */
    public void updateCTMProductListByCity(CityItem city) {
        ProductListFragment list = find(ProductListFragment.class);
        if (list != null) {
            list.selectCity(city);
        }
    }

    /**
     * A price saved in the price editor (code 119) shows in the product list under it.
     */
    public void updateCTMProductListByUpdatedPrice() {
        ProductListFragment list = find(ProductListFragment.class);
        if (list != null) {
            list.refreshProducts();
        }
    }

    /**
     * After an order's payment step: home, with the order (code 107) over it.
     */
    public void open_bottom_menu_home_afterPayment(OrderItem order) {
        popAllFragmentAndSetHome();
        Bundle bundle = new Bundle();
        bundle.putParcelable(OrderItem.class.getSimpleName(), order);
        OpenCompanyListing(bundle, 107);
    }

    /**
     * After a pending payment's step: home, with the pending payment (code 123) over it.
     */
    public void open_bottom_menu_home_afterPayment_pending(PendingPaymentOrderItem pendingOrder) {
        popAllFragmentAndSetHome();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PendingPaymentOrderItem.class.getSimpleName(), pendingOrder);
        OpenCompanyListing(bundle, 123);
    }

    /**
     * After the currency is changed: back to home, loaded anew.
     */
    public void closeUploadImageAndUpdateImages() {
        popAllFragmentAndSetHome();
    }

    /**
     * The person picked in the pick list (code 128) becomes the pickup or delivery person of the
     * order step under it.
     */
    public void updateUpdateDeliveryPickup(PickupDeliveryContactItem item) {
        DeliveryPickupFragment step = find(DeliveryPickupFragment.class);
        if (step != null) {
            step.setDeliveryContact(item);
        }
    }

    public CollectionCenterItem getCollectionCenterItem() {
        return collectionCenterItem;
    }

    /**
     * The centre picked in the centre list (code 109) is the one whose order dates the date screen
     * under it shows.
     */
    public void setCollectionCenterItem(CollectionCenterItem item) {
        collectionCenterItem = item;
        PickupDateFragment dates = find(PickupDateFragment.class);
        if (dates != null) {
            dates.setCollectionCenter(item);
        }
    }

    /**
     * The order as a status or delivery update (codes 115, 140) left it shows in the order detail
     * under it.
     */
    public void updateOrderStatusForOrderDetail(OrderItem order) {
        OrderDetailFragment detail = find(OrderDetailFragment.class);
        if (detail != null && order != null) {
            detail.setOrderItem(order);
        }
    }

    /**
     * The user's location may have changed: the shell reads the user anew, and the product list
     * lists for it again.
     */
    public void uploadFragmentsAfterRegistrationLocationProductList() {
        updateLoginStatus();
        updateCTMProductListByUpdatedPrice();
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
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
     * article at once when one is given; or, without an article, its category's listing or its
     * album.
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
        if (TextUtils.isEmpty(articleId) && !(TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(pAlbumId) && TextUtils.isEmpty(vAlbumId))) {
            // The arguments the listing builds for a category ("direct", with CategoryId), or for
            // its menu's photo or video albums, of which it opens this one (banner_object).
            bundle.putString("direct", "yes");
            bundle.putString("forWhatSubMenu", title);
            bundle.putString("SectionType", !TextUtils.isEmpty(pAlbumId) ? "2" : !TextUtils.isEmpty(vAlbumId) ? "3"
                    : sectionType == null ? "" : sectionType);
            bundle.putString("banner_object", TextUtils.isEmpty(pAlbumId) ? vAlbumId : pAlbumId);
        }
        OpenCompanyListing(bundle, 3);
    }

    /**
     * Plays a video file of an album from the server, in the app that plays videos.
     */
    public void openDownloadFragment(String fileUrl, String title, NewParserGlobal_VideoFileURLs file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(fileUrl), "video/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.makeText(this, "No Application available to play " + title);
        }
    }

    /**
     * Whether the PDF of this title has been downloaded, and where it is kept.
     */
    public PairC checkPdfFileExist(String title) {
        File file = DownloadManager.fileFor(this, DownloadManager.DownloadType.PDF, title);
        return new PairC(file.exists(), file.getPath());
    }

    /**
     * Whether the audio file of this title has been downloaded, and where it is kept.
     */
    public PairC checkAudioFileExist(String title) {
        File file = DownloadManager.fileFor(this, DownloadManager.DownloadType.AUDIO, title);
        return new PairC(file.exists(), file.getPath());
    }
}
