/*
 * Checks how Home gets its videos. On a first launch it lists and stores the eight videos of all
 * channels in the data file, and every cursor it opens is closed. After a channel was opened and
 * the stored time set to 0, a fresh launch lists all eight again. With videos stored six days ago,
 * only those stored videos show, and no request goes out.
 */
package com.brilezo.jojotube.view.home

import androidx.recyclerview.widget.RecyclerView
import com.brilezo.jojotube.AppTest
import com.brilezo.jojotube.Host
import com.brilezo.jojotube.R
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.model.VideoInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCloseGuard

class HomeFragmentTest : AppTest() {

    @Test
    fun homeListsAndStoresTheVideosOfEveryChannel() {
        val activity = Host.launch().get()
        val list = activity.findViewById<RecyclerView>(R.id.root)
        assertTrue(Host.waitFor { list.adapter!!.itemCount == 8 })
        assertEquals(listOf("Animal Sounds", "Counting Song", "Lullaby Time", "Rainy Day Friends", "The Big Race", "The Lost Kite",
            "Volcano in a Bottle", "Why Is the Sky Blue?"), Host.titles(list).sorted())
        assertEquals(8, StorageManager.getInstance(activity).videos.size)
        // every database read closes its cursor
        assertEquals(emptyList<String>(), ShadowCloseGuard.getErrors().map { it.message!! }.filter { "Cursor" in it })
    }

    @Test
    fun aWeekAfterAChannelWasOpenedHomeShowsTheVideosOfEveryChannelAgain() {
        val activity = Host.launch().get()
        Host.home(activity)
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_channels
        assertTrue(Host.waitFor { activity.findViewById<RecyclerView>(R.id.root_channels)?.adapter?.itemCount == 3 })
        val channels = activity.findViewById<RecyclerView>(R.id.root_channels)
        Host.titles(channels)
        channels.getChildAt(1).performClick()
        assertTrue(Host.waitFor { activity.findViewById<RecyclerView>(R.id.root).isShown })
        // No reset follows, so the next launch shares this StorageManager and sees the old time.
        StorageManager.getInstance(activity).time = 0 // the week has gone by
        // Host.home on the new launch demands all eight videos, not only the two of the channel
        // that was opened.
        Host.home(Host.launch().get())
    }

    @Test
    fun withinSevenDaysTheStoredVideosShowWithNoRequest() {
        val storage = StorageManager.getInstance(RuntimeEnvironment.getApplication())
        storage.addVideos(arrayListOf(VideoInfo("stored.png", 36000, "Stored video", "", "stored1")))
        // Six days back lies one day inside the seven-day window.
        storage.time = System.currentTimeMillis() - 6L * 24 * 60 * 60 * 1000
        val list = Host.launch().get().findViewById<RecyclerView>(R.id.root)
        Host.waitFor(2) { false } // an answer, had a request gone out, would be appended by now
        assertEquals(listOf("Stored video"), Host.titles(list))
    }
}
