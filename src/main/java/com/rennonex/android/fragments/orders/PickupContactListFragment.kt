/*
 * Shows a list of pickup and delivery contacts fetched from a remote API and lets the user choose
 * one for the hosting activity. When the activity is created, init wires the toolbar, location
 * text, list adapter and profile header, then loadContacts sends the request on the IO scheduler.
 * The result is delivered on the main thread to onContactsLoaded or onContactsError, and both hide
 * the progress bar that loadContacts showed. Tapping a row or the profile header passes a contact
 * item to the activity, which must be a SlidingContent, and then navigates back.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.plovtech.csespublic.R
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.loadRoundImage
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.PickupDeliveryContactItem
import com.rennonex.android.reportit.model.PickupDeliveryContactListRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PickupContactListFragment : BaseFragmentDestma() {

    /**
     * Stays null until setupRecyclerView runs, which is why the load callback reaches it through
     * safe calls.
     */
    private var adapter: ContactAdapter? = null

    private fun onContactsLoaded(rs: PickupDeliveryContactListRS?) {
        hideProgress()
        // The response can arrive after the view is destroyed; returning here keeps the
        // requireView calls below from throwing.
        if (rs == null || view == null) {
            return
        }
        // A null records field becomes an empty list, so it leads to the no-data state rather than
        // leaving stale rows.
        adapter?.replaceItems(rs.records ?: emptyList())
        // Exactly one of the no-data text and the list is visible after each successful load.
        if (adapter?.items?.isEmpty() == true) {
            requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData).visible()
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).gone()
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visible()
            requireView().findViewById<AppCompatTextView>(ViewIds.txtNoData).gone()
        }
    }

    /**
     * Only the progress bar changes, so the list and no-data text keep whatever visibility they
     * had before.
     */
    private fun onContactsError(e: Throwable) {
        e.printStackTrace()
        hideProgress()
    }

    private fun setupRecyclerView() {
        // The adapter keeps this list as its items and replaceItems changes it in place.
        val contactList = mutableListOf<PickupDeliveryContactItem>()
        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a SlidingContent.
        adapter = ContactAdapter(contactList) {
            (activity as SlidingContent).updateUpdateDeliveryPickup(it)
            activity?.onBackPressed()
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(activity!!,
                DividerItemDecoration.VERTICAL))
    }

    private fun onProfileClicked(view: View) {
        // Instead of a row from the list, the profile header sends a new item built from the
        // string "0".
        val updateDeliveryPickUpEvent = PickupDeliveryContactItem("0")
        (activity as SlidingContent).updateUpdateDeliveryPickup(updateDeliveryPickUpEvent)
        activity?.onBackPressed()
    }

    /**
     * The adapter is created before the request goes out, so the response has somewhere to go when
     * it arrives.
     */
    private fun init() {
        setupToolbar()
        showLocation()
        setupRecyclerView()
        loadContacts()
        // The header is shown only when customer info exists. The name is set only if firstName is
        // non-null; otherwise the text becomes null.
        customerInfo?.let { customerInfo ->
            requireView().findViewById<RelativeLayout>(ViewIds.rlUserProfile).visible()
            val imageView: AppCompatImageView? = requireView().findViewById(ViewIds.ivUserImage)
            imageView!!.loadRoundImage(customerInfo.photo ?: "")
            requireView().findViewById<AppCompatTextView>(ViewIds.tvUserName).text = customerInfo.firstName?.let { it + " " + customerInfo.lastName }
            requireView().findViewById<AppCompatTextView>(ViewIds.tvUserMembershipId).text = "Membership ID: " + customerInfo.accountId
        }
        // The click listener is attached even when the header stays hidden because there is no
        // customer info.
        requireView().findViewById<RelativeLayout>(ViewIds.rlUserProfile).setOnClickListener { onProfileClicked(it) }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun setupToolbar() {
        // The toggle button acts as a back button on this screen
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { onBackClicked(it) }
    }

    fun loadContacts() {
        showProgress()
        // Without customer info, the token and city id are sent as empty strings rather than
        // skipping the request.
        val apiService = ApiClient.getClient(activity!!).create(MarketApiService::class.java)
        val authToken = customerInfo?.token ?: ""
        val cityId = customerInfo?.cityId ?: ""
        val clientMobileDeviceId = Utils.getDeviceToken(activity!!)
        // Callbacks are observed on the main thread because they touch views.
        val disposable: Disposable = apiService.getPickupDeliveryContactList("sp_delivery_pickup_people-list",
                authToken, cityId, clientMobileDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContactsLoaded, this::onContactsError)
        // Kept in compositeDisposable so it can be disposed along with the fragment's other
        // subscriptions.
        compositeDisposable.add(disposable)
    }

    /**
     * The listener receives the tapped item; items is the same list the fragment passed in.
     */
    class ContactAdapter(
            val items: MutableList<PickupDeliveryContactItem>,
            val listener: (PickupDeliveryContactItem) -> Unit) : RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {

        inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val imageView = itemView.findViewById<AppCompatImageView>(ViewIds.ivMeImage)
            val nameView = itemView.findViewById<AppCompatTextView>(ViewIds.tvDeliveryManName)
            val addressView = itemView.findViewById<AppCompatTextView>(ViewIds.tvDeliveryManMembershipId)

            init {
                itemView.setOnClickListener { onItemClicked(this@ContactAdapter, this, it) }
            }

            private fun onItemClicked(adapter: ContactAdapter, holder: ContactViewHolder, view: View) {
                // A tap can land while the holder has no adapter position, for example during a
                // change, and indexing with NO_POSITION (-1) would throw.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                adapter.listener.invoke(items[holder.adapterPosition])
            }

        }

        /**
         * Removal and insertion are reported separately. With 3 old and 5 new items, rows 0 to 2
         * are removed and rows 0 to 4 are inserted.
         */
        fun replaceItems(mList: List<PickupDeliveryContactItem>) {
            val oldCount = items.size
            items.clear()
            notifyItemRangeRemoved(0, oldCount)
            items.addAll(mList)
            notifyItemRangeInserted(0, items.size)
        }

        override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
            val item = items[position]
            holder.imageView.loadImage(item.photoThumbFileName ?: "")
            holder.nameView.text = item.firstName + " " + item.lastName
            holder.addressView.text = item.fullAddress
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): ContactViewHolder {
            val inflater = LayoutInflater.from(viewGrounp.context)
            val itemView = inflater.inflate(R.layout.cell_delivery_pickup_by_item, viewGrounp, false)
            return ContactViewHolder(itemView)
        }

    }

    /**
     * Reads customer info from the activity rather than the fragment's own customerInfo, and uses
     * a fixed place name when it is null.
     */
    fun showLocation() {
        val userFullLocation = (activity as SlidingContent).customerInfo
        val locTextView = requireView().findViewById<AppCompatTextView>(ViewIds.txt_profilelanding_location)
        if (userFullLocation != null) {
            locTextView.text = userFullLocation.userLocationFull
        } else {
            locTextView.text = "Ibadan, Oyo, Nigeria"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_delivery_pickup_contact_list_selection, container, false)
    }

    /**
     * init needs the view from onCreateView, which exists by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Both progress helpers are no-ops when the view is gone, so late callbacks can call them.
     */
    fun showProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progress)?.visible()
    }

    fun hideProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progress)?.gone()
    }
}
