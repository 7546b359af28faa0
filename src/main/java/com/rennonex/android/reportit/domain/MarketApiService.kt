/*
 * Declares the Retrofit calls of the market: product lists and prices, a multi-step order flow,
 * pending payments, collection centres and delivery, and order status updates. Every call posts to
 * iResponse.php with its values as URL query parameters and returns an RxJava Single that emits
 * the parsed reply once or an error; numbers, ids and JSON lists all travel as strings. Kotlin
 * overloads share names, so getProductList and orderHistory each have a shorter form and a longer
 * one with extra currency or IsDownload parameters.
 */
package com.rennonex.android.reportit.domain

import com.rennonex.android.reportit.model.AddDeliveryContactRS
import com.rennonex.android.reportit.model.AddOrderItemRS
import com.rennonex.android.reportit.model.CancelOrderRS
import com.rennonex.android.reportit.model.CityListRS
import com.rennonex.android.reportit.model.CollectionCenterDateListRS
import com.rennonex.android.reportit.model.CurrencyItemListRS
import com.rennonex.android.reportit.model.OrderItemRS
import com.rennonex.android.reportit.model.PaymentGatewayListRS
import com.rennonex.android.reportit.model.PendingPaymentOrderItemRS
import com.rennonex.android.reportit.model.PendingPaymentOrderListRS
import com.rennonex.android.reportit.model.PickupDeliveryContactListRS
import com.rennonex.android.reportit.model.ProductCategoryRS
import com.rennonex.android.reportit.model.ProductListRS
import com.rennonex.android.reportit.model.ProductPriceRS
import com.rennonex.android.reportit.model.CollectionCenterListRS
import com.rennonex.android.reportit.model.CollectionCenterScheduleRS
import com.rennonex.android.reportit.model.MemberSearchRS
import com.rennonex.android.reportit.model.OrderListRS
import com.rennonex.android.reportit.model.StatusRecordListRS
import com.rennonex.android.reportit.model.UpdateStatusRecordRS
import com.rennonex.android.reportit.model.RequestBnplRS
import com.rennonex.android.reportit.model.UpdateCurrencyRS
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The market's products, prices and orders. Every method targets iResponse.php, and the act value
 * selects the operation.
 */
interface MarketApiService {

