/*
 * Shows one order's reference code and delivery address, reads the device position from the host
 * SlidingContent activity's gps tracker, and posts that position for the order to the market API.
 * onActivityCreated calls init after onCreateView has inflated the layout, so init's requireView
 * lookups have a view to search; init loads the OrderItem from arguments, wires the QR, submit and
 * back buttons, and caches latitude and longitude. Submit goes through submitLocation, which stops
 * at a zero position, then sendGeoLocation, whose RxJava call runs on the io scheduler and
 * delivers on the main thread. A successful response updates the activity's order detail and goes
 * back.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.UpdateStatusRecordRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.gone
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeliveryStatusUpdateFragment : BaseFragmentDestma() {

    /**
     * Stays null when the arguments lack the OrderItem key; then the QR button does nothing and
     * setupData leaves the order texts as laid out.
     */
    private var orderItem: OrderItem? = null
    /**
     * Both start at 0.0, which submitLocation reads as "no fix", so without a gps tracker every
     * submit shows the turn-on-GPS dialog instead of calling the API.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0

    // on qr code click
    private fun onQrCodeClicked(view: View) {
        // The QR dialog encodes the order's referenceCode, the same value shown after "#" in the
        // order number text.
        orderItem?.let { item ->
            Logger.generateQRAsDialog(activity, item.referenceCode)
        }
    }

    // on submit click
    private fun onSubmitClicked(view: View) {
        submitLocation()
    }


    // init
    private fun init() {
        // init toolbar
        setupToolbar()

        // get order data from fragment arguments
        arguments?.let { args ->
            if (args.containsKey(OrderItem::class.java.simpleName)) {
                // The key is the simple class name, "OrderItem", so the caller must put the
                // parcelable under exactly that key.
                orderItem = args.getParcelable(OrderItem::class.java.simpleName)
            }
        }

        // setup click listeners
        requireView().findViewById<AppCompatImageView>(ViewIds.ivQrCode)
            .setOnClickListener(this::onQrCodeClicked)

        requireView().findViewById<AppCompatTextView>(ViewIds.tvSubmit)
            .setOnClickListener(this::onSubmitClicked)

        // setup data
        setupData()

        // get location data from sliding activity (gps tracker)
        val slidingActivity = activity as SlidingContent
        // The cast above throws if the host activity is not a SlidingContent; gps itself may be
        // null, and then the coordinates keep their 0.0 defaults.
        val gpsTracker = slidingActivity.gps

        // The position is copied once, at init; later movement is not seen by submit until the
        // fragment is set up again.
        gpsTracker?.let { tracker ->
            latitude = tracker.latitude
            longitude = tracker.longitude
            requireView().findViewById<AppCompatTextView>(ViewIds.tvLocation)
                .text = "${tracker.latitude}, ${tracker.longitude}"
        }
    }


    // on back clicked
    private fun onBackClicked(view: View) {
        activity?.let {
            it.onBackPressed()
        }
    }


    // submit location
    private fun submitLocation() {
        // both latitude and longitude are zero,
        // so no gps location is available: ask to turn on gps and return
        if ((latitude == 0.0 && longitude == 0.0)) {
            // The dialog's OK only dismisses it, so the user has to enable GPS and reopen the
            // screen before a submit can reach the API.
            activity?.let {
                it.showDialog(
                    getString(R.string.app_name),
                    "Please turn on GPS to get the location details!",
                    getString(R.string.ok),
                    { x, y -> onGpsDialogOk(x, y) }
                )
            }
            return
        }

        // send location to API
        sendGeoLocation()
    }


    // on gps dialog ok clicked
    // @param: dialog: DialogInterface
    // @param: which: Int
    private fun onGpsDialogOk(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }


    // send geolocation data to API
    private fun sendGeoLocation() {
        // Both onGeoLocationResponse and onGeoLocationError hide the progress bar again, so it is
        // cleared whichever way the call ends.
        showProgress()
        // activity!! throws if the fragment is no longer attached when submit runs.
        val client = ApiClient.getClient(activity!!).create(MarketApiService::class.java)
        // The subscription is kept in the base fragment's composite disposable; a null latitude,
        // longitude or customer token is sent as an empty string, while 12.5 is sent as "12.5".
        getCompositeDisposable().add(
            client.updateGeoLocation(
                "sp_order-geo-location-update-adv",
                orderItem?.sPOrderId.toString(),
                latitude?.toString() ?: "",
                longitude?.toString() ?: "",
                getCustomerInfo()?.token ?: "",
                Utils.getDeviceToken(activity!!)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res: UpdateStatusRecordRS? -> onGeoLocationResponse(res) }) { err: Throwable? ->
                    onGeoLocationError(
                        err!!
                    )
                }
        )
    }


    // setup data
    private fun setupData() {
        // order item
        orderItem?.let { item ->
            // reference code
            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderNumber).text =
                "#" + item.referenceCode

            // delivery address
            val deliveryAddress = item.deliveryLocationRecord?.address.orEmpty()
                .replace(
                    "\n", " "
                ) + ", " + item.deliveryLocationRecord?.city + ", " +
                    item.deliveryLocationRecord?.state + ", " +
                    item.deliveryLocationRecord?.country

            // Newlines in the address become spaces and the parts are joined with ", ", e.g. "12
            // Main St\nApt 4", "Pune", null, "IN" gives "12 Main St Apt 4, Pune, null, IN".
            requireView().findViewById<AppCompatTextView>(ViewIds.tvDeliveryAddress).text =
                deliveryAddress
        }
    }


    // setup toolbar
    private fun setupToolbar() {
        // show toggle button
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()

        // set the dark back icon on the toggle button
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle)
            .setImageResource(R.drawable.back_dark)

        // set onclick listener on toggle button
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener(this::onBackClicked)
    }


    // on error
    // @param: err: Throwable
    private fun onGeoLocationError(
        err: Throwable
    ) {
        // Apart from the printed stack trace the failure gives the user no message, and the screen
        // stays open for another submit.
        hideProgress()
        err.printStackTrace()
    }


    // on geo location response
    // @param: response: UpdateStatusRecordRS
    private fun onGeoLocationResponse(response: UpdateStatusRecordRS?) {
        hideProgress()
        // A null response only hides the progress bar, with no dialog.
        response?.let { res ->
            activity?.let {
                it.showDialog(
                    getString(R.string.app_name),
                    res.message ?: "",
                    getString(R.string.ok),
                    { x, y -> onUpdateDialogOk(res, x, y) }
                )
            }
        }
    }


    // on update dialog ok button clicked
    //@param: res: UpdateStatusRecordRS
    // @param: dialog: DialogInterface
    // @param: which: Int
    private fun onUpdateDialogOk(res: UpdateStatusRecordRS, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // On a failed update the dialog just closes and the screen stays, so the user can submit
        // again; only success updates the order detail and goes back.
        if (res.isSuccess){
            // The cast throws if the host is not a SlidingContent, as in init.
            val slidingActivity: SlidingContent = activity as SlidingContent
            slidingActivity.updateOrderStatusForOrderDetail(res.record)
                activity?.onBackPressed()
        }
    }


    // hide progress
    fun hideProgress() {
        // view is null once the fragment's view is destroyed, so a late response or error skips
        // the lookup instead of throwing.
        view?.findViewById<ProgressBar>(ViewIds.progress)?.let {
            it.gone()
        }
    }

    /**
     * By this point onCreateView has returned the inflated layout, which init needs for its
     * findViewById calls.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_delivery_boy_order_status_update, container, false)
    }

    fun showProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progress)?.let {
            it.visible()
        }
    }
}
