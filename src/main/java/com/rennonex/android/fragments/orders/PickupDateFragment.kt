/*
 * Lets the user pick a collection center and a pickup date, then hands both to the hosting
 * `SlidingContent`. `setCollectionCenter` stores the center and shows its title. It then fetches
 * the center's available dates, which `handleDatesLoaded` keeps and marks on the calendar. Tapping
 * a day sets `selectedDate`. Continue runs `proceedWithSelection`, which checks the center, the
 * calendar selection, `selectedDate`, and membership in the fetched dates before navigating. The
 * request subscription goes into the base class's `compositeDisposable`.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.CollectionCenterDate
import com.rennonex.android.reportit.model.CollectionCenterDateListRS
import com.rennonex.android.reportit.model.CollectionCenterItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R

import java.util.ArrayList
import java.util.Calendar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class PickupDateFragment: BaseFragmentDestma() {
    /**
     * Null until `setCollectionCenter` runs; `proceedWithSelection` stops with a dialog while it
     * is null.
     */
    private var collectionCenter: CollectionCenterItem? = null
    /**
     * Set only by day taps. `withDate` replaces just year, month and day, so the time of day is
     * that of the tap.
     */
    private var selectedDate: DateTime? = null
    /**
     * Starts empty, so no date passes validation until a load succeeds; a response whose records
     * are null leaves it null, which also fails validation.
     */
    private var availableDates: List<CollectionCenterDate>? = ArrayList()

    /**
     * The request runs on the io scheduler and delivers on the main thread because both handlers
     * touch views. A missing profile id or token is sent as an empty string rather than skipping
     * the call.
     */
    private fun loadAvailableDates() {
        showProgress()
        compositeDisposable.add(ApiClient.getClient(activity!!).create(MarketApiService::class.java)
            .getAdminCollectionCenterDateList(
                "sp_order-pickup-date-list-adv",
                collectionCenter?.profileId ?: "",
                customerInfo?.token ?: "",
                Utils.getAndroidID(activity)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    handleDatesLoaded(it)
                },
                {
                    handleLoadDatesError(it)
                }
            ))
    }

    /**
     * Only logs and hides the spinner; dates and markers from an earlier load stay in place.
     */
    private fun handleLoadDatesError(error: Throwable) {
        error.printStackTrace()
        hideProgress()
    }

    private fun handleDatesLoaded(rs: CollectionCenterDateListRS?) {
        // The response can arrive after the view is destroyed or hidden; returning here avoids
        // dereferencing a null view.
        if (view == null || !isVisible) return
        hideProgress()
        if (rs != null) {
            val eventList = ArrayList<EventDay>()
            val fmt: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
            // Stored as received so that Continue validates against exactly the server's list.
            availableDates = rs.records
            rs.records?.forEach {
                // Each `EPDDate` is parsed with the yyyy-MM-dd pattern. `Calendar.getInstance`
                // starts at the current moment and `set` overwrites only the date fields.
                val d: DateTime = fmt.parseDateTime(it.EPDDate)
                val cal = Calendar.getInstance()
                // Calendar months are 0-based, Joda months are 1-based
                cal.set(d.year, d.monthOfYear - 1, d.dayOfMonth)
                val event = EventDay(cal, R.drawable.event_indicator)
                eventList.add(event)
            }
            // All markers are applied in one call after the loop, then the calendar is redrawn.
            view!!.findViewById<CalendarView>(ViewIds.calendarView).setEvents(eventList)
            view!!.findViewById<CalendarView>(ViewIds.calendarView).invalidate()
        }
    }

    private fun init() {
        setupToolbar()
        view!!.findViewById<RelativeLayout>(ViewIds.rlCollectionCenter).setOnClickListener { onCollectionCenterClicked(it) }
        view!!.findViewById<AppCompatTextView>(ViewIds.tvContinue).setOnClickListener { onContinueClicked(it) }
        // Any tapped day updates `selectedDate` and the label, including days not in the fetched
        // list; validity is checked only on Continue.
        view!!.findViewById<CalendarView>(ViewIds.calendarView).setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(eventDay: EventDay) {
                val clickedDayCalendar = eventDay.calendar
                // Calendar months are 0-based, Joda months are 1-based
                selectedDate = DateTime().withDate(clickedDayCalendar!!.get(Calendar.YEAR), clickedDayCalendar.get(Calendar.MONTH) + 1, clickedDayCalendar.get(Calendar.DAY_OF_MONTH))
                // dd/MM/yyyy is used for display only; comparisons and the outgoing bundle use
                // yyyy-MM-dd.
                view!!.findViewById<AppCompatTextView>(ViewIds.tvSelectedDate).text = selectedDate?.toString("dd/MM/yyyy")
            }
        })
    }

    /**
     * Checks run in a fixed order; the first failing check shows its dialog and returns, so only
     * one message appears per tap.
     */
    private fun proceedWithSelection() {
        if (collectionCenter == null) {
            activity?.showDialog("Select Collection Center")
            return
        }
        // This is the calendar widget's own selection, separate from this fragment's
        // `selectedDate` field.
        if (view!!.findViewById<CalendarView>(ViewIds.calendarView).selectedDate == null) {
            activity?.showDialog("Select Pickup Date", getString(R.string.ok), { dialog, i ->
                onCenterDialogOk(dialog, i)
            })
            return
        }
        if (selectedDate == null) {
            activity?.showDialog("Select Valid Available Date", getString(R.string.ok), {
                    dialog, i ->
                onDateDialogOk(dialog, i)
            })
            return
        }
        // The selected day must be one of the dates returned by the server
        val validDate = availableDates?.firstOrNull {
            // Matches by comparing yyyy-MM-dd strings exactly; records whose `EPDDate` is null
            // never match.
            it.EPDDate?.contentEquals(selectedDate?.toString("yyyy-MM-dd").toString()) == true
        }
        if (validDate == null) {
            activity?.showDialog("Select Valid Available Date", getString(R.string.ok), { dialog, i ->
                onInvalidDateDialogOk(dialog, i)
            })
            return
        }
        // The center goes under its class's simple name and the date under "OrderDate", in the
        // same yyyy-MM-dd form the server returned.
        val mBundle = Bundle()
        mBundle.putParcelable(CollectionCenterItem::class.java.simpleName, collectionCenter)
        mBundle.putString("OrderDate", selectedDate?.toString("yyyy-MM-dd").toString())
        (activity as SlidingContent).OpenCompanyListing(mBundle, 113)
    }

    /**
     * Each of these dialog callbacks only dismisses its dialog; the user stays on this screen.
     */
    private fun onCenterDialogOk(di: DialogInterface, i: Int) {
        di.dismiss()
    }
    private fun onDateDialogOk(di: DialogInterface, i: Int) {
        di.dismiss()
    }
    private fun onInvalidDateDialogOk(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Only navigates; this fragment learns of a chosen center solely through
     * `setCollectionCenter`.
     */
    private fun onCollectionCenterClicked(view: View) {
        (activity as SlidingContent).OpenCompanyListing(null, 109)
    }
    private fun onContinueClicked(view: View) {
        proceedWithSelection()
    }

    private fun setupToolbar() {
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Requires the view to exist. Each call refetches dates for the new center; a previously
     * tapped date is kept but is rechecked against the new list on Continue.
     */
    fun setCollectionCenter(collectionCenterItem: CollectionCenterItem) {
        collectionCenter = collectionCenterItem
        view!!.findViewById<AppCompatTextView>(ViewIds.tvCollectionCenter).text = collectionCenter?.title
        loadAvailableDates()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_admin_collection_date_selection, container, false)
    }

    fun showProgress() {
        view!!.findViewById<ProgressBar>(ViewIds.progress).visible()
    }

    fun hideProgress() {
        // `gone` removes the spinner from layout rather than just hiding it.
        view!!.findViewById<ProgressBar>(ViewIds.progress).gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
