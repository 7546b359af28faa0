/*
 * Compile-time constants shared across the app: activity result request codes for photo and video
 * capture or selection, the parameter names APIKey, APIPassword and act, a fixed Cambodia id and
 * title pair, and the string action names the app's server calls use. The action names are grouped
 * into 24Market ordering, delivery and admin actions, report and red alert actions, fines and
 * parking actions, and profile, business and contact actions. ACT's value matches the act JSON key
 * that AddOrderItemPRQ serializes.
 */
package com.rennonex.android.reportit.kotlinutils

class Constants {
    /**
     * The companion object lets callers write Constants.NAME with no instance. Each const val is
     * inlined into the code that reads it, so changing a value only takes effect once the callers
     * are recompiled.
     */
    companion object {

        /* Activity Result Code */
        const val REQUEST_TAKE_PHOTO = 1   // Const for take image
        /**
         * The four request codes 1 to 4 must stay distinct, since a result handler can only tell
         * capture from selection, and photo from video, by comparing the returned code.
         */
        const val REQUEST_SELECT_PHOTO = 2 // Const for select from gallery
        const val REQUEST_TAKE_VIDEO = 3   // Const for take video
        const val REQUEST_SELECT_VIDEO = 4 // Const for select from gallery

        /**
         * These hold the parameter names themselves, so the value of API_KEY is the text APIKey,
         * not a key.
         */
        const val API_KEY = "APIKey"
        const val API_PASSWORD = "APIPassword"
        const val ACT = "act"

        /**
         * The id is a String, so it has to be compared with string equality ("36" == id), not
         * against the number 36.
         */
        const val CambodiaId = "36"
        const val CambodiaTitle = "Cambodia"

        /*
        * 24Market API List - START
        * */

        const val API_24Market_CategoryList = "bf-category-list"
        const val API_24Market_ProductList = "bf-product-list"
        /**
         * Values are matched exactly as written, including the mix of bf-, sp_ and customer-
         * prefixes and the hyphens and underscores, so none of them may be normalized.
         */
        const val API_24Market_DeleteOrder = "sp_order-delete"
        const val API_24Market_CancelOrder = "sp_order-cancel"
        const val API_24Market_OrderHistory = "bf-order-history"
        const val API_24Market_OrderDetail = "sp_order-details"
        const val API_24Market_AddOrderStep2 = "bf-order-submit-step-2"
        const val API_24Market_VerifyPayment = "bf-order-verify"

        /**
         * The step values run 0, 1, 1_5, 2, 2_5, 3 and 3_0, where step 2 is
         * API_24Market_AddOrderStep2 above. The constant names follow those numbers, with AddOrder
         * alone standing for step 1.
         */
        const val API_24Market_AddOrder0 = "sp_order-submit-step-0"
        const val API_24Market_AddOrder = "bf-order-submit-step-1"
        const val API_24Market_AddOrder15 = "sp_order-submit-step-1_5"
        const val API_24Market_AddOrderStep25 = "sp_order-submit-step-2_5"
        const val API_24Market_AddOrderStep3 = "bf-order-submit-step-3"
        const val API_24Market_AddOrderStep30 = "sp_order-submit-step-3_0"
        /**
         * The pending payment group has its own init-list, submit, pg, verify and cancel actions,
         * separate from the order-submit steps.
         */
        const val API_24Market_PendingPaymentOrders = "sp_pending_payment_order-init-list"
        const val API_24Market_PaymentGatewayList = "sp_payment_gateway-list"
        const val API_24Market_PendingOrderSubmitStep2 = "sp_pending_payment_order-submit"
        const val API_24Market_PendingOrderSubmitStep3 = "sp_pending_payment_order-pg"
        const val API_24Market_PendingOrderSubmitStep4 = "sp_pending_payment_order-verify"
        const val API_24Market_PendingOrderCancel = "sp_pending_payment_order-cancel"
        /**
         * Names containing DeliveryBoy or Admin map to values ending in -adv. The plain
         * sp_order-delivery-date-list below is a different action, not an alias.
         */
        const val API_24Market_DeliveryBoy_MyDeliveryDates = "sp_order-delivery-date-list-adv"
        const val API_24Market_UserDeliveryDateList = "sp_order-delivery-date-list"
        const val API_24Market_UpdateLocation = "customer-update-co-st-ct-ar"
        const val API_24Market_DeliveryBoy_GeoLocationUpdate = "sp_order-geo-location-update-adv"
        const val API_24Market_AdminCollectionCenterDateList = "sp_order-pickup-date-list-adv"
        const val API_24Market_AdminCollectionCenterOrderList = "sp_order-list-adv"
        const val API_24Market_AdminOrderStatusList = "sp_order-status-list-adv"
        const val API_24Market_AdminOrderStatusUpdate = "sp_order-status-update-adv"
        const val API_24Market_ScheduleList = "sp_clc_week_schedule-list"
        const val API_24Market_RequestBnpl = "customer-request-bnpl"
        const val API_24Market_AdminMemberSearch = "customer-search"
        const val API_24Market_CTM_CityList = "sp_product-my-support-city-list-adv"
        const val API_24Market_CTM_PriceDetails = "sp_product-price-details-adv"
        const val API_24Market_CTM_PriceUpdate = "sp_product-price-update-adv"
        const val API_24Market_DP_ContactList = "sp_delivery_pickup_people-list"
        const val API_24Market_DP_ContactAddEdit = "sp_delivery_pickup_people-add-edit"
        const val API_24Market_DP_ContactDelete = "sp_delivery_pickup_people-delete"
        const val API_24Market_CollectionCenterList = "sp_order-clc-list"
        const val API_24Market_CollectionCenterDateList = "bf-store-epd-date-list"
        const val API_24Market_UpdateCurrency = "sp_currency-update"
        const val API_24Market_CurrencyList = "sp_currency-list"

        /*
        * 24Market API List - END
        * */

        const val API_REPORTIT_GET_CATEGORIES = "report-categories-list"
        const val API_REPORTIT_GET_REPORTS = "report-search"
        const val API_REPORTIT_SUBMIT_REPORT = "report-submit"
        const val API_REPORTIT_GET_MYREPORTS = "report-my-list"
        const val API_REPORTIT_APPLY_RATING = "report-rate"
        const val API_REPORTIT_APPLIED_RATING = "report-my-rating"
        const val API_REPORTID_GET_PREDEFINE = "report-pre-def-text-list"
        const val API_ADMIN_ADD_RED_ALERT = "red-alert-submit"
        const val API_ADMIN_MY_RED_ALERT = "red-alert-my-list"
        const val API_DESTMA_RED_ALERT_LIST = "red-alert-search"
        const val API_DESTMA_VEHICLE_COLOR = "vehicle-color-list"
        const val API_DESTMA_VEHICLE_MANUFACTURER = "vehicle-manufacturer-model-list"
        const val API_DESTMA_FINELIST = "fines-list"
        /**
         * This constant has the same value, fines-list, as API_DESTMA_FINELIST above. Editing one
         * does not change the other.
         */
        const val API_ADMIN_FINE_CATEGORY_LIST = "fines-list"
        const val API_DESTMA_FINE_PAY_ORDER = "fines-pay-order-submit"
        const val API_DESTMA_FINE_ORDER_CANCEL = "fines-pay-order-cancel"
        const val API_DESTMA_FINE_SEARCH = "fines-offences-search"
        const val API_DESTMA_PAYMENT_VERIFY = "fines-pay-order-verify"
        const val API_ADMIN_FINE_MY_LIST = "fines-offences-my-list"
        const val API_ADMIN_OFFENCE_CREATE = "fines-offences-submit"
        const val API_ADMIN_WHO_IS_GOING_PAY_LIST = "fines-witp-list"
        const val API_ADMIN_TYPE_OF_ID = "fines-type-of-ids-list"
        const val API_DESTMA_PARKING_LOC_PRICE_LIST = "parking-loc-price-list"
        const val API_DESTMA_PARKING_ORDER_SUBMIT = "parking-loc-order-submit"
        const val API_DESTMA_PARKING_ORDER_VERIFY = "parking-loc-order-verify"
        const val API_DESTMA_PARKING_ORDER_CANCEL = "parking-loc-order-cancel"

        /**
         * This is a separate action from parking-loc-price-list, although both share the
         * parking-loc prefix.
         */
        const val API_PARKING_LOC_LIST = "parking-loc-list"

        const val API_MY_PROFILE = "customer-my-info"
        /**
         * There are two profile actions, customer-my-info and user-my-info, and the one chosen
         * depends on which constant the caller uses.
         */
        const val API_MY_PROFILE_ADMIN = "user-my-info"
        const val API_UPDATE_PHONE = "customer-update-phone"
        const val API_EAfro_StoreList = "profile-list"
        const val API_ExcosList = "m-excos-list"
        const val API_BookmarkList = "profile-bookmark-my-list"
        const val API_AddToBookmark = "profile-add-bookmark"
        const val API_RemoveBookmark = "profile-remove-bookmark"
        /**
         * Unlike most values, download_card, student_pl and staff_pl use underscores and no
         * hyphens.
         */
        const val API_DownloadIDCard = "download_card"
        const val API_BusinessCategoryList = "m-bns-categories-list"
        const val API_BusinessList = "m-business-list"
        const val API_AddBusiness = "m-business-add-edit"
        const val API_EAfro_StoreDetail = "bf-store-list"
        const val API_GetArticleGetLatest = "m-articles-get-latest"
        const val API_Home2ContentList = "m-home2-content"
        const val API_CityList = "loc-city-list"
        const val API_VerifyStudent = "student_pl"
        const val API_VerifyStaff = "staff_pl"

        //Advertise with us
        const val ApiConversationSubjectList = "conversation-subject-list"
        /**
         * These three values have no group prefix in their names, yet each names an exact action
         * string.
         */
        const val ApiContactUs = "m-contact-us-submit"
        const val API_Join_Acg = "profile-customer-join"
        const val API_UnJoin_Acg = "profile-customer-unjoin"
    }
}
