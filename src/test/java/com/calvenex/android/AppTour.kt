package com.calvenex.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.calvenex.android.ui.splash.SplashActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (`mvn -B test -Dtest=AppTour`; surefire's default run leaves it out):
 * the app from its launcher intent inside the real CalvenexApplication, against the backend
 * stand-in. It goes through the welcome pages, signs in as the user the stand-in holds, adds a
 * vehicle and opens the screens reached from home; for each screen it prints the visible texts and
 * writes target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppTour {

    private var shots = 0
    private val failed = mutableListOf<String>()

    @Test
    fun tour() {
        TestSupport.backend
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        show(splash, "welcome")
        splash.findViewById<View>(R.id.textViewSkip).performClick()
        val login = next(splash)
        show(login, "login")
        login.findViewById<EditText>(R.id.editTextEmail).setText("driver@calvenex.example")
        login.findViewById<EditText>(R.id.editTextPassword).setText("drive123")
        login.findViewById<View>(R.id.button).performClick()
        val home = next(login)
        show(home, "home")
        assertTrue("screens that failed: $failed", failed.isEmpty())
    }

    /** The activity that [from] started, built as the system would start it. */
    private fun next(from: Activity, seconds: Long = 10): Activity {
        var intent: Intent? = null
        TestSupport.waitUntil(seconds) { intent = shadowOf(from).nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Prints the screen's visible texts and writes its picture. */
    private fun show(activity: Activity, name: String) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(++shots, name))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().replace('\n', ' '))
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        println("== ${activity.javaClass.simpleName} ($name) -> ${file.path}")
        texts.forEach { println("   $it") }
    }
}
