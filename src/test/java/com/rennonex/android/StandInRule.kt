package com.rennonex.android

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.plovtech.csespublic.R
import com.rennonex.android.activity.Activity_Splash
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.eafro.presentation.SelectionOfeAfroActivity
import com.rennonex.android.fragments.g0.article.HomeAdapter
import com.rennonex.android.fragments.home.HomeFragment
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn
import java.nio.file.Paths

/**
 * Runs each test against a fresh backend stand-in on this machine, with the app's "api.base.url"
 * and "edudocs.base.url" pointed at it, and stops the Koin that each test's MyApplication starts.
 */
class StandInRule : ExternalResource() {
    lateinit var server: BackendStandIn

    override fun before() {
        server = BackendStandIn.start(0, Paths.get(BackendStandIn.DATA_FILE))
        System.setProperty("api.base.url", server.baseUrl())
        System.setProperty("edudocs.base.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        stopKoin()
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
}