    /**
     * Sends the session Token and DeviceToken, as most calls here do; the calls without them send
     * no session at all.
     */
    @POST("iResponse.php")
    fun getCityList(
        @Query("act") action: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<CityListRS>

    /**
     * The shorter product search, sent without a session; page is a string, so page 2 is sent as
     * "2". An empty keyword or category id is still sent, as an empty parameter such as Keyword=.
     */
    @POST("iResponse.php")
    fun getProductList(
        @Query("act") action: String,
        @Query("Keyword") keyword: String,
        @Query("BFCategoryId") categoryId: String,
        @Query("BFSubCategoryId") subCategoryId: String,
        @Query("CityId") cityId: String,
        @Query("page") page: String): Single<ProductListRS>

    /**
     * Reads the product's price for one city; updateProductPrice returns the same ProductPriceRS
     * type.
     */
    @POST("iResponse.php")
    fun getProductPriceDetail(
        @Query("act") action: String,
        @Query("BFProductId") productId: String,
        @Query("CityId") cityId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<ProductPriceRS>

    /**
     * Sends default, city and competitor prices in one call; every price is a string, so the
     * caller decides the number format, and each value is sent even when empty.
     */
    @POST("iResponse.php")
    fun updateProductPrice(
        @Query("act") action: String,
        @Query("BFProductId") productId: String,
        @Query("DefaultCostPrice") defaultCostPrice: String,
        @Query("DefaultSellingPrice") defaultSellingPrice: String,
        @Query("CityId") cityId: String,
        @Query("CityCostPrice") cityCostPrice: String,
        @Query("CitySellingPrice") citySellingPrice: String,
        @Query("CompetitorId") competitorId: String,
        @Query("CompetitorSellingPrice") competitorSellingPrice: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<ProductPriceRS>

    /**
     * products is {"Records":[{"BFProductId","Batch"}]}; epdType is 1 eat in, 2 pick up, 3 delivery.
     */
    @POST("iResponse.php")
    fun addOrder(
        @Query("act") action: String,
        @Query("BFOrderId") orderId: String,
        @Query("Products") products: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String,
        @Query("CurrencyId") currencyId: String,
        @Query("ProfileId") storeId: String,
        @Query("EPDType") epdType: String): Single<AddOrderItemRS>

    /**
     * cancelOrder and deleteOrder take the same parameters and reply type; only the act value the
     * caller passes tells the server which one to do.
     */
    @POST("iResponse.php")
    fun cancelOrder(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<CancelOrderRS>

    /**
     * Keyed by SPOrderId like cancelOrder, while addOrder and addOrderStep2 key the order by
     * BFOrderId.
     */
    @POST("iResponse.php")
    fun deleteOrder(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<CancelOrderRS>

    /**
     * pickupOrDelivery is 1 pick up, 2 delivery; dpPeopleId "0" is the customer.
     */
    @POST("iResponse.php")
    fun addOrderStep15(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("PickupOrDelivery") pickupOrDelivery: String,
        @Query("DPPeopleId") dpPeopleId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<AddOrderItemRS>

    /**
     * cityId narrows the pick-up and delivery contacts to one city.
     */
    @POST("iResponse.php")
    fun getPickupDeliveryContactList(
        @Query("act") action: String,
        @Query("Token") token: String,
        @Query("CityId") cityId: String,
        @Query("DeviceToken") deviceToken: String): Single<PickupDeliveryContactListRS>

    /**
     * body is the person's multipart form, with its photo.
     */
    @POST("iResponse.php")
    fun addDeliveryContact(
        @Query("act") action: String,
        @Body body: RequestBody): Single<AddDeliveryContactRS>

    /**
     * Asks for the dates of the store profileId with no Token; getAdminCollectionCenterDateList is
     * the form with a session and returns the same reply type.
     */
    @POST("iResponse.php")
    fun getCollectionCenterDateList(
        @Query("act") action: String,
        @Query("ProfileId") storeId: String): Single<CollectionCenterDateListRS>

    /**
     * date is the pickup or delivery day, yyyy-MM-dd.
     */
    @POST("iResponse.php")
    fun addOrderStep2(
        @Query("act") action: String,
        @Query("BFOrderId") orderId: String,
        @Query("EPDDate") date: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<AddOrderItemRS>

    /**
     * Takes only act, so the currency list needs no session; its ids fit the CurrencyId parameters
     * of addOrder, addOrderStep30, updateCurrency and the longer getProductList.
     */
    @POST("iResponse.php")
    fun getCurrencyList(
        @Query("act") action: String): Single<CurrencyItemListRS>

    /**
     * Sets the currency of an order that already exists, keyed by SPOrderId.
     */
    @POST("iResponse.php")
    fun addOrderStep30(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("CurrencyId") currencyId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<AddOrderItemRS>

    /**
     * currencyId is nullable; a null value leaves the CurrencyId key out of the request.
     */
    @POST("iResponse.php")
    fun getPaymentGatewayList(
        @Query("act") action: String,
        @Query("DeviceType") deviceType: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String,
        @Query("CurrencyId") currencyId: String?): Single<PaymentGatewayListRS>

    /**
     * paymentOption is 1 pay now, 2 buy now pay later, 3 pay some amount, 4 a friend pays.
     */
    @POST("iResponse.php")
    fun addOrderStep3(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("PaymentOption") paymentOption: String,
        @Query("FinalTotal") finalTotal: String,
        @Query("PaymentGatewayId") paymentGatewayId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<AddOrderItemRS>

    /**
     * Returns the same AddOrderItemRS as the order steps, keyed by SPOrderId.
     */
    @POST("iResponse.php")
    fun verifyPayment(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<AddOrderItemRS>

    /**
     * Looks an order up by OrderCode alone, with no session, unlike the other order calls that use
     * SPOrderId with a Token.
     */
    @POST("iResponse.php")
    fun getOrderDetail(
        @Query("act") action: String,
        @Query("OrderCode") orderCode: String): Single<OrderItemRS>

    /**
     * status is "" for all pending orders, "1" for those of previous months.
     */
    @POST("iResponse.php")
    fun getPendingPaymentOrderList(
        @Query("act") action: String,
        @Query("Status") status: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<PendingPaymentOrderListRS>

    /**
     * orders is {"Records":[{"SPOrderId"}]}.
     */
    @POST("iResponse.php")
    fun generatePendingPaymentOrderStep2(
        @Query("act") action: String,
        @Query("Orders") orders: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<PendingPaymentOrderItemRS>

    /**
     * The pending-payment calls key by SPPndPayOrderId, not by SPOrderId, so an ordinary order id
     * does not fit here.
     */
    @POST("iResponse.php")
    fun pendingPaymentcancelOrder(
        @Query("act") action: String,
        @Query("SPPndPayOrderId") pendingOrderId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<CancelOrderRS>

    /**
     * Chooses the gateway for a pending-payment order; unlike addOrderStep3, it sends no payment
     * option or total.
     */
    @POST("iResponse.php")
    fun pendingPaymentOrderStep3(
        @Query("act") action: String,
        @Query("SPPndPayOrderId") pendingOrderId: String,
        @Query("PaymentGatewayId") paymentGatewayId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<PendingPaymentOrderItemRS>

    /**
     * Same key and reply type as pendingPaymentOrderStep3.
     */
    @POST("iResponse.php")
    fun pendingPaymentOrderVerifyPayment(
        @Query("act") action: String,
        @Query("SPPndPayOrderId") pendingOrderId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<PendingPaymentOrderItemRS>

    /**
     * Sends only act and the session; no amount or order goes with it.
     */
    @POST("iResponse.php")
    fun requestBnpl(
        @Query("act") action: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<RequestBnplRS>

    /**
     * Has no order id, unlike addOrderStep30, so it is not tied to one order.
     */
    @POST("iResponse.php")
    fun updateCurrency(
        @Query("act") action: String,
        @Query("CurrencyId") currencyId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<UpdateCurrencyRS>

    /**
     * A page of the signed-in customer's orders; orderStatus "" is every status.
     */
    @POST("iResponse.php")
    fun orderHistory(
        @Query("act") action: String,
        @Query("page") page: String,
        @Query("limit") limit: String,
        @Query("OrderStatus") orderStatus: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<OrderListRS>

    /**
     * A page of the orders of the collection centre profileId on orderDate (yyyy-MM-dd);
     * pickupOrDelivery "" is both.
     */
    @POST("iResponse.php")
    fun getAdminCollectionCenterOrderList(
        @Query("act") action: String,
        @Query("page") page: String,
        @Query("limit") limit: String,
        @Query("OrderStatus") orderStatus: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String,
        @Query("ProfileId") profileId: String,
        @Query("PickupOrDelivery") pickupOrDelivery: String,
        @Query("OrderDate") orderDate: String): Single<OrderListRS>

    /**
     * Pages and filters by status like orderHistory, adds OrderDate and PickupOrDelivery and has
     * no ProfileId. These two come in the opposite order to getAdminCollectionCenterOrderList, so
     * positional arguments must follow each signature.
     */
    @POST("iResponse.php")
    fun getDeliveryBoyOrderList(
        @Query("act") action: String,
        @Query("page") page: String,
        @Query("limit") limit: String,
        @Query("OrderStatus") orderStatus: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String,
        @Query("OrderDate") orderDate: String,
        @Query("PickupOrDelivery") pickupOrDelivery: String): Single<OrderListRS>

    /**
     * Same reply type as getCollectionCenterDateList, but sent with a session.
     */
    @POST("iResponse.php")
    fun getAdminCollectionCenterDateList(
        @Query("act") action: String,
        @Query("ProfileId") profileId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<CollectionCenterDateListRS>

    /**
     * cityId is nullable; a null drops the CityId key from the request.
     */
    @POST("iResponse.php")
    fun getDeliveryBoyDateList(
        @Query("act") action: String,
        @Query("CityId") cityId: String?,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<CollectionCenterDateListRS>

    /**
     * type is 1 collection centres, 2 organisation delivery points.
     */
    @POST("iResponse.php")
    fun getCollectionCenterList(
        @Query("act") action: String,
        @Query("CityId") cityId: String,
        @Query("Type") type: String): Single<CollectionCenterListRS>

    /**
     * The week schedule of the collection centre or store profileId.
     */
    @POST("iResponse.php")
    fun getWeekScheduleList(
        @Query("act") action: String,
        @Query("ProfileId") profileId: String): Single<CollectionCenterScheduleRS>

    /**
     * Lists the status records of one order; updateOrderStatus sends a new status and returns its
     * own reply type.
     */
    @POST("iResponse.php")
    fun getOrderStatusList(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<StatusRecordListRS>

    /**
     * The status goes as a string, with no check on its value here.
     */
    @POST("iResponse.php")
    fun updateOrderStatus(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("OrderStatus") orderStatus: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<UpdateStatusRecordRS>

    /**
     * Coordinates travel as strings, so their format and precision are whatever the caller builds.
     */
    @POST("iResponse.php")
    fun updateGeoLocation(
        @Query("act") action: String,
        @Query("SPOrderId") orderId: String,
        @Query("Latitude") latitude: String,
        @Query("Longitude") longitude: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<UpdateStatusRecordRS>

    /**
     * Searches members by keyword with a session; an empty keyword is still sent as Keyword=.
     */
    @POST("iResponse.php")
    fun memberSearch(
        @Query("act") action: String,
        @Query("Keyword") keyword: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String): Single<MemberSearchRS>

    /**
     * Categories of one store by ProfileId, with no session; their ids fit BFCategoryId in
     * getProductList.
     */
    @POST("iResponse.php")
    fun getProductCategory(
        @Query("act") action: String,
        @Query("ProfileId") storeId: String): Single<ProductCategoryRS>

    /**
     * download "1" asks for all the products at once, to keep them offline.
     */
    @POST("iResponse.php")
    fun getProductList(
        @Query("act") action: String,
        @Query("Keyword") keyword: String,
        @Query("BFCategoryId") categoryId: String,
        @Query("BFSubCategoryId") subCategoryId: String,
        @Query("CityId") cityId: String,
        @Query("page") page: String,
        @Query("CurrencyId") currencyId: String,
        @Query("IsDownload") download: String): Single<ProductListRS>

    /**
     * download "1" asks for all the signed-in customer's orders at once, to keep them offline.
     */
    @POST("iResponse.php")
    fun orderHistory(
        @Query("act") action: String,
        @Query("page") page: String,
        @Query("limit") limit: String,
        @Query("OrderStatus") orderStatus: String,
        @Query("Token") token: String,
        @Query("DeviceToken") deviceToken: String,
        @Query("IsDownload") download: String): Single<OrderListRS>
}
