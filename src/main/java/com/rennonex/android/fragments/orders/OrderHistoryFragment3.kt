/*
 * Shows a four-tab order history screen. After the activity is created, `init` turns the shared
 * toolbar button into a back arrow and then attaches a pager adapter to the ViewPager, linking the
 * TabLayout to it. The adapter builds one `OrderHistoryFragment4` per tab; the tabs differ only by
 * the "order_status" argument. Every setup step reads `view!!`, so it relies on `onCreateView`
 * having already inflated the layout.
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
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.plovtech.csespublic.R

class OrderHistoryFragment3: BaseFragmentDestma() {

    /**
     * Kept as a field so the adapter outlives `setupViewPager`; a new one is created each time
     * `init` runs.
     */
    private var pagerAdapter: OrderHistoryPagerAdapter? = null

    private fun setupViewPager() {
        // `childFragmentManager` scopes the tab fragments to this fragment, so they are torn down
        // with it rather than with the activity.
        pagerAdapter = OrderHistoryPagerAdapter(childFragmentManager)
        view!!.findViewById<ViewPager>(ViewIds.viewpager).adapter = pagerAdapter
        // `setupWithViewPager` takes the tab labels from `getPageTitle` and keeps tab taps and
        // page swipes in sync. It comes after the adapter assignment so the tabs have pages to
        // mirror.
        view!!.findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(ViewIds.viewpager))
        // With 4 pages and a limit of 4, every page lies within the retained range of any other,
        // so switching tabs does not rebuild a list.
        view!!.findViewById<ViewPager>(ViewIds.viewpager).offscreenPageLimit = 4
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun init() {
        // The toolbar is set up before the pager; both need the inflated view.
        setupToolbar()
        setupViewPager()
    }

    private fun setupToolbar() {
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { onBackClicked(it) }
    }

    /**
     * `onActivityCreated` runs after `onCreateView`, so `view` is non-null when `init`
     * dereferences it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `attachToRoot` is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_order_history_base, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT` lets only the visible tab reach RESUMED; the other
     * tabs stop at STARTED.
     */
    class OrderHistoryPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Each field holds the instance last built for its tab and is assigned only when `getItem`
         * runs for that position.
         */
        lateinit var allFragment: OrderHistoryFragment4
        lateinit var pendingFragment: OrderHistoryFragment4
        lateinit var completedFragment: OrderHistoryFragment4
        lateinit var cancelledFragment: OrderHistoryFragment4

        /**
         * `FragmentPagerAdapter` calls this only when the fragment manager has no fragment for the
         * position, and reuses that fragment afterwards.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> {
                    // Every tab uses the same fragment class; only the "order_status" string in
                    // its arguments differs.
                    allFragment = OrderHistoryFragment4()
                    val mBundle = Bundle()
                    mBundle.putString("order_status", "") // All
                    allFragment.arguments = mBundle
                    return allFragment
                }
                1 -> {
                    pendingFragment = OrderHistoryFragment4()
                    val mBundle = Bundle()
                    mBundle.putString("order_status", "10") // Pending
                    pendingFragment.arguments = mBundle
                    return pendingFragment
                }
                2 -> {
                    completedFragment = OrderHistoryFragment4()
                    val mBundle = Bundle()
                    mBundle.putString("order_status", "1") // Complete
                    completedFragment.arguments = mBundle
                    return completedFragment
                }
                3 -> {
                    cancelledFragment = OrderHistoryFragment4()
                    val mBundle = Bundle()
                    mBundle.putString("order_status", "-1") // Cancelled
                    cancelledFragment.arguments = mBundle
                    return cancelledFragment
                }
            }
            return allFragment
        }

        /**
         * This count must match the branches in `getItem` and `getPageTitle`.
         */
        override fun getCount(): Int = 4

        /**
         * Titles line up with `getItem` positions; for example, position 2 is "Completed" and gets
         * status "1".
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "All"
                1 -> "Pending"
                2 -> "Completed"
                3 -> "Cancelled"
                else -> "All"
            }
        }

    }
}
