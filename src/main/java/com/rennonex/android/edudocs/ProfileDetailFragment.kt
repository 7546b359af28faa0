/*
 * Shows a profile detail screen. onCreateView inflates the layout. Once the activity is created,
 * init turns the shared toolbar button into a back arrow that calls the activity's back handling,
 * and it takes the Records object passed in the fragment arguments.
 */
package com.rennonex.android.edudocs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.rennonex.android.ViewIds
import com.rennonex.android.model.Records
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R

class ProfileDetailFragment : BaseFragmentDestma() {

    private var record: Records? = null

    private fun init() {
        setupToolbar()
        val b = arguments
        // The argument key is the simple class name of Records, so the caller must store the
        // record under that same key. If there are no arguments or no such key, record stays null.
        if(b!=null && b.containsKey(Records::class.java.simpleName))
            record = b.getSerializable(Records::class.java.simpleName) as Records?

    }

    private fun setupData() {
        record?.let { data ->

        }
    }

    private fun setupToolbar() {
        val backBtn = requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle)
        backBtn.visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here rather than in onCreateView, because setupToolbar uses requireView, which
        // needs the view that onCreateView has already returned.
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_detail_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
