/*
 * Searches customers by free text, lists the matches and opens a chosen customer in the hosting
 * SlidingContent activity. When the activity exists, init wires the toolbar back button, the list
 * adapter and the search field. Pressing the keyboard's search action sends the customer-search
 * request on an IO thread and handles the reply on the main thread. A progress bar shows for the
 * request and hides on success or on error. A successful reply replaces the whole list, and each
 * subscription is added to the base fragment's compositeDisposable.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.CustomerRecord
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import de.hdodenhof.circleimageview.CircleImageView

class MemberSearchFragment: BaseFragmentDestma() {

    /**
     * Null until setupAdapter runs; the reply handler reaches it with a safe call.
     */
    private var adapter:MemberListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_member_search, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init(){
        setupToolbar()
        setupAdapter()

        requireView().findViewById<AppCompatEditText>(ViewIds.edtSearch).setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchMembers(requireView().findViewById<AppCompatEditText>(ViewIds.edtSearch).text.toString())
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return@setOnEditorActionListener false
        }
    }

    private fun searchMembers(query:String) {
        showProgress()
        // Requires an attached fragment; the !! throws otherwise.
        val context = activity!!
        // Sends the logged-in customer's token, or an empty string when customerInfo or its token
        // is null, plus the device token.
        val disposable = ApiClient.getClient(context)
            .create(MarketApiService::class.java).memberSearch("customer-search",query,customerInfo?.token?:"",Utils.getDeviceToken(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                hideProgress()
                // Only a reply with status true changes the list; null records become an empty
                // list, which clears it, while false or null status keeps the previous results.
                if (resp != null && resp.status == true) {
                    adapter?.updateRecords(resp.records?: listOf())
                }
            },{
                // Errors are only logged, so the list keeps its previous contents.
                it.printStackTrace()
                hideProgress()
            })
        compositeDisposable.add(disposable)
    }

    private fun setupAdapter() {
        // On a click, the record travels as a Parcelable keyed by the class's simple name; the
        // host must be SlidingContent, or the cast throws.
        adapter = MemberListAdapter(mutableListOf()) {
            val bundle = Bundle()
            bundle.putParcelable(CustomerRecord::class.java.simpleName,it)
            (activity as SlidingContent).OpenCompanyListing(bundle,114)
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
    }
    private fun setupToolbar(){
        // The toolbar toggle icon is turned into a back button.
        visible(requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle))
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    fun showProgress() {
        visible(requireView().findViewById<ProgressBar>(ViewIds.progress))
    }

    fun hideProgress() {
        gone(requireView().findViewById<ProgressBar>(ViewIds.progress))
    }

    class MemberListAdapter(val records:MutableList<CustomerRecord>,val listener: (CustomerRecord)->Unit) : RecyclerView.Adapter<MemberListAdapter.MemberViewHolder>(){

        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): MemberViewHolder {
            val myInflater = LayoutInflater.from(viewGrounp.context)
            return MemberViewHolder(myInflater.inflate(R.layout.cell_member_customer_item,
                viewGrounp,false))
        }

        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            val record = records[position]
            holder.avatar.loadImage(record.photoThumbFileName?:"")
            // A null first name makes the whole text null, which leaves the field blank; "Ann" and
            // "Lee" give "Ann Lee".
            holder.nameText.text = record.firstName?.plus(" ")?.plus(record.lastName)
            // A missing account id shows as "Membership ID: " with nothing after it.
            holder.membershipText.text = "Membership ID: "+(record.accountId?:"")
            holder.phoneText.text = record.phone
            holder.emailText.text =  record.email
        }

        /**
         * The old size is read before clearing: with 5 old and 3 new records, items 0 to 4 are
         * removed, then 0 to 2 are inserted.
         */
        fun updateRecords(mList:List<CustomerRecord>){
            val range = records.size
            records.clear()
            notifyItemRangeRemoved(0,range)
            records.addAll(mList)
            notifyItemRangeInserted(0,records.size)
        }

        override fun getItemCount() = records.size

        /**
         * Declared inner so that clicks can read the adapter's records and listener.
         */
        inner class MemberViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
            val avatar = itemView.findViewById<CircleImageView>(ViewIds.iv_profile)
            val nameText = itemView.findViewById<TextView>(ViewIds.txt_profile_name)
            val membershipText = itemView.findViewById<TextView>(ViewIds.txt_membership_id)
            val emailText = itemView.findViewById<TextView>(ViewIds.txt_profile_email)
            val phoneText = itemView.findViewById<TextView>(ViewIds.txt_profile_phone)

            private val cardLayout = itemView.findViewById<ConstraintLayout>(ViewIds.clParent)

            init {
                cardLayout.setOnClickListener{
                    // adapterPosition is NO_POSITION while the item is being removed or rebound;
                    // indexing records with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    listener(records[adapterPosition])
                }
            }
        }
    }
}
