package com.brilezo.jojotube

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilezo.jojotube.manager.AdsManager
import com.brilezo.jojotube.manager.PlayerManager
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.manager.YouTubeManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import youtubeapi.YouTubeDataApi
import java.nio.file.Paths
import java.time.Duration

/**
 * The host's part of Android for the start and the tests: launches the app as the manifest names
 * it and runs the main looper while the app waits on its background threads.
 */
object Host {

    // the YouTube Data API replacement, started before YouTubeManager reads its address
    val api: YouTubeDataApi by lazy {
        YouTubeDataApi(Paths.get("stubs/youtube-api/channels.txt")).also { System.setProperty("youtube.api", it.start()) }
    }

    // Robolectric keeps static fields from one test to the next; a new app gets new singletons
    fun resetSingletons() {
        api
        for (type in listOf(YouTubeManager::class.java, StorageManager::class.java, PlayerManager::class.java, AdsManager::class.java))
            type.declaredFields.filter { it.type == type }.forEach { it.isAccessible = true; it.set(null, null) }
    }

    fun launch(): ActivityController<Activity> {
        api
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    fun waitFor(seconds: Int = 10, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // the host's clock moves on too, so animations such as Picasso's fade end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    // Home's list once all the replacement's videos show, its rows laid out
    fun home(activity: Activity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.root)
        if (!waitFor { list.adapter!!.itemCount == 8 }) throw AssertionError("Home shows ${list.adapter!!.itemCount} videos")
        titles(list)
        return list
    }

    // the titles of the rows that a list shows
    fun titles(list: RecyclerView): List<String> {
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 20000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    // the player's page doesn't run here: the host drives its JavaScript bridge
    fun bridge(player: Activity) = shadowOf(webView(player.window.decorView)).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge

    // the id of the video that the player was told to load, if any
    fun loadedVideo(player: Activity): String? {
        val url = shadowOf(webView(player.window.decorView)).lastLoadedUrl ?: return null
        return Regex("javascript:loadVideo\\('(.*)',0.0\\)").matchEntire(url)?.groupValues?.get(1)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
