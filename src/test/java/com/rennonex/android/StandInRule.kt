package com.rennonex.android

import android.os.Looper
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn
import java.nio.file.Paths

/**
 * Runs each test against a fresh backend stand-in on this machine, with the app's "api.base.url"
 * pointed at it, and stops the Koin that each test's MyApplication starts.
 */
class StandInRule : ExternalResource() {
    lateinit var server: BackendStandIn

    override fun before() {
        server = BackendStandIn.start(0, Paths.get(BackendStandIn.DATA_FILE))
        System.setProperty("api.base.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        stopKoin()
    }

    /**
     * Runs the main looper, which Robolectric pauses, until the requests on io threads have answered
     * and value gives non-null.
     */
    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came within 10 seconds")
    }
}
