/*
 * Lists pickup and delivery contacts fetched from the market API, with a back button and an add
 * button in the toolbar. init sets up the toolbar and add button, attaches an initially empty
 * adapter, and then starts the request. When the reply arrives on the main thread, the adapter's
 * contents are replaced and either the list or the no-data text is shown. Tapping a row or the add
 * button opens the company listing through the hosting SlidingContent with the code 126; a row tap
 * also passes the tapped contact in a bundle.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.PickupDeliveryContactItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_delivery_pickup_contact_list.*

class PickupDeliveryContactFragment : BaseFragmentDestma() {


    // The recycler view is set up before loading, so the reply always finds an adapter to update.
    private fun init(){

        setupToolbar()
        visible(img_btn_icsetting)
        img_btn_icsetting.setImageResource(R.drawable.ic_action_add_rount_white)
            // Passes a null bundle, whereas a row tap passes the tapped contact keyed by its class
            // simple name. The cast fails if the host activity is not a SlidingContent.
            img_btn_icsetting.setOnClickListener {
                (activity as SlidingContent).OpenCompanyListing(null, 126)
            }


        setupRecyclerView()
        loadPickupDeliveryContacts()
    }

    private fun setupRecyclerView() {

        // Handed to the adapter, which owns and mutates it from then on in updateItems.
        val mList: ArrayList<PickupDeliveryContactItem> = arrayListOf()

        adapter = PickupDeliveryContactAdapter(mList){
            val bundle = Bundle()
            bundle.putParcelable(PickupDeliveryContactItem::class.java.simpleName, it)
            (activity as SlidingContent).OpenCompanyListing(bundle, 126)
        }
        recyclerView.adapter = adapter
        // activity!! throws if the fragment is not attached at this point.
        recyclerView.addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))
    }

    private fun setupToolbar(){

        visible(img_btn_ictoggle)
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    // Stays null until setupRecyclerView runs; the load callback reaches it only through safe
    // calls.
    private var adapter: PickupDeliveryContactAdapter? = null

    // items is mutated in place by updateItems, and listener receives the contact behind a tapped
    // row.
    class PickupDeliveryContactAdapter(val items: MutableList<PickupDeliveryContactItem>,
                                val listener: (PickupDeliveryContactItem) -> Unit)
        : RecyclerView.Adapter<PickupDeliveryContactAdapter.ContactViewHolder>(){

        inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val ivImage: CircleImageView = itemView.findViewById(ViewIds.ivImage)
            val tvTitle: AppCompatTextView = itemView.findViewById(ViewIds.tvTitle)
            val tvMobile: AppCompatTextView = itemView.findViewById(ViewIds.tvMobile)
            val tvAddress: AppCompatTextView = itemView.findViewById(ViewIds.tvAddress)

            init {
                itemView.setOnClickListener {
                    // adapterPosition is NO_POSITION while the holder is being removed or has not
                    // been laid out yet, so such taps are ignored instead of indexing items with
                    // -1.
                    if (adapterPosition != RecyclerView.NO_POSITION) listener(items[adapterPosition])
                }
            }
        }

        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): ContactViewHolder{

            val view = LayoutInflater.from(viewGrounp.context)
                .inflate(R.layout.cell_delivery_pickup_contact_item, viewGrounp, false)
            return ContactViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {

            val item = items[position]
            holder.ivImage.loadImage(item.photoThumbFileName ?: "")
            holder.tvTitle.text = item.firstName + " " + item.lastName
            holder.tvMobile.text = item.phone
            holder.tvAddress.text = item.fullAddress
        }

        /**
         * Replaces the whole content without diffing. For example, with 3 old items and 5 new
         * ones, it notifies removal of the range starting at 0 with count 3, then insertion of 5
         * items starting at 0.
         */
        fun updateItems(mList: List<PickupDeliveryContactItem>){

            val oldItemCount = items.size
            items.clear()
            this.notifyItemRangeRemoved(0, oldItemCount)

            items.addAll(mList)
            this.notifyItemRangeInserted(0, items.size)
        }
    }


    // Runs the request on the IO scheduler and handles the reply on the main thread. The
    // subscription goes into the base class's compositeDisposable, and the progress view is hidden
    // on both success and error.
    fun loadPickupDeliveryContacts(){

        showProgress()

        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(
                MarketApiService::class.java).getPickupDeliveryContactList(
                "sp_delivery_pickup_people-list",
                customerInfo?.token ?: "", "",
                Utils.getDeviceToken(activity!!)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgress()
                    if (it != null) {
                        // Skips the update when the reply arrives after the view was destroyed,
                        // because the synthetic views would no longer exist.
                        if (view != null) {
                            // A null records field is treated as an empty list, which then shows
                            // the no-data text.
                            adapter?.updateItems(it.records ?: emptyList())

                            if (adapter?.items?.isEmpty() == true) {
                                visible(txtNoData)
                                gone(recyclerView)
                            } else {
                                visible(recyclerView)
                                gone(txtNoData)
                            }
                        }
                    }
                }
                ) {
                    // On error, the list and the no-data text keep whatever visibility they had
                    // before.
                    it.printStackTrace()
                    hideProgress()
                })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
             = inflater.inflate(R.layout.fragment_delivery_pickup_contact_list, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Helper functions
     */
    fun hideProgress(){
        // Both progress helpers do nothing when the progress view reference is null.
        progress?.let {
            gone(it)
        }
    }

    fun showProgress(){
        progress?.let {
            visible(it)
        }
    }

}
