package com.rennonex.android.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rennonex.android.StandInRule
import com.rennonex.android.activity.Activity_Splash
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as a user would, with Robolectric as its host and the backend stand-in as its
 * server: launches the manifest's launcher, opens each screen it starts in turn, prints the texts on
 * the last one and saves a screenshot of it (the system property "screenshot", by default
 * target/screenshot.png). Not part of the tests: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun start() {
        var screen: Activity = Robolectric.buildActivity(Activity_Splash::class.java).setup().get()
        while (true) {
            val next = settle(screen) ?: break
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        println("Screen: " + screen.javaClass.simpleName)
        texts(screen.window.decorView).forEach { println("  " + it) }

        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot", "target/screenshot.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    /** The screen the current one opens once its requests have answered, or null after 3 quiet seconds. */
    private fun settle(screen: Activity) = try {
        standIn.await(3_000) { shadowOf(screen).nextStartedActivity }
    } catch (e: AssertionError) {
        null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
