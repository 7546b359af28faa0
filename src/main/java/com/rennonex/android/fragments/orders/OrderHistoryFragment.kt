/*
 * Shows order history as four tabs, each an OrderHistoryFragment2 filtered by a different order
 * status. init reads the collection center and the order date from the arguments and then builds
 * the pager. The nested adapter copies those values into every tab's arguments. The customer's
 * user type decides both the status codes and the tab titles.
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
import com.rennonex.android.reportit.model.CollectionCenterItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R

class OrderHistoryFragment: BaseFragmentDestma() {

  private var collectionCenter: CollectionCenterItem? = null;

  /**
   * Starts empty, but becomes null if the arguments hold the key with a null value. It is passed
   * to every tab either way.
   */
  private var orderDate: String? = "";

  private fun setupPager() {

    // A missing customerInfo or user type becomes an empty string, which takes the same branch as
    // every type other than "7".
    pagerAdapter = OrderHistoryPagerAdapter(childFragmentManager, collectionCenter, orderDate, customerInfo?.userType ?: "")
    requireView().findViewById<ViewPager>(ViewIds.viewpager).adapter = pagerAdapter;
    requireView().findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(
      requireView().findViewById<ViewPager>(ViewIds.viewpager)
    );

    // A limit of 4 covers all three pages beside the current one, so every tab's fragment stays
    // alive once it is created and switching tabs does not rebuild it.
    requireView().findViewById<ViewPager>(ViewIds.viewpager).offscreenPageLimit = 4

  }

  private var pagerAdapter: OrderHistoryPagerAdapter? = null;

  private fun onBackClick(view: View) {
    activity?.onBackPressed();
  }

  private fun init() {
    // The arguments must be read before setupPager, because the adapter copies these values when
    // it is built.
    if (arguments?.containsKey(CollectionCenterItem::class.java.simpleName) == true) {
      collectionCenter = arguments?.getParcelable(CollectionCenterItem::class.java.simpleName);
    }

    if (arguments?.containsKey("OrderDate") == true) {
      orderDate = arguments?.getString("OrderDate");
    }

    setupToolbar();
    setupPager();
  }

  private fun setupToolbar() {
    visible(requireView().findViewById(ViewIds.img_btn_ictoggle))

    requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(
      R.drawable.back_dark);

    requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener {
      onBackClick(it)
    };
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState);

    init();
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.fragment_order_history_base,
      container, false);
  }

  /**
   * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected tab reaches the resumed state;
   * the other tabs stop at started.
   */
  class OrderHistoryPagerAdapter(
    fm: FragmentManager,
    private val collectionCenterItem: CollectionCenterItem?,
    private val orderDate: String?,
    private val userStatus: String?
  ) :
  FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    lateinit var allFragment: OrderHistoryFragment2;
    lateinit var pendingFragment: OrderHistoryFragment2;
    lateinit var completedFragment: OrderHistoryFragment2;
    lateinit var cancelledFragment: OrderHistoryFragment2;

    /**
     * FragmentPagerAdapter calls this only when a page's fragment is not already held by the
     * fragment manager, so each lateinit field is set when its page is first built. Every tab gets
     * the same center and date and differs only in order_status: "" for All and "10" for Pending.
     */
    override fun getItem(position: Int): Fragment {
      when (position) {
        0 -> {
          allFragment = OrderHistoryFragment2();

          val bundle = Bundle();
          bundle.putParcelable(CollectionCenterItem::class.java.simpleName, collectionCenterItem);
          bundle.putString("OrderDate", orderDate);
          bundle.putString("order_status", "");
          allFragment.arguments = bundle;

          return allFragment;
        }
        1 -> {
          pendingFragment = OrderHistoryFragment2();

          val bundle = Bundle();
          bundle.putParcelable(CollectionCenterItem::class.java.simpleName, collectionCenterItem);
          bundle.putString("OrderDate", orderDate);
          bundle.putString("order_status", "10");
          pendingFragment.arguments = bundle;

          return pendingFragment;
        }
        2 -> {
          completedFragment = OrderHistoryFragment2();

          val bundle = Bundle();
          bundle.putParcelable(CollectionCenterItem::class.java.simpleName, collectionCenterItem);
          bundle.putString("OrderDate", orderDate);
          // The tab titled Completed gets order_status "1" for every user type. For user type "7"
          // that is this tab. For any other type it is tab 3, and this tab gets "4" instead.
          if (userStatus == "7") {
            bundle.putString("order_status", "1");
          }
          else {
            bundle.putString("order_status", "4");
          }
          completedFragment.arguments = bundle;

          return completedFragment;
        }
        3 -> {
          cancelledFragment = OrderHistoryFragment2();

          val bundle = Bundle();
          bundle.putParcelable(CollectionCenterItem::class.java.simpleName, collectionCenterItem);
          bundle.putString("OrderDate", orderDate);
          if (userStatus == "7") {
            bundle.putString("order_status", "-1");
          }
          else {
            bundle.putString("order_status", "1");
          }
          cancelledFragment.arguments = bundle;

          return cancelledFragment;
        }
      }

      return allFragment;
    }

    /**
     * This count must match the four cases handled in getItem and getPageTitle.
     */
    override fun getCount(): Int {
      return 4;
    }

    // User type "7" gets a Cancelled tab, the others an MTCC tab
    override fun getPageTitle(position: Int): CharSequence? {
      when (position) {
        0 -> return "All";
        1 -> return "Pending";
        2 -> return if (userStatus == "7") "Completed" else "MTCC";
        3 -> return if (userStatus == "7") "Cancelled" else "Completed";
      }

      return "All";
    }
  }
}
