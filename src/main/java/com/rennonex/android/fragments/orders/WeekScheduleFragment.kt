/*
 * Shows a collection center's weekly opening hours as a list. When the host activity is created,
 * init wires the back button, reads a company map from the arguments to set the screen title and
 * profile id, builds the adapter, and then requests the schedule over the network. The request
 * runs on an IO thread, and its result or error is handled on the main thread, where the progress
 * bar is hidden and the adapter's rows are replaced. The subscription is added to
 * compositeDisposable, which the base fragment holds.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.TranslationManager
import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.CollectionCenterSchedule
import com.rennonex.android.reportit.model.CollectionCenterScheduleRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Common
import com.rennonex.android.utils.Logger
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeekScheduleFragment: BaseFragmentDestma() {

    /**
     * Filled only from the arguments; the "Title", "Title2" and "ProfileId" entries are read from
     * it.
     */
    private var companyInfo: HashMap<String, String>? = null
    private var adapter: ScheduleAdapter? = null
    private var profileId: String? = ""

    private fun loadSchedules()
    {

        // With no connection, or with airplane mode on, it returns before showing progress, so the
        // list stays empty and no message appears.
        if(!Logger.isConnected(activity) || Logger.isAirplaneModeOn(activity))
            return

        showProgress()

        // activity!! throws if the fragment is no longer attached to an activity.
        var apiInterface: MarketApiService  = ApiClient.getClient(activity!!).create(
            MarketApiService::class.java)
        compositeDisposable.add(
            apiInterface.getWeekScheduleList("sp_clc_week_schedule-list",profileId?:"")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSchedulesLoaded(it)
                },
                {
                    onLoadError(it)
                }
            )
        )
    }

    private fun onSchedulesLoaded(response:CollectionCenterScheduleRS){

        hideProgress()

       // A response without records clears the list instead of leaving the old rows.
       adapter?.replaceItems(response?.records?: listOf())
    }

    private fun onLoadError(error: Throwable)
    {

        error.printStackTrace()
        hideProgress()
        context?.let { ctx ->
            Toast.makeText(ctx, "Could not load the week schedule", Toast.LENGTH_LONG).show()
        }
    }

    private fun  init()
    {

        setupToolbar()

        if(arguments != null)
        {
            companyInfo = arguments?.getSerializable("CompanyHashmap") as HashMap<String, String>

            // Both title entries go to TranslationManager.selectLocalized, and the returned text
            // gets a fixed suffix.
            requireView().findViewById<AppCompatTextView>(ViewIds.txtScreenTitle).text =
                TranslationManager.selectLocalized(companyInfo?.get("Title"),companyInfo?.get("Title2")) + " - Week Schedule"
            // Without arguments, profileId keeps the empty string it starts with.
            profileId = companyInfo?.get("ProfileId")

        }

        // This must run before loadSchedules, because onSchedulesLoaded writes through adapter and
        // would drop the result while adapter is still null.
        setupRecyclerView()
        loadSchedules()   }

    private fun setupRecyclerView()
    {

        adapter = ScheduleAdapter(arrayListOf())

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(activity!!,DividerItemDecoration.VERTICAL))
    }

    private fun onToolbarBackClicked(view: View)
    {
        activity?.onBackPressed()
    }

    private fun setupToolbar()
    {

        val toolbarBack = requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle)

        toolbarBack.visible()
        toolbarBack.setImageResource(R.drawable.back_dark)
        toolbarBack.setOnClickListener {
            onToolbarBackClicked(it)
        }

    }

    /**
     * Both progress helpers use requireView, so they throw if called after the view is destroyed.
     */
    fun hideProgress()
    {
        requireView().findViewById<ProgressBar>(ViewIds.progress).gone()
    }

    fun showProgress()
    {

        requireView().findViewById<ProgressBar>(ViewIds.progress).visible()
    }

    /**
     * init calls requireView, which works here because onCreateView has already produced the view
     * by the time onActivityCreated runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_market_clc_schedule,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Owns a mutable list that replaceItems fills; each row shows a weekday title over a time
     * range.
     */
    private inner class ScheduleAdapter(private val schedules: MutableList<CollectionCenterSchedule>): RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {
        override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {

            var item = schedules[position]
            // A null weekday title is shown as empty text.
            holder.getTitleView().text = item.weekDayTitle?:""

            // The start and end times each pass through the same converter and are joined with "
            // to ".
            var subtitle = Common.convert_date_hhmmss_to_hhmm(item.fromTime)+" to "+Common.convert_date_hhmmss_to_hhmm(item.toTime)
            holder.getSubtitleView().text = subtitle
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ScheduleViewHolder
        {
            val inflater = LayoutInflater.from(viewGroup.context)
            val view = inflater.inflate(R.layout.cell_title_subtitle_item, viewGroup, false)
            return ScheduleViewHolder(view)
        }

        fun replaceItems(mList: List<CollectionCenterSchedule>)
        {
            // All current rows are swapped for mList. The notification reports positions 0 through
            // size minus one as inserted, so an empty mList notifies nothing.
            schedules.clear()
            schedules.addAll(mList)
            notifyItemRangeInserted(0,schedules.size)
        }

        override fun getItemCount(): Int {

            return schedules.size
        }

        inner class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val titleView: AppCompatTextView
            private val subtitleView: AppCompatTextView

            /**
             * The views are looked up once per holder, so binding a row does not search the layout
             * again.
             */
            init {
                titleView = itemView.findViewById(ViewIds.tvTitle)
                subtitleView = itemView.findViewById(ViewIds.tvSubTitle)

            }

            fun getSubtitleView(): AppCompatTextView {
                return subtitleView
            }

            fun getTitleView(): AppCompatTextView {
                return titleView
            }


        }

    }

}
