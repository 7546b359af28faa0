/*
 * Lets the user choose a pickup or delivery day for an order on a calendar that marks the store's
 * available dates, then posts that day and moves on to the next screen. After the layout is
 * inflated, onActivityCreated calls init, which reads the arguments, wires the clicks and labels,
 * and starts the date request. A day tap fills selectedDate. The continue button runs
 * validateSelection and then submitDate, which reads orderItem and selectedDate. The progress bar
 * is shown before each request and hidden when the request finishes.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.kotlinutils.Constants
import com.rennonex.android.reportit.model.AddOrderItemRS
import com.rennonex.android.reportit.model.CollectionCenterDate
import com.rennonex.android.reportit.model.CollectionCenterDateListRS
import com.rennonex.android.reportit.model.CollectionCenterItem
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import java.util.Calendar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class OrderCollectionDateFragment : BaseFragmentDestma() {
    private var orderItem: OrderItem? = null
    /**
     * Null until a calendar day is tapped, and set only by the day click listener; submitDate
     * sends it as yyyy-MM-dd.
     */
    private var selectedDate: DateTime? = null
    /**
     * Holds the records of the last date response, including null when the response had none.
     */
    private var collectionCenterDates: List<CollectionCenterDate?>? = null

    /**
     * Defaults to true, so the screen shows pickup wording unless the arguments say otherwise.
     */
    private var isPickup: Boolean? = true

    /**
     * Fetches the available dates for the current store and turns them into calendar markers. The
     * store id falls back to an empty string when there is no store item. Results are handled on
     * the main thread.
     */
    private fun loadCollectionCenterDates() {
        showProgress()
        getCompositeDisposable().add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java).getCollectionCenterDateList("bf-store-epd-date-list", getStoreItem()?.getStoreId() ?: "").subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe({ collectionCenterDatesRS: CollectionCenterDateListRS? ->
                if (view != null && isVisible) {
                    // Progress is hidden here only when the view still exists and is visible;
                    // otherwise the response is dropped.
                    hideProgress()

                    if (collectionCenterDatesRS != null) {
                        val events = ArrayList<EventDay>()

                        val inputFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd")

                        // Stored before the null check below, so a response without records also
                        // clears the previous list.
                        collectionCenterDates = collectionCenterDatesRS.records

                        collectionCenterDatesRS.records?.let { collectionCenterDates: List<CollectionCenterDate> ->
                            for (collectionCenterDate in collectionCenterDates) {
                                // Each EPDDate must match yyyy-MM-dd. parseDateTime throws on any
                                // other text, and that exception ends in the error handler's
                                // toast.
                                val parsedDate =
                                    inputFormat.parseDateTime(collectionCenterDate.EPDDate)

                                // Only year, month and day are replaced, so each marker keeps the
                                // current time of day.
                                val calendar = Calendar.getInstance()
                                calendar[parsedDate.getYear(), parsedDate.getMonthOfYear() - 1] =
                                    parsedDate.getDayOfMonth() // Joda-Time months are 1-based, Calendar months are 0-based

                                events.add(EventDay(calendar, R.drawable.event_indicator))
                            }
                        }
                        // setEvents replaces all markers, so an empty or missing record list
                        // leaves the calendar unmarked.
                        requireView().findViewById<CalendarView>(ViewIds.calendarView).setEvents(events)
                        view?.findViewById<CalendarView>(ViewIds.calendarView)?.invalidate()
                    }
                }
            }, { throwable: Throwable ->
                throwable.printStackTrace()
                hideProgress()
                activity?.showToast(throwable.localizedMessage ?: throwable.toString())
            })
        )
    }

    /**
     * Uses requireView throughout, so it must run after onCreateView has returned the layout.
     */
    private fun init() {
        setupToolbar()

        if (arguments != null) {
            // isPickup is only overwritten when the key is present; otherwise the true default
            // stays.
            if (requireArguments().containsKey("isPickup")) {
                isPickup = requireArguments().getBoolean("isPickup")
            }
        }

        if (arguments != null) {
            // The order travels under its class simple name, the same key submitDate uses for the
            // next screen.
            if (requireArguments().containsKey(OrderItem::class.java.simpleName)) {
                orderItem = requireArguments().getParcelable(OrderItem::class.java.simpleName)
                val tvOrderNumber = requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderNumber)
                tvOrderNumber.text = "#" + orderItem?.referenceCode
            }
        }

        // The QR dialog opens only when an order item arrived in the arguments.
        requireView().findViewById<AppCompatImageView>(ViewIds.ivQrCode).setOnClickListener { v: View? ->
            if (orderItem != null) {
                Logger.generateQRAsDialog(
                    activity,
                    orderItem?.referenceCode
                )
            }
        }

        requireView().findViewById<AppCompatTextView?>(ViewIds.tvContinue).setOnClickListener { v: View? -> validateSelection() }

        val calendarView = view?.findViewById<CalendarView>(ViewIds.calendarView)
        // Today is the earliest day that can be chosen.
        calendarView?.setMinimumDate(Calendar.getInstance())

        requireView().findViewById<CalendarView>(ViewIds.calendarView).setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(eventDay: EventDay) {
                // Built from the current instant with the tapped day's fields. Calendar months are
                // 0-based, so a tapped month of 11 becomes Joda month 12.
                selectedDate = DateTime()
                    .withYear(eventDay.calendar?.get(Calendar.YEAR)!!)
                    .withMonthOfYear(eventDay.calendar?.get(Calendar.MONTH)!! + 1)
                    .withDayOfMonth(eventDay.calendar?.get(Calendar.DAY_OF_MONTH)!!)

                // Shown to the user as dd/MM/yyyy, while the request sends yyyy-MM-dd.
                requireView().findViewById<AppCompatTextView>(ViewIds.tvSelectedDate).text = selectedDate?.toString("dd/MM/yyyy")
            }
        })

        if (isPickup == true) {
            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderType).text = "Select Pickup Date:"
            requireView().findViewById<AppCompatTextView>(ViewIds.txtScreenTitle).text = "Select Pickup Date:"
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderType).text = "Select Delivery Date:"
            requireView().findViewById<AppCompatTextView>(ViewIds.txtScreenTitle).text = "Select Delivery Date:"
        }

        // Runs last, after the listeners and labels are in place.
        loadCollectionCenterDates()
    }

    /**
     * Checks the calendar's own selection first, then the fragment's selectedDate, and submits
     * only when both are set.
     */
    private fun validateSelection() {
        val calendarView = requireView().findViewById<CalendarView>(ViewIds.calendarView)

        // No day picked on the calendar: a dialog is shown and nothing is sent.
        if (calendarView.selectedDate == null) {
            activity?.let {
                showDialog(it, "Select Pickup / Delivery Date", getString(R.string.ok), { dialog, _ ->
                    dialog?.dismiss()
                })
            }
            return
        }
        // The calendar has a selection but the day click listener has not set selectedDate.
        if (selectedDate == null) {
            activity?.let {
                showDialog(it, "Select Valid Available Date", getString(R.string.ok), { dialog, _ ->
                    dialog?.dismiss()
                })
            }
        } else {
            submitDate()
        }
    }

    /**
     * Sends the chosen day as the order's pickup or delivery date; then the currency step, with
     * the order and its collection centre.
     */
    private fun submitDate() {
        // A failed request shows a toast, and a server rejection shows a dialog with the server's
        // message.
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(MarketApiService::class.java).addOrderStep2(Constants.API_24Market_AddOrderStep2,
                orderItem?.sPOrderId.toString(), selectedDate?.toString("yyyy-MM-dd") ?: "",
                customerInfo?.token ?: "", Utils.getDeviceToken(activity!!))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ rs: AddOrderItemRS ->
                    hideProgress()
                    // On success the next screen gets the order record returned by the server, not
                    // the one passed in, together with that record's collection centre.
                    if (rs.isSuccess) {
                        val bundle = Bundle()
                        bundle.putParcelable(OrderItem::class.java.simpleName, rs.record)
                        bundle.putParcelable(CollectionCenterItem::class.java.simpleName, rs.record?.collectionCenterItem)
                        (activity as SlidingContent).OpenCompanyListing(bundle, 201)
                    } else {
                        // A missing server message gives an empty dialog text.
                        activity?.let { showDialog(it, rs.message ?: "", getString(R.string.ok), { dialog, _ -> dialog?.dismiss() }) }
                    }
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                    hideProgress()
                    activity?.showToast(throwable.localizedMessage ?: throwable.toString())
                })
        )
    }

    /**
     * Turns the toggle icon into a back arrow that calls the activity's onBackPressed.
     */
    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)

        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Like showProgress, this needs the fragment's view to exist, or requireView throws.
     */
    fun hideProgress() {
        requireView().findViewById<ProgressBar>(ViewIds.progress).gone()
    }

    /**
     * The view already exists at this point, so init can look up its children.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Passes false for attachToRoot because the fragment manager adds the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_collection_date_selection, container, false)
    }

    fun showProgress() {
        requireView().findViewById<ProgressBar>(ViewIds.progress).visible()
    }

    /**
     * Reloads the date markers for the current store.
     */
    fun onCollectionCenterSelected(collectionCenterItem: CollectionCenterItem) {
        loadCollectionCenterDates()
    }
}
