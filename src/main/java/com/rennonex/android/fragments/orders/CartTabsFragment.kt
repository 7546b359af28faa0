/*
 * Shows the cart as three tabs, Eat In, Pick Up and Delivery, each a CartFragment built with the
 * code letter E, P or D. Once the activity exists, the fragment builds the pager, binds the
 * TabLayout to it and then writes item counts into the tab titles, selecting the first tab that
 * has items. Counts come from MyApplication.cartItems, by testing whether each item's epdRecord
 * code contains the tab's letter. refreshTabs reloads the pages the adapter holds and recomputes
 * the titles after the cart changes.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rennonex.android.MyApplication
import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.plovtech.csespublic.R

class CartTabsFragment : BaseFragmentDestma() {


    /**
     * Null until setupPager runs, so refreshTabs skips the page reloads before then.
     */
    private var pagerAdapter: CartPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_mycart_base, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        setupPager()

    }

    private fun updateTabTitles() {
        // Each count stays 0 if the cart is null or the counting throws.
        var eatInCount = 0
        var pickUpCount = 0
        var deliveryCount = 0

        try {
            // The check uses contains, so a code such as "EP" is counted under both Eat In and
            // Pick Up.
            eatInCount = MyApplication.cartItems?.count { it?.epdRecord?.code?.contains("E")?:false }?:0
            pickUpCount = MyApplication.cartItems?.count { it?.epdRecord?.code?.contains("P")?:false }?:0
            deliveryCount = MyApplication.cartItems?.count { it?.epdRecord?.code?.contains("D")?:false}?:0

        } catch (e:Exception) {
            e.printStackTrace()
        }

        // getTabAt returns null for a missing index, and the safe call then skips that title.
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)?.text = "Eat In ($eatInCount)"
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(1)?.text = "Pick Up ($pickUpCount)"
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(2)?.text = "Delivery ($deliveryCount)"

        // Picks the first tab with items: counts 0, 2 and 1 select Pick Up, and all zero falls
        // through to Delivery.
        if (eatInCount > 0)
            requireView().findViewById<ViewPager>(ViewIds.viewpager).setCurrentItem(0, true)
        else if (pickUpCount > 0)
            requireView().findViewById<ViewPager>(ViewIds.viewpager).setCurrentItem(1, true)
        else
            requireView().findViewById<ViewPager>(ViewIds.viewpager).setCurrentItem(2, true)
    }


    private fun setupPager() {
        pagerAdapter = CartPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(ViewIds.viewpager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.viewpager))
        // With only three pages, this limit keeps every page instantiated, so the adapter's
        // fragment references stay live for refreshTabs.
        requireView().findViewById<ViewPager>(ViewIds.viewpager).offscreenPageLimit = 3

        // Runs after setupWithViewPager, because that call rebuilds the tabs from the adapter and
        // would overwrite the titles.
        updateTabTitles()
    }

    fun refreshTabs() {
        pagerAdapter?.let {
            it.eatInFragment?.loadProducts()
            it.pickUpFragment?.loadProducts()
            it.deliveryFragment?.loadProducts()
        }

        updateTabTitles()
    }

    // 1: only the current fragment is resumed
    class CartPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

        /**
         * Set by getItem or instantiateItem; readable from outside but only assignable here.
         */
        var eatInFragment: CartFragment? = null
            private set
        var pickUpFragment: CartFragment? = null
            private set
        var deliveryFragment: CartFragment? = null
            private set

        /**
         * The FragmentManager calls this only when it holds no fragment for the position; any
         * position of 2 or more yields Delivery.
         */
        override fun getItem(position: Int): Fragment = when(position){
            0 -> { eatInFragment =  CartFragment("E"); eatInFragment!! }
            1 -> { pickUpFragment =  CartFragment("P"); pickUpFragment!! }
            else -> { deliveryFragment =  CartFragment("D"); deliveryFragment!! }
        }
        override fun getCount() = 3

        /**
         * FragmentPagerAdapter reuses fragments restored by the FragmentManager without calling
         * getItem, so the references are captured here too; as? leaves null for a
         * non-CartFragment.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            when (position) {
                0 -> eatInFragment = fragment as? CartFragment
                1 -> pickUpFragment = fragment as? CartFragment
                else -> deliveryFragment = fragment as? CartFragment
            }
            return fragment
        }
    }


}
