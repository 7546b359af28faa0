/*
 * Lets the user pick a delivery date from a calendar that marks only the dates the server reports
 * as available. `init` runs once the activity exists: it wires the listeners, then calls
 * `loadDeliveryDates`, which fetches the dates off the main thread. `onDatesLoaded` stores the
 * records in `collectionDates` and draws event markers. A day tap sets `selectedDate`. Continue
 * goes through `proceedToCompanyListing`, which checks that pick against `collectionDates` before
 * passing the chosen date onward.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.CollectionCenterDate
import com.rennonex.android.reportit.model.CollectionCenterDateListRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_deliveryboy_order_date_selection.*

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import java.util.Calendar

class DeliveryBoyDateFragment : BaseFragmentDestma() {

    /**
     * Set only by the calendar day-click listener and stays null until the user taps a day.
     */
    private var selectedDate: DateTime? = null
    /**
     * Replaced wholesale by each successful response; `proceedToCompanyListing` searches it to
     * decide whether a tapped day is allowed.
     */
    private var collectionDates: List<CollectionCenterDate>? = arrayListOf()



    /**
     * Shows progress before the request starts. If the token is missing, an empty string is sent
     * instead. The reply is delivered on the main thread so the callbacks can touch views.
     */
    private fun loadDeliveryDates() {
        showProgress()
        val apiClient = ApiClient.getClient(activity!!)
        val marketApi = apiClient.create(MarketApiService::class.java)
        // Adding the subscription to `compositeDisposable` ties its lifetime to whatever clears
        // that container in the base fragment.
        compositeDisposable.add(
            marketApi.getDeliveryBoyDateList(
                "sp_order-delivery-date-list-adv",
                customerInfo?.cityId,
                customerInfo?.token ?: "",
                Utils.getAndroidID(activity!!)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        onDatesLoaded(response)
                    },
                    { error ->
                        onDatesError(error)
                    })
        )
}

    private fun onDatesLoaded(response: CollectionCenterDateListRS?) {
        // The reply can arrive after the view is torn down or hidden, so nothing is updated unless
        // the fragment is still showing.
        if(view != null && isVisible) {
        hideProgress()
        response?.let {
            val events: MutableList<EventDay> = mutableListOf()
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
            // Assigned even when `records` is null, which leaves no date that can pass the later
            // availability check.
            collectionDates = it.records
            it.records?.forEach {
                formatter.parseDateTime(it.EPDDate).apply {
                    val calender = Calendar.getInstance()
                    // Joda months run 1–12 and `Calendar` months run 0–11, so a record whose month
                    // field is 3 becomes `Calendar` month 2, which is March.
                    calender.set(year, monthOfYear-1, dayOfMonth)
                    events.add(EventDay(calender, R.drawable.event_indicator))
                }
            }
        calendarView.setEvents(events)
        calendarView?.invalidate()
        }
        }
    }

    /**
     * Only the progress indicator and an error dialog react; `collectionDates` keeps its previous
     * contents.
     */
    private fun onDatesError(throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
        activity?.apply {
            showDialog("Could not load available dates. Please try again.", getString(R.string.ok), { dialog, which ->
                dialog.dismiss()
            })
        }
    }

    /**
     * Called from `onActivityCreated`, so the synthetic view references and `activity` are already
     * available here.
     */
    private fun init() {
        setupToolbar()

        rlCollectionCenter.setOnClickListener { onCollectionCenterClick(it) }
        tvContinue.setOnClickListener { onContinueClick(it) }

        calendarView.setOnDayClickListener(object : OnDayClickListener {
            // The `DateTime` starts from the current moment, so its time-of-day is the tap time.
            // Only its date part is used later.
            override fun onDayClick(eventDay: EventDay) {
                // Year and month are set before the day, so the day always fits the chosen month
                selectedDate = DateTime().withYear(eventDay.calendar!!.get(Calendar.YEAR))
                        .withMonthOfYear(eventDay.calendar!!.get(Calendar.MONTH)+1)
                        .withDayOfMonth(eventDay.calendar!!.get(Calendar.DAY_OF_MONTH))

                tvSelectedDate.text = selectedDate?.toString("dd/MM/yyyy")
            }
        })

        customerInfo?.apply {
            tvCollectionCenter.text = city ?: ""
        }
        loadDeliveryDates()
    }

    /**
     * Three checks in order: the calendar has a selection, the listener recorded `selectedDate`,
     * and that date appears in the loaded list. Only when all three pass does navigation happen,
     * with `OrderDate` in the bundle and code 130.
     */
    private fun proceedToCompanyListing() {
        if(calendarView.selectedDate == null) {
            activity?.apply {
                showDialog("Select Pickup Date", getString(R.string.ok), { dialog, which ->
                    dismissNoDateDialog(
                        dialog,
                        which
                    )
                })
            }
        } else {
            if(selectedDate == null) {
                activity?.apply {
                    showDialog("Select Valid Available Date", getString(R.string.ok), { dialog, which ->
                        dismissInvalidDateDialog(
                            dialog,
                            which
                        )
                    })
                }
            } else {
                val selectedOrderDate: String = selectedDate?.toString("yyyy-MM-dd").toString()
                // Matches by exact string, so it works only while the server's `EPDDate` uses the
                // same `yyyy-MM-dd` form as `selectedOrderDate`.
                val containsList = collectionDates?.find { it.EPDDate?.contentEquals(selectedOrderDate) == true }
                if (containsList == null) {
                    activity?.apply {
                        showDialog("Select Valid Available Date", getString(R.string.ok), { dialog, which ->
                            dismissUnavailableDateDialog(
                                dialog,
                                which
                            )
                        })
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString("OrderDate", selectedOrderDate)
                    (activity as SlidingContent).OpenCompanyListing(bundle, 130)
                }
            }
        }
    }

    /**
     * The `which` button index is ignored; each of these handlers only closes its dialog.
     */
    private fun dismissNoDateDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissInvalidDateDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissUnavailableDateDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Opens the company listing with no bundle and code 109, so no date is passed along.
     */
    private fun onCollectionCenterClick(view: View) {
        (activity as SlidingContent).OpenCompanyListing(null, 109)
    }

    private fun onContinueClick(view: View) {
        proceedToCompanyListing()
    }

    /**
     * Reuses the toggle image button as a back arrow that forwards to the activity's back
     * handling.
     */
    private fun setupToolbar() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deliveryboy_order_date_selection, container, false)
    }


    /**
     * Both helpers only toggle the visibility of the `progress` view; there is no counter, so one
     * hide undoes any number of shows.
     */
    fun showProgress() {
        progress.visible()
    }

    fun hideProgress() {
        progress.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
