/*
 * Drives the bottom menu's Products and Cart under Robolectric, from the shell that StandInRule
 * starts, and checks prices, badges, cart tabs and the orders on the rule's server. open picks a
 * bottom menu item and returns the screen it leads to. productRow finds a product's row by title
 * in the CustomerProductAdapter. cartTab picks, from the CartTabsFragment's child fragments, the
 * CartFragment of one eat-in, pick-up or delivery code. Some tests fill MyApplication's
 * class-level cart with Product objects before the shell starts, and the cart is cleared after
 * each test.
 */
package com.rennonex.android

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.plovtech.csespublic.R
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.cart.adapter.CustomerProductAdapter
import com.rennonex.android.fragments.orders.CartFragment
import com.rennonex.android.fragments.orders.CartTabsFragment
import com.rennonex.android.fragments.orders.ProductListFragment
import com.rennonex.android.reportit.model.EPDRecord
import com.rennonex.android.reportit.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The bottom menu's Products and Cart, from the program's start: the product list, a product's
 * detail or its city price, the cart and its checkout.
 */
@RunWith(RobolectricTestRunner::class)
class ProductsAndCartTest {
    /**
     * Every test starts the shell, signs in and reads server data through this rule; the
     * annotation sits on the getter, where JUnit looks for it.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Products added here stay in MyApplication's cart unless it is cleared, and would show in the
     * next test.
     */
    @After
    fun emptyCart() = MyApplication.clearCart()

    private fun open(shell: SlidingContent, item: Int): View {
        // Setting selectedItemId works as a tap, so the navigation listener swaps in that item's
        // screen.
        shell.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
        return standIn.screen(shell)!!.requireView()
    }

    /** The product list's rows once they show, and the row of the product of that title. */
    private fun productRow(shell: SlidingContent, title: String): View {
        // Casts the current screen, so it fails at once if the product list is not showing.
        val list = (standIn.screen(shell) as ProductListFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return standIn.await {
            // The adapter's products are read on every try, so the index follows the list as it
            // loads or is filtered. An absent title gives -1, for which no view holder is found,
            // so await keeps trying.
            val products = (list.adapter as CustomerProductAdapter).products
            list.findViewHolderForAdapterPosition(products.indexOfFirst { it.title == title })?.itemView
        }
    }

    /** The open cart's tab of that eat-in, pick-up or delivery code. */
    private fun cartTab(shell: SlidingContent, epdCode: String): View =
        (standIn.screen(shell) as CartTabsFragment).childFragmentManager.fragments.first { (it as CartFragment).epdCode == epdCode }.requireView()

    private fun checkout(shell: SlidingContent, epdCode: String) {
        // Checkout starts from the Cart menu item, so the cart tabs are opened first.
        open(shell, R.id.navigation_cart)
        cartTab(shell, epdCode).findViewById<View>(R.id.tvCheckout).performClick()
    }

    @Test
    fun aProductAddedFromItsDetailIsOrderedAtCheckoutAtTheCartsPrice() {
        // Starts the store from the given profile JSON, which sets the ₦ currency symbol used in
        // the prices below.
        val shell = standIn.startOnStore("{\"ProfileId\":\"101\",\"Title\":\"Green Hill School\",\"CurrencySymbol\":\"₦\"}")
        // A customer of Ibadan, where the exercise book has a city price of its own.
        standIn.signIn(shell, StandInRule.SECOND_CUSTOMER)
        open(shell, R.id.navigation_products)
        productRow(shell, "Exercise book").performClick()
        val detail = standIn.screen(shell)!!.requireView()
        // The detail shows the city price of the customer's city, ₦200.00.
        assertEquals("₦200.00", detail.findViewById<TextView>(R.id.tvPrice).text)
        detail.findViewById<View>(R.id.tvAddToCart).performClick()
        val added = standIn.dialog()
        // Adding to the cart shows a dialog and raises the badge to 1; the dialog's checkout
        // button leads to the cart.
        assertEquals(1, shell.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.navigation_cart)?.number)
        added.findViewById<View>(R.id.tvCheckout).performClick()

        val cart = standIn.screen(shell) as CartTabsFragment
        // The pick-up product counts in tab 1, "Pick Up".
        assertEquals("Pick Up (1)", cart.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.text)
        assertEquals("₦200.00", cartTab(shell, "P").findViewById<TextView>(R.id.tvTotalPrice2).text)
        cartTab(shell, "P").findViewById<View>(R.id.tvCheckout).performClick()
        // Checkout asks for confirmation before the order is placed.
        standIn.pressOk()
        assertEquals("Your order ORD-9001 is placed", standIn.dialogMessage())
        val order = standIn.server.data("orders").asJsonArray[0].asJsonObject
        // The order on the server belongs to the signed-in customer, 502, with PickupOrDelivery 2
        // for this pick-up tab and the city price as total.
        assertEquals("502", order["CustomerRecord"].asJsonObject["CustomerId"].asString)
        assertEquals("2", order["PickupOrDelivery"].asString)
        assertEquals("200.00", order["TotalPrice"].asString)
    }

