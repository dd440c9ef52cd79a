package com.brilezo.jojotube.view.home

import androidx.recyclerview.widget.RecyclerView
import com.brilezo.jojotube.AppTest
import com.brilezo.jojotube.Host
import com.brilezo.jojotube.R
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.model.VideoInfo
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
    fun withinSevenDaysTheStoredVideosShowWithNoRequest() {
        val storage = StorageManager.getInstance(RuntimeEnvironment.getApplication())
        storage.addVideos(arrayListOf(VideoInfo("stored.png", 36000, "Stored video", "", "stored1")))
        storage.time = System.currentTimeMillis() - 6L * 24 * 60 * 60 * 1000
        val list = Host.launch().get().findViewById<RecyclerView>(R.id.root)
        Host.waitFor(2) { false } // an answer, had a request gone out, would be appended by now
        assertEquals(listOf("Stored video"), Host.titles(list))
    }
}
