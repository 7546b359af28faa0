/*
 * Shows a four-tab order history screen in which every tab is an OrderHistoryFragment6 built for
 * the same order date. The date comes from the "OrderDate" argument and is read once the activity
 * is created. It is handed to the pager adapter, which gives each child that date plus a fixed
 * "order_status" string. A TabLayout mirrors the pager using the adapter's page titles, and the
 * toolbar toggle is turned into a back button.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R

class OrderHistoryFragment5 : BaseFragmentDestma() {
    private var pagerAdapter: OrderHistoryPagerAdapter? = null
    /**
     * Stays "" when the arguments lack the key; getString can still yield null, which
     * setupViewPager turns back into "".
     */
    private var orderDate: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_history_base, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()
    }

    private fun init() {
        if (arguments?.containsKey("OrderDate") == true)
            orderDate = arguments?.getString("OrderDate")

        // Both steps call requireView, so they depend on onCreateView having inflated the layout;
        // running from onActivityCreated guarantees that.
        setupToolbar()
        setupViewPager()
    }

    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).let { toggle ->
            visible(toggle)

            toggle.setImageResource(R.drawable.back_dark)

            toggle.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun setupViewPager() {
        // The child fragment manager makes the tab fragments belong to this fragment, so they are
        // removed along with it.
        pagerAdapter = OrderHistoryPagerAdapter(childFragmentManager, orderDate ?: "")

        requireView().findViewById<ViewPager>(ViewIds.viewpager).let { viewpager ->
            viewpager.adapter = pagerAdapter
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).let { tabLayout ->
                tabLayout.setupWithViewPager(viewpager)
            }
            // With exactly four pages, a limit of 4 keeps every other page alive beside the
            // current one, so switching tabs does not tear down a created tab.
            viewpager.offscreenPageLimit = 4
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab reaches RESUMED and the
     * others stay STARTED. The lateinit fields hold the last instance created for each position.
     */
    open class OrderHistoryPagerAdapter(fm: FragmentManager, private var datetime: String) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        lateinit var allFragment: OrderHistoryFragment6
        lateinit var pendingFragment: OrderHistoryFragment6
        lateinit var completedFragment: OrderHistoryFragment6
        lateinit var cancelledFragment: OrderHistoryFragment6

        /**
         * FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
         * position, so each branch normally runs once per position. Each child gets the same
         * OrderDate and differs only in order_status, which is "" for position 0.
         */
        override fun getItem(position: Int): Fragment {
            when(position) {
                0 -> {
                    allFragment = OrderHistoryFragment6()
                    val bundle = Bundle()
                    bundle.putString("OrderDate", datetime)
                    bundle.putString("order_status", "")
                    allFragment.arguments = bundle
                    return allFragment
                }
                1 -> {
                    pendingFragment = OrderHistoryFragment6()
                    val bundle = Bundle()
                    bundle.putString("OrderDate", datetime)
                    bundle.putString("order_status", "10")
                    pendingFragment.arguments = bundle
                    return pendingFragment
                }
                2 -> {
                    completedFragment = OrderHistoryFragment6()
                    val bundle = Bundle()
                    bundle.putString("OrderDate", datetime)
                    bundle.putString("order_status", "12")
                    completedFragment.arguments = bundle
                    return completedFragment
                }
                3 -> {
                    cancelledFragment = OrderHistoryFragment6()
                    val bundle = Bundle()
                    bundle.putString("OrderDate", datetime)
                    bundle.putString("order_status", "1")
                    cancelledFragment.arguments = bundle
                    return cancelledFragment
                }
            }

            // Reached only for positions outside 0..3, which the pager does not request while
            // getCount returns 4.
            return allFragment
        }

        override fun getCount(): Int {
            return 4
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Titles are matched to pages by position alone, so reordering getItem means
            // reordering these too; any position outside 0..3 falls back to "All".
            var title = "All"

            when(position) {
                0 -> title = "All"
                1 -> title = "Pending"
                2 -> title = "OFD"
                3 -> title = "Completed"
            }

            return title
        }
    }
}
