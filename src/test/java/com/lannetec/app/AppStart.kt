package com.lannetec.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The start command (README): boots the program as Android does (the manifest's Application, the
 * launcher MainActivity, the main looper run) against the stand-in API server, then writes a
 * screenshot (target/app-start.png) and the texts on screen (target/app-start.txt, also printed).
 * It drives no job.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Before
    fun clearState() = StartState.clear()

    @Test
    fun start() {
        // The program's log (the Unity engine stand-in's messages included) goes to the output.
        ShadowLog.stream = System.out
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Start-up fetches the reachability ping and the config, then opens the first page.
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }
        shadowOf(Looper.getMainLooper()).idle()

        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val texts = ArrayList<String>()
        collectTexts(decor, texts)
        File("target/app-start.txt").writeText(texts.joinToString("\n") + "\n")
        println("On screen:\n" + texts.joinToString("\n") { "  $it" })
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
