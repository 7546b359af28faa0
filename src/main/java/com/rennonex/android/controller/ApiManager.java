/*
 * Gives screens one place to start every server request. Each public method stores the caller's
 * listener, builds a specific CommunicationManagerNew subclass from the held Activity and the
 * request parameters, tags it with an operation code and calls execute(). The manager passes
 * itself as the web-service callback, so every result comes back through onStartLoading, onError
 * or onSuccess here, which forward to the stored listener. Only one listener is held and each new
 * request replaces it, so results of a request still running reach whichever listener was set
 * last. RequestBody methods pass only the body, while String methods also pass an endpoint URL,
 * either fixed in the method or supplied by the caller.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.model.IModel;
import com.rennonex.android.utils.Logger;

import okhttp3.RequestBody;

/**
 * Acts as the IWebServiceCallback of every request it starts, but callers never implement that
 * interface themselves; they hand in a CommunicationListnerNew and receive the forwarded calls
 * through it.
 */
public class ApiManager implements IWebServiceCallback {

    /**
     * This is Business controller class for call API.
     * ANY ONE CALL API FROM HERE EVERY TIME
     */
    private Activity context;
    /**
     * Defaults to false and changes only through needToSaveData(boolean); no request method takes
     * it as an argument.
     */
    private boolean needToSaveData = false;
    /**
     * Listener of the most recent request only. Every request method overwrites it before
     * execute(), and the three callbacks read it when they fire, so a manager shared by
     * overlapping requests delivers all their results to the latest listener. Use one manager per
     * request when results must reach different listeners. A null value makes every callback a
     * silent no-op.
     */
    private CommunicationManagerNew.CommunicationListnerNew<IModel> mCallbackListener;

    /**
     * Keeps the Activity for the life of this manager and hands the same reference to every web
     * service it builds; nothing here checks it for null.
     */
    public ApiManager(Activity context) {
        this.context = context;
    }

    /**
     * Pattern shared by every request method below: store the listener, build the service with
     * this manager as its callback, set the code, execute. The listener parameter is a raw type,
     * so it is assigned to the generic field unchecked and the model type is not checked at
     * compile time.
     */
    public void getLanguages(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Assigned before execute() so that any callback the service makes, even one made during
        // execute(), finds this request's listener rather than the previous one.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new LanguagesWebService(context, params, ApiManager.this);
        // onSuccess hands the listener an int operation code next to the model. Setting the code
        // here, before execute(), tags this request with 1000.
        cmObj.setOperationCode(1000);
        cmObj.execute();
    }

