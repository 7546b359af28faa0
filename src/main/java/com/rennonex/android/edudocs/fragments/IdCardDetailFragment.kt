/*
 * Shows one ID card that the caller passes in the fragment arguments. After the view is created,
 * onViewCreated runs initialize. That method wires the toolbar back button, reads the IDCard
 * parcelable and fills in the QR code text and an image pager. The pager always gets two paths,
 * front then back, and each one prefers the local copy when it is non-empty. Every helper reaches
 * views through requireView(), so the helpers may only run while the view exists.
 */
package com.rennonex.android.edudocs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.rennonex.android.ViewIds
import com.rennonex.android.edudocs.IDCard
import com.rennonex.android.edudocs.adapter.ImagePagerAdapter
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R
import androidx.viewpager.widget.ViewPager

class IdCardDetailFragment : BaseFragmentDestma() {

    /**
     * This is null until initialize reads the arguments, and it stays null if the key is missing.
     * In that case setupData leaves the screen unfilled.
     */
    private var idCard: IDCard? = null
    private var pagerAdapter: ImagePagerAdapter? = null

    //region Private Methods

    private fun setupViewPager(images: List<String>) {
        // The pages are owned by childFragmentManager, so their lifecycle follows this fragment
        // rather than the activity.
        pagerAdapter = ImagePagerAdapter(childFragmentManager, images)
        requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter = pagerAdapter
        // The tab strip is linked after the adapter is set, so it builds one tab per image.
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(requireView().findViewById(ViewIds.viewPager))
    }

    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener(::onBackClicked)
    }

    private fun initialize() {
        setupToolbar()
        // The key is the simple class name, so the caller must store the card under that same
        // string.
        if (arguments?.containsKey(IDCard::class.java.simpleName) == true) {
            idCard = arguments?.getParcelable(IDCard::class.java.simpleName)
        }
        setupData()
    }

    private fun setupData() {
        idCard?.apply {
            requireView().findViewById<TextView>(ViewIds.tvQRCode).text = qrCode ?: ""
            // The list always holds two entries. A missing path becomes "" instead of being
            // dropped, so the pager still shows two pages.
            val images: MutableList<String> = mutableListOf()
            // Prefer the locally stored card images over the remote ones
            if (!cardPathLocal.isNullOrEmpty()) images.add(cardPathLocal ?: "")
            else images.add(cardPath ?: "")
            // For example, an empty cardPathBackLocal and a set cardPathBack produce a list of the
            // local or remote front path, then the remote back path.
            if (!cardPathBackLocal.isNullOrEmpty()) images.add(cardPathBackLocal ?: "")
            else images.add(cardPathBack ?: "")
            setupViewPager(images)
        }
    }

    //endregion

    //region Click Events

    private fun onBackClicked(view: View) {
        // If the fragment is detached, activity is null and the click does nothing.
        activity?.onBackPressed()
    }

    //endregion

    //region Event Handlers

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_idcard_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion
}
