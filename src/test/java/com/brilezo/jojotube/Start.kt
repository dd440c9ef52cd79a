package com.brilezo.jojotube

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, not a test: runs the app with Robolectric as the host, against the YouTube Data API
 * replacement in stubs/youtube-api, prints the rows of the tab that it shows and saves a picture of
 * the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val activity = Host.launch().get()
        val list = activity.findViewById<RecyclerView>(R.id.root)
        Host.waitFor { list.adapter!!.itemCount > 0 }
        Host.waitFor(2) { false } // the other answers and the thumbnails
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture of the window: target/start.png")

        println("${activity.javaClass.simpleName} shows ${activity.fragmentManager.findFragmentById(R.id.content).javaClass.simpleName}:")
        Host.titles(list).forEach { println("  $it") }
        Host.api.stop()
    }
}