    /**
     * Same flow as getLanguages. Codes are not assigned in method order: languages 1000, common
     * messages 1001, this list 1002.
     */
    public void getTranslateWordList(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new TranslateWordListWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1002);
        cmObj.execute();
    }

    public void getCommonMessages(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new CommonMessagesWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1001);
        cmObj.execute();
    }

    /**
     * Code 1200 is also set by registerPushToken, so a listener serving both cannot tell their
     * results apart by code alone.
     */
    public void getReportItCategory(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ReportItGetCategoryWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1200);
        cmObj.execute();
    }

    public void getReportItPredefine(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ReportItGetPredefineTextWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1201);
        cmObj.execute();
    }

    /**
     * Builds the same service class as getReportItMyRepports. Only the operation code differs,
     * 1202 here and 1203 there, so the code is the one value that separates the two results.
     */
    public void getReportItRepports(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ReportItGetReportsTextWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1202);
        cmObj.execute();
    }

    public void getReportItMyRepports(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ReportItGetReportsTextWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1203);
        cmObj.execute();
    }

    /**
     * Main menu uses 1003 and banners 1004; like every fixed code here, it is chosen per method,
     * not derived from the service class.
     */
    public void getBannerListing(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new BannerListingWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1004);
        cmObj.execute();
    }

    public void getMainMenu(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new MenuListingWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1003);
        cmObj.execute();
    }

    /**
     * Contact-us department (1005) and contact-us (1006) are separate services and separate
     * requests; nothing here chains one after the other.
     */
    public void getMainContactUsDepartment(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new MainContactUsDepartmentWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1005);
        cmObj.execute();
    }

    public void getMainContactUs(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new MainContactUsWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1006);
        cmObj.execute();
    }

    public void getSubmenu(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmenuWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1007);
        cmObj.execute();
    }

    public void getSubmenu_CatDD(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmenuCatDDWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1008);
        cmObj.execute();
    }

    /**
     * The only request method whose operation code comes from the caller. The same profile-listing
     * service can therefore be reported under any int the caller picks, including a code another
     * method here already uses; nothing checks the value.
     */
    public void getProfileList(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener, int apiCode) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ProfileListingWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(apiCode);
        cmObj.execute();
    }

    /**
     * Fetching report categories (1011) and submitting a report (1012) are independent calls here,
     * so any required order between them is up to the caller.
     */
    public void getProfileReportCategory(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ProfileReportCategoryWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1011);
        cmObj.execute();
    }

    public void submitProfileReportCategory(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmitProfileReportCategoryWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1012);
        cmObj.execute();
    }

    /**
     * Shares code 1200 with getReportItCategory, although it builds a different service class.
     */
    public void registerPushToken(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new RegisterPushTokenWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1200);
        cmObj.execute();
    }

    /**
     * Sends the given body only; nothing in this class clears stored state or the listener after
     * logout.
     */
    public void getNocc_Logout_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new LogoutWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(2101);
        cmObj.execute();
    }

    public void getCountryStateCityAreaList(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new CountryStateCityAreaListingWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1010);
        cmObj.execute();
    }

    /**
     * Photo-video menu uses 2000, while its submenu request below uses 2001.
     */
    public void getMenuPhotoVideo(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmenuPhotoVideoWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(2000);
        cmObj.execute();
    }

    /**
     * Code 2001 is also set by getMenuAudioSubmenu and getMenuPdfSubmenu, so results of these
     * three submenu requests cannot be told apart by code alone.
     */
    public void getMenuPhotoVideoSubmenu(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmenuPhotoVideoSubmenuWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(2001);
        cmObj.execute();
    }

    //AUDIO
    public void getMenuAudioSubmenu(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Builds the audio submenu service but reports 2001, the same code as the photo-video and
        // PDF submenu requests.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmenuAudioSubmenuWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(2001);
        cmObj.execute();
    }

    //PDF
    public void getMenuPdfSubmenu(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Builds the PDF submenu service with the shared submenu code 2001.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmenuPdfSubmenuWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(2001);
        cmObj.execute();
    }

    //EVENT DATES
    public void getMenuEventDates(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Event dates report 1154, which sits inside the conversation and community code range
        // rather than beside the other menu codes.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmenuEventDatesWebService(context, params, ApiManager.this);
        cmObj.setOperationCode(1154);
        cmObj.execute();
    }

    /**
     * String variant: params is a plain String, not a RequestBody, and the endpoint URL is written
     * into the method instead of supplied by the caller. The String methods mostly use codes from
     * 1100 upward.
     */
    public void getNocc_ApiKeyPassword(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NoccApiKeyPasswordWebService(context,
                "https://school-api.example/schoolid_api/getkey", params, ApiManager.this);
        cmObj.setOperationCode(1100);
        cmObj.execute();
    }

    /**
     * Country (1107), state (1108), city (1109) and area (1110) are separate requests; any
     * narrowing from one level to the next comes through params, not through state kept here.
     */
    public void getNocc_Country(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NoccCountryWebService(context,
                "https://school-api.example/schoolid_api/getCountry", params, ApiManager.this);
        cmObj.setOperationCode(1107);
        cmObj.execute();
    }

    public void getNocc_State(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NoccStateWebService(context,
                "https://school-api.example/schoolid_api/getStateId", params, ApiManager.this);
        cmObj.setOperationCode(1108);
        cmObj.execute();
    }

    /**
     * Reuses the state service class and its code 1108 with a different fixed endpoint, so
     * shop-state and ordinary state results look the same to a listener by code.
     */
    public void getNocc_ShopState(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NoccStateWebService(context,
                "https://school-api.example/schoolid_api/shop_state", params, ApiManager.this);
        cmObj.setOperationCode(1108);
        cmObj.execute();
    }

    public void getNocc_City(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NoccCityWebService(context,
                "https://school-api.example/schoolid_api/getCityId", params, ApiManager.this);
        cmObj.setOperationCode(1109);
        cmObj.execute();
    }

    public void getNocc_Area(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NoccAreaWebService(context,
                "https://school-api.example/schoolid_api/getAreaId", params, ApiManager.this);
        cmObj.setOperationCode(1110);
        cmObj.execute();
    }

    /**
     * Name titles report 1105, a code in the same range as the other fixed-URL String calls.
     */
    public void getNocc_Nametitle(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NameTitleWebService(context,
                "https://school-api.example/schoolid_api/title", params, ApiManager.this);
        cmObj.setOperationCode(1105);
        cmObj.execute();
    }


    /**
     * LOGIN/REGISTER/FORGOT PASSWORD
     */
    public void getNocc_Login_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // RequestBody login variant. It passes no URL to the constructor, and it sets the same
        // code 1101 as the String variant below.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new LoginWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1101);
        cmObj.execute();
    }

    /**
     * endpointUrl is handed straight to the service; nothing here checks it for null or for its
     * form.
     */
    public void getNocc_Login(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener, String endpointUrl) {
        this.mCallbackListener = callbackListener;
        // The caller supplies endpointUrl, where the other String-param calls pass a fixed URL. The
        // String variant and the RequestBody variant both report code 1101.
        CommunicationManagerNew cmObj = new LoginWebService(context,
                endpointUrl, params, ApiManager.this);
        cmObj.setOperationCode(1101);
        cmObj.execute();
    }

    public void getNocc_Register_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new RegisterWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1102);
        cmObj.execute();
    }

    /**
     * String registration step one; it sets the same code 1102 as the Body variant above and takes
     * its endpoint from the caller.
     */
    public void getNocc_Register(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener, String endpointUrl) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new RegisterWebService(context,
                endpointUrl, params, ApiManager.this);
        cmObj.setOperationCode(1102);
        cmObj.execute();
    }

    /**
     * Registration step two reports its own code 1147, distinct from step one's 1102. The steps
     * are independent calls here, so keeping them in order is the caller's job.
     */
    public void getNocc_RegisterPart2(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener, String endpointUrl) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new RegisterWebServicePart2(context,
                endpointUrl, params, ApiManager.this);
        cmObj.setOperationCode(1147);
        cmObj.execute();
    }

    /**
     * Both forgot-password variants build the same service class and report 1135; only the
     * parameter type and the source of the URL differ.
     */
    public void getNocc_ForgotPassword_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new TagNgForgotPasswordWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1135);
        cmObj.execute();
    }

    public void getNocc_ForgotPassword(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener, String endpointUrl) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new TagNgForgotPasswordWebService(context,
                endpointUrl, params, ApiManager.this);
        cmObj.setOperationCode(1135);
        cmObj.execute();
    }

    /**
     * CHANGE PASSWORD
     */
    public void getNocc_ChangePassword_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Only a RequestBody variant exists for changing the password; it reports 1125.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NoccChangePasswordWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1125);
        cmObj.execute();
    }


    /**
     * TAGNG QR CODE
     */

    public void scanQrSubmit(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Builds the same service class as setQrSubmit, with code 1142 here and 1141 there, so the
        // code is the only value that tells the two submits apart.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new TagNgQRSubmitToCmsWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1142);
        cmObj.execute();
    }

    /**
     * Uses the general login service class with a fixed PIN-check endpoint, while the Body variant
     * below builds a dedicated PIN service; both report 1137.
     */
    public void getNocc_CheckLoginPin(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new LoginWebService(context,
                "https://school-api.example/schoolid_api/checkPin", params, ApiManager.this);
        cmObj.setOperationCode(1137);
        cmObj.execute();
    }

    public void getNocc_CheckLoginPin_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new LoginPinWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1137);
        cmObj.execute();
    }

    /**
     * Part of the QR group: validation reports 1143, while the two submit methods report 1141 and
     * 1142, so each QR step has its own code.
     */
    public void validateQRCode(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        // Local to this call; the same local name is reused for other fixed endpoints below that
        // are not about QR codes.
        String qrWebLink = "https://school-api.example/schoolid_api/validateQR";
        CommunicationManagerNew cmObj = new TagNgValidateQrCodeWebService(context,
                qrWebLink, params, ApiManager.this);
        cmObj.setOperationCode(1143);
        cmObj.execute();
    }

    /**
     * Same service class as scanQrSubmit, tagged 1141 instead of 1142.
     */
    public void setQrSubmit(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new TagNgQRSubmitToCmsWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1141);
        cmObj.execute();
    }

    /**
     * Phone setup reports 1136, between forgot password (1135) and PIN check (1137).
     */
    public void getNocc_PhoneSetup(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new TagNgPhoneSetupWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1136);
        cmObj.execute();
    }


    public void getNocc_VerfiyAgentRCode(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Verifying an agent code (1139) and setting the master PIN (1138) are separate requests;
        // nothing here makes one wait for the other.
        this.mCallbackListener = callbackListener;
        String qrWebLink = "https://school-api.example/schoolid_api/validateRCode";
        CommunicationManagerNew cmObj = new TagNgVerifyAgentRCodeWebService(context,
                qrWebLink, params, ApiManager.this);
        cmObj.setOperationCode(1139);
        cmObj.execute();
    }

    public void getNocc_SetMasterPin(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // String params are passed with a fixed endpoint; the method reports 1138.
        this.mCallbackListener = callbackListener;
        String qrWebLink = "https://school-api.example/schoolid_api/agentPin";
        CommunicationManagerNew cmObj = new TagNgSetMasterPinWebService(context,
                qrWebLink, params, ApiManager.this);
        cmObj.setOperationCode(1138);
        cmObj.execute();
    }

    /**
     * LOST FOUND
     */
    //INBOX
    public void getLostAndFoundMessages(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Inbox fetch reports 1140, while sending a contact message below reports 1132, so a
        // screen that does both can tell the results apart.
        this.mCallbackListener = callbackListener;
        String qrWebLink = "https://school-api.example/schoolid_api/lfInbox";
        CommunicationManagerNew cmObj = new TagNgLostFoundWebService(context,
                qrWebLink, params, ApiManager.this);
        cmObj.setOperationCode(1140);
        cmObj.execute();
    }

    //SEND
    public void getNocc_ScanCodeContactme(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Sends a contact-me message from a scanned code using a fixed endpoint; the result
        // arrives with code 1132.
        this.mCallbackListener = callbackListener;
        String qrWebLink = "https://school-api.example/schoolid_api/lfMessage";
        CommunicationManagerNew cmObj = new TagNgScanCodeContactMeWebService(context,
                qrWebLink, params, ApiManager.this);
        cmObj.setOperationCode(1132);
        cmObj.execute();
    }

    /**
     * AFFILATE
     */

    public void getNocc_MemberGroup(String params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // The only affiliate request here; String params with a fixed endpoint and code 1146.
        this.mCallbackListener = callbackListener;
        String qrWebLink = "https://school-api.example/schoolid_api/memGroup";
        CommunicationManagerNew cmObj = new AffonMemberGroupWebService(context,
                qrWebLink, params, ApiManager.this);
        cmObj.setOperationCode(1146);
        cmObj.execute();
    }

    /**
     * Item Community
     */
    //Get Likes
    public void getArticalLikes(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Likes and comments use the block 1155 to 1159: counts at 1155 and 1156, lists at 1157
        // and 1158, and submit at 1159.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new GetItemLikesWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1155);
        cmObj.execute();
    }

    //Get Like's Listing
    public void getArticalLikesList(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Fetches the list of likes, 1157, as opposed to the count from getArticalLikes, 1155.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new GetItemLikesListWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1157);
        cmObj.execute();
    }

    //Get Comment's Count
    public void getArticalCommentCount(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Fetches the comment count, 1156; the comment list itself comes from
        // getArticalCommentsList, 1158.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new GetArticalCommentCountWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1156);
        cmObj.execute();
    }

    //Get Comment's Listing
    public void getArticalCommentsList(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // The comment list is a separate request from the count; refreshing one does not refresh
        // the other.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new GetItemCommentsListWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1158);
        cmObj.execute();
    }

    //Submit Comment
    public void submitComment(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Submitting reports 1159. This class does not refetch the list or count afterwards, so
        // any refresh is up to the caller.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new SubmitCommentWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1159);
        cmObj.execute();
    }

    /*
     * BLOCK AND UNBLOCK Customer
     */
    public void blockUnblockCustomer(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // One request covers both blocking and unblocking, so which action it takes is decided by
        // the body, not by a separate method or code; it reports 1160.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new BlockUnblockCustomerWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1160);
        cmObj.execute();
    }

    /*
     * Conversation Tracker
     */
    public void getNocc_ConversationMessage_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Conversation requests use 1150 to 1153: subject 1150, message list 1151, summary 1152,
        // specific message list 1153.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ConversationSubjectWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1150);
        cmObj.execute();
    }

    public void getNocc_GetConversationSummary_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ConversationSummaryWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1152);
        cmObj.execute();
    }

    public void getNocc_GetConversationMessageList_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // General message list (1151) versus the specific list below (1153); the two build
        // different service classes.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ConversationMessageListWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1151);
        cmObj.execute();
    }

    public void getNocc_GetConversationMessageList_Specific_Body(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Reports 1153, the last code of the conversation block.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new ConversationMessageListSpecificWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1153);
        cmObj.execute();
    }

    /**
     * Notifications
     */
    public void getNotificationList(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Listing notifications reports 1161 and changing their status reports 1162; they are
        // independent calls.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NotificationListWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1161);
        cmObj.execute();
    }

    public void setNotificationStatus(RequestBody params, CommunicationManagerNew.CommunicationListnerNew callbackListener) {
        // Status changes go out as their own request, so a list fetched earlier is not updated
        // here.
        this.mCallbackListener = callbackListener;
        CommunicationManagerNew cmObj = new NotificationStatusChangeWebService(context,
                params, ApiManager.this);
        cmObj.setOperationCode(1162);
        cmObj.execute();
    }

    public void needToSaveData(boolean flagNeedToStoreInDatabase) {
        // Only sets the field; nothing else happens when this is called, before or after a
        // request.
        this.needToSaveData = flagNeedToStoreInDatabase;
    }


    @Override
    public void onStartLoading() {
        // Forwarded only when a listener is stored; a null listener turns the start callback into
        // a no-op.
        if (mCallbackListener != null) {
            mCallbackListener.onStartLoading();
        }
    }

    //region ERROR HANDLING
    @Override
    public void onError(WebServiceError error) {
        // Logs before forwarding, so the error is recorded even when no listener is set. String
        // concatenation turns a null error into the text null, and that null is still passed to
        // onFail.
        Logger.e("onError", "WebServiceError: on error : " + error);
        if (mCallbackListener != null) {
            // Not wrapped in try/catch like onSuccess, so an exception thrown by the listener's
            // onFail propagates back to the service that reported the error.
            mCallbackListener.onFail(error);
        }
    }
    //endregion ERROR HANDLING

    //region SUCCESS HANDLING
    @Override
    public void onSuccess(final IModel iModel, int operationCode) {
        // Catches any Exception thrown by the listener's onSuccess and only prints its stack
        // trace, so a failure while handling a result does not reach the service; an Error, which
        // is not an Exception, still propagates.
        try {
            if (mCallbackListener != null) {
                // The model and code are passed on unchanged, with no null check on iModel, so a
                // null model reaches the listener as it is.
                mCallbackListener.onSuccess(iModel, operationCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
