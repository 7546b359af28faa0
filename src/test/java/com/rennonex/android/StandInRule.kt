package com.rennonex.android

import android.app.Activity
import android.app.Dialog
import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.Activity_Splash
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.eafro.presentation.SelectionOfeAfroActivity
import com.rennonex.android.fragments.g0.article.HomeAdapter
import com.rennonex.android.fragments.destma.AdminLoginFragment
import com.rennonex.android.fragments.home.HomeFragment
import com.rennonex.android.fragments.orders.CartFragment
import com.rennonex.android.fragments.orders.CartTabsFragment
import com.rennonex.android.fragments.orders.OrderDetailFragment
import com.rennonex.android.reportit.model.EPDRecord
import com.rennonex.android.reportit.model.Product
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rennonex.android.utils.PreferenceConnector
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.BackendStandIn
import java.nio.file.Paths

/**
 * Runs each test against a fresh backend stand-in on this machine, with the app's "api.base.url"
 * and "edudocs.base.url" pointed at it, and stops the Koin that each test's MyApplication starts.
 */
class StandInRule : ExternalResource() {
    companion object {
        /** The stand-in's accounts (backend-data.json), all with the password PASSWORD. */
        const val CUSTOMER = "customer@example.com"
        /** Another customer, living in Ibadan. */
        const val SECOND_CUSTOMER = "musa@example.com"
        const val STAFF7 = "staff7@example.com"
        const val STAFF8 = "staff8@example.com"
        const val STAFF9 = "staff9@example.com"
        const val STAFF10 = "staff10@example.com"
        const val PASSWORD = "secret1"
    }

    lateinit var server: BackendStandIn

    override fun before() {
        server = BackendStandIn.start(0, Paths.get(BackendStandIn.DATA_FILE))
        System.setProperty("api.base.url", server.baseUrl())
        System.setProperty("edudocs.base.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        stopKoin()
        // The local broadcast manager is one per process: a new test starts with none, so that
        // the screens of the tests before it, which stay resumed, hear nothing more.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs the main looper, which Robolectric pauses, until the requests on io threads have answered
     * and value gives non-null, for at most millis.
     */
    fun <T> await(millis: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came within $millis ms")
    }

    fun homeList(shell: SlidingContent): RecyclerView =
        (shell.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment).requireView().findViewById(R.id.recyclerView)

    /**
     * The titles of the home feed's sections, once the shell's home screen shows them.
     */
    fun homeSections(shell: SlidingContent): List<String> {
        val adapter = await { (homeList(shell).adapter as HomeAdapter).takeIf { it.itemCount > 0 } }
        return (0 until adapter.itemCount).map { adapter.getItem(it).title }
    }

    /**
     * Starts the program at its launcher and returns the entry screen it opens.
     */
    fun startToEntryScreen(): SelectionOfeAfroActivity {
        val splash = Robolectric.buildActivity(Activity_Splash::class.java).setup().get()
        val next = await { shadowOf(splash).nextStartedActivity }
        return Robolectric.buildActivity(SelectionOfeAfroActivity::class.java, next).setup().get()
    }

    /**
     * The store chosen earlier, as the entry screen saves it; then the program's start, which
     * opens the shell.
     */
    fun startOnStore(storeJson: String = "{\"ProfileId\":\"101\",\"Title\":\"Green Hill School\"}"): SlidingContent {
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "pref_store", storeJson)
        return launch()
    }

    /** The launcher, as that intent (or the device) starts it, and the shell it opens. */
    fun launch(intent: Intent? = null): SlidingContent {
        val splash = Robolectric.buildActivity(Activity_Splash::class.java, intent).setup().get()
        val next = await { shadowOf(splash).nextStartedActivity }
        check(next.component?.className == SlidingContent::class.java.name) { "the launcher opened $next" }
        return Robolectric.buildActivity(SlidingContent::class.java, next).setup().get()
    }

    /** The activity made again from what it saved, as after a rotation or in a restored process. */
    fun <T : Activity> remake(activity: T): T {
        val state = Bundle()
        Instrumentation().callActivityOnSaveInstanceState(activity, state)
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The screen the shell shows now. */
    fun screen(shell: SlidingContent): Fragment? {
        shell.supportFragmentManager.executePendingTransactions()
        return shell.supportFragmentManager.findFragmentById(R.id.container)
    }

    /** Opens the side menu and taps the entry of that title. */
    fun openDrawerEntry(shell: SlidingContent, title: String) {
        shell.toggle()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shell.findViewById<ListView>(R.id.listMenu)
        val position = (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it) == title }
            ?: throw AssertionError("no drawer entry $title in " + (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(null, position, position.toLong())
        screen(shell)
    }

    /** The dialog that shows now, once one does. */
    fun dialog(): Dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    fun dialogMessage(): String = dialog().findViewById<TextView>(android.R.id.message).text.toString()

    /** The OK of the dialog that shows now, once one with an OK does. */
    private fun okButton(): TextView? = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.button1)?.takeIf { it.isShown } }

    /** The texts the showing dialog shows, title first. */
    fun dialogTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: android.view.View) {
            if (view is TextView && view.visibility == android.view.View.VISIBLE && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(dialog().window!!.decorView)
        return texts
    }

    /** Presses the showing dialog's OK. */
    fun pressOk() {
        okButton()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in through the drawer's "Sign in" and the app's sign-in screen. */
    fun signIn(shell: SlidingContent, email: String, password: String = PASSWORD) {
        openDrawerEntry(shell, "Sign in")
        signInOnForm(shell, email, password)
    }

    /** Signs in on the app's sign-in screen that shows now. */
    fun signInOnForm(shell: SlidingContent, email: String, password: String = PASSWORD) {
        val form = screen(shell)!!.requireView()
        form.findViewById<EditText>(R.id.edtEmail).setText(email)
        form.findViewById<EditText>(R.id.edtPassword).setText(password)
        form.findViewById<TextView>(R.id.btnLogin).performClick()
        // An account with a PIN goes on to the PIN screen; others are told they are signed in.
        if (await { if (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.button1)?.isShown == true) "dialog" else "pin".takeIf { screen(shell) !is AdminLoginFragment } } == "dialog") {
            pressOk()
        }
        screen(shell)
    }

    /** Taps the title (or the view of that id) of the home feed's section at that row, once the home feed shows it. */
    fun tapHomeSection(shell: SlidingContent, row: Int, id: Int = R.id.tvTitle) {
        homeSections(shell)
        homeList(shell).scrollToPosition(row)
        await { homeList(shell).findViewHolderForAdapterPosition(row) }.itemView.findViewById<android.view.View>(id).performClick()
    }

    /** An exercise book put in the cart and checked out for pick-up, up to the order's detail (107). */
    fun checkOutExerciseBook(shell: SlidingContent) {
        MyApplication.addToCart(Product(productId = 601, title = "Exercise book", epdRecord = EPDRecord("PD")))
        shell.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_cart
        (screen(shell) as CartTabsFragment).childFragmentManager.fragments
            .first { (it as CartFragment).epdCode == "P" }.requireView().findViewById<android.view.View>(R.id.tvCheckout).performClick()
        pressOk()
        dialog()
        pressOk()
        await { screen(shell) as? OrderDetailFragment }
    }
}
