/*
 * Shows a tools menu of three fixed entries, each with a title string and an icon, plus a back
 * button that hands control to the hosting activity. Selecting an entry puts its id in a bundle
 * under "screen_type" and asks the SlidingContent host to open the screen for that same id.
 */
package com.rennonex.android.edudocs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.edudocs.SettingMenuItem
import com.rennonex.android.edudocs.adapter.SettingMenuAdapter
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_tools.*

class ToolsFragment : BaseFragmentDestma() {

    private var menuAdapter: SettingMenuAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Runs from onViewCreated because the synthetic view references used in each step need the
    // inflated layout.
    private fun init() {
        setupToolbar()
        setupNone()
        loadMenuItems()
    }

    private fun setupNone() {
    }


    private fun setupToolbar() {
        txt_title.text = getString(R.string.str_bottom_menu_tools)
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun loadMenuItems() {
        val menuItems = mutableListOf<SettingMenuItem>()

        val studentIdCardTitle = getString(R.string.tools_verify_student_idcard)
        menuItems.add(SettingMenuItem(163, studentIdCardTitle, R.drawable.icn_idcard_student))

        val staffIdCardTitle = getString(R.string.tools_verify_staff_idcard)
        menuItems.add(SettingMenuItem(164, staffIdCardTitle, R.drawable.icn_idcard_staff))

        val myIdCardTitle = getString(R.string.tools_my_idcard)
        menuItems.add(SettingMenuItem(165, myIdCardTitle, R.drawable.icn_idcard_downloaded))

        // Ids 163, 164 and 165 all make the same call, passing their own id both in the bundle and
        // as the second argument. Any other id shows the coming-soon toast. The cast throws
        // ClassCastException if the host activity is not a SlidingContent.
        menuAdapter = SettingMenuAdapter {
            val bundle = Bundle()
            bundle.putInt("screen_type", it.id)
            when(it.id) {
                163 -> {
                    (activity as SlidingContent).OpenCompanyListing(bundle, it.id)
                }
                164 -> {
                    (activity as SlidingContent).OpenCompanyListing(bundle, it.id)
                }
                165 -> {
                    (activity as SlidingContent).OpenCompanyListing(bundle, it.id)
                }
                else -> {
                    // No toast appears once the fragment has lost its context.
                    context?.let {
                        it.showToast(getString(R.string.coming_soon))
                    }
                }
            }
        }

        // The items are given to the adapter before it is attached to recyclerView, so the list's
        // first layout can draw them.
        menuAdapter?.addItems(menuItems)
        recyclerView.adapter = menuAdapter
    }

}
