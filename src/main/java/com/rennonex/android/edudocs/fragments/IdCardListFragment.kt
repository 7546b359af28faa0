/*
 * Shows the ID cards stored in the local database as a list of title-and-photo rows, with a back
 * button and an add button that both hand control to the hosting SlidingContent activity. Loading
 * starts from onViewCreated. The database LiveData feeds onIdCardsChanged, which replaces the
 * adapter's contents and switches between the list and the empty-state text. A local broadcast on
 * "action.broadcast_idcard" with the "Title" flag set runs the same load again; the receiver is
 * registered in onStart and removed in onDestroyView. Tapping a row passes the chosen card to the
 * activity as a Parcelable.
 */
package com.rennonex.android.edudocs.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.edudocs.IDCard
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_idcard_list.*

class IdCardListFragment : BaseFragmentDestma() {
    // Null until setupAdapter runs, so updateEmptyState counts zero items before then.
    private var adapter: IdCardAdapter ?= null

    // Reloads the ID cards when a broadcast with the "Title" flag set arrives
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = intent?.extras
            if (bundle != null) {
                if (bundle.containsKey("Title") && bundle.getBoolean("Title")) {
                    loadIdCards()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_idcard_list, container, false)
    }

    // LocalBroadcastManager.unregisterReceiver removes every filter registered for this receiver,
    // including those added by repeated onStart calls. It goes with the view, which a reload needs.
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterReceiver()
    }

    // Registration uses context!!, so it throws if the fragment has no context when it starts.
    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(context!!).registerReceiver(refreshReceiver, IntentFilter("action.broadcast_idcard"))
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(refreshReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        setupAdapter()
        loadIdCards()
        setupAddButton()
    }

    private fun setupAdapter() {
        // The card is stored under the simple name of the IDCard class. The cast throws
        // ClassCastException if the host activity is not a SlidingContent.
        adapter = IdCardAdapter(mutableListOf()) { selectedItem ->
            val bundle = Bundle()
            bundle.putParcelable(IDCard::class.java.simpleName, selectedItem)
            (activity as SlidingContent).OpenCompanyListing(bundle, 169)
        }
        recyclerView.adapter = adapter
    }

    private fun setupAddButton() {
        tvAdd.setOnClickListener {
            (activity as SlidingContent).OpenCompanyListing(null, 166)
        }
    }

    // Each call adds another observer to the DAO's LiveData, bound to viewLifecycleOwner so it is
    // removed when the view is destroyed. If the database or the DAO is null, nothing is observed
    // and the progress bar stays visible.
    private fun loadIdCards() {
        showProgress()
        val database = getAppDatabase()
        database?.eduDocsDao()?.getIDCardsLiveData()?.observe(viewLifecycleOwner, Observer {
            onIdCardsChanged(it)
        })
    }

    // A null emission is ignored, so the progress bar stays shown until a real list arrives, even
    // an empty one.
    private fun onIdCardsChanged(idCards: List<IDCard>?) {
        if (idCards == null)
            return
        hideProgress()
        adapter?.replaceItems(idCards)
        updateEmptyState()
    }

    // An empty list, or no adapter, shows txtNoData and hides the list; otherwise the reverse.
    private fun updateEmptyState() {
        val itemCount = adapter?.items?.size ?: 0
        if (itemCount > 0) {
            txtNoData.gone()
            recyclerView.visible()
        } else {
            txtNoData.visible()
            recyclerView.gone()
        }
    }

    private fun setupToolbar() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    // The synthetic view lookup is null when the fragment has no view, and then nothing happens.
    fun showProgress() {
        val progress: ProgressBar? = this.progress
        progress?.visible()
    }

    fun hideProgress() {
        val progress: ProgressBar? = this.progress
        progress?.gone()
    }

    private inner class IdCardAdapter(val items: MutableList<IDCard>, val onItemSelected: (item: IDCard) -> Unit) : RecyclerView.Adapter<IdCardAdapter.IdCardViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdCardViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_title_subtitle_photo_item, parent, false)
            return IdCardViewHolder(view)
        }

        override fun onBindViewHolder(holder: IdCardViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text = item.qrCode ?: ""
            holder.imageView.loadImage(item.cardPath ?: "")
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Clears and then refills the list, sending a separate notification for each range. With 3
         * old cards and 2 new ones, positions 0 to 2 are removed and then positions 0 to 1 are
         * inserted.
         */
        fun replaceItems(mList: List<IDCard>) {
            val count = items.size
            items.clear()
            notifyItemRangeRemoved(0, count)
            items.addAll(mList)
            notifyItemRangeInserted(0, items.size)
        }

        inner class IdCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: AppCompatImageView = itemView.findViewById(R.id.ivImage)
            val titleView: AppCompatTextView = itemView.findViewById(R.id.tvTitle)

            init {
                itemView.setOnClickListener {
                    // adapterPosition is -1 while the row is detached or waiting for layout.
                    // getOrNull then returns null and the click is ignored.
                    val item = items.getOrNull(adapterPosition) ?: return@setOnClickListener
                    onItemSelected.invoke(item)
                }
            }
        }
    }
}