    @Test
    fun aCityManagersNewCityPriceIsListed() {
        val shell = standIn.startOnStore()
        // Signed in as STAFF9, the list shows ₦190.00 for the exercise book before a city is
        // chosen.
        standIn.signIn(shell, StandInRule.STAFF9)
        val list = open(shell, R.id.navigation_products)
        assertEquals("₦190.00", productRow(shell, "Exercise book").findViewById<TextView>(R.id.tvPrice).text)
        list.findViewById<View>(R.id.txt_profilelanding_location).performClick()
        val cities = standIn.screen(shell)!!.requireView() as RecyclerView
        // Row 1 of the city list is Lagos; the list header shows it once the choice comes back.
        standIn.await { cities.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals("Lagos", standIn.await { list.findViewById<TextView>(R.id.txt_profilelanding_location).text.takeIf { it == "Lagos" } })

        productRow(shell, "Exercise book").performClick()
        val editor = standIn.screen(shell)!!.requireView()
        // Waits until the editor has loaded the current city price, so the new price set next is
        // not written over by that load.
        standIn.await { editor.findViewById<EditText>(R.id.tvCitySellingPrice).text.takeIf { it.isNotEmpty() } }
        editor.findViewById<EditText>(R.id.tvCitySellingPrice).setText("230")
        editor.findViewById<View>(R.id.btnSubmit).performClick()
        standIn.await { standIn.screen(shell) as? ProductListFragment }
        // The list shows the new price once it reloads, which is why the row is looked up again on
        // each try.
        assertEquals("₦230.00", standIn.await {
            productRow(shell, "Exercise book").findViewById<TextView>(R.id.tvPrice).text.takeIf { it == "₦230.00" }
        })
    }

    @Test
    fun theCartIsKeptForTheNextStart() {
        MyApplication.addToCart(Product(productId = 607, title = "Meat pie", epdRecord = EPDRecord("EP")))
        // The next start: a new process with no cart in memory, then the application and the launcher.
        MyApplication.cartItems = ArrayList()
        stopKoin()
        (RuntimeEnvironment.getApplication() as MyApplication).onCreate()
        val shell = standIn.startOnStore()

        // The cart saved before the restart is read back, so the badge shows 1 and the E tab lists
        // the product.
        assertEquals(1, shell.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.navigation_cart)?.number)
        open(shell, R.id.navigation_cart)
        val row = standIn.await { cartTab(shell, "E").findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0) }
        assertEquals("Meat pie", row.itemView.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun theOpenCartEmptiesWhenTheCartIsCleared() {
        MyApplication.addToCart(Product(productId = 601, title = "Exercise book", epdRecord = EPDRecord("P")))
        val shell = standIn.startOnStore()
        val tabs = open(shell, R.id.navigation_cart).findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("Pick Up (1)", tabs.getTabAt(1)!!.text)
        // The cart is cleared while the cart screen is open.
        MyApplication.clearCart()
        // Runs the work posted to the main thread, so the tab titles and list catch up with the
        // cleared cart.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Pick Up (0)", tabs.getTabAt(1)!!.text)
        assertEquals(0, cartTab(shell, "P").findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun checkoutAsksSignedOutUsersAndStaffToSignIn() {
        MyApplication.addToCart(Product(productId = 610, title = "Bottled water", epdRecord = EPDRecord("EPD")))
        val shell = standIn.startOnStore()
        // Signed out, checkout only asks to sign in.
        checkout(shell, "E")
        assertEquals("Please sign in to use this.", standIn.dialogMessage())
        standIn.pressOk()

        // A staff account, STAFF8, gets the same request, and no order reaches the server.
        standIn.signIn(shell, StandInRule.STAFF8)
        checkout(shell, "E")
        assertEquals("Please sign in to use this.", standIn.dialogMessage())
        assertEquals(0, standIn.server.data("orders").asJsonArray.size())
    }

    @Test
    fun theProductsStopLoadingWhenTheirCitiesDoNotCome() {
        val shell = standIn.startOnStore()
        // The server is stopped before the product list opens, so its requests, cities among them,
        // get no answer.
        standIn.server.stop()
        val list = open(shell, R.id.navigation_products)
        // Even with no answer, the progress view ends GONE rather than turning forever.
        standIn.await { list.findViewById<View>(R.id.progress).takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun aSearchWithNoHitsShowsTheNoDataTextUntilItIsEmptied() {
        val shell = standIn.startOnStore()
        val list = open(shell, R.id.navigation_products)
        // Waits for the list to load first, so the search filters loaded products.
        productRow(shell, "Exercise book")
        list.findViewById<EditText>(R.id.edtSearch).setText("chalk")
        val noData = standIn.await { list.findViewById<TextView>(R.id.txtNoData).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("No data found", noData.text)
        // Emptying the search brings the full list back.
        list.findViewById<EditText>(R.id.edtSearch).setText("")
        assertEquals("Exercise book", productRow(shell, "Exercise book").findViewById<TextView>(R.id.tvTitle).text)
    }
}
