/*
 * Opens the Channels tab and waits for the three channels of the API replacement's data file and
 * for the first thumbnail. It taps the second channel and expects its two videos in the video
 * list, with the channel list hidden. Back must bring the channels back without leaving the app.
 */
package com.brilezo.jojotube.view.channels

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilezo.jojotube.AppTest
import com.brilezo.jojotube.Host
import com.brilezo.jojotube.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelsFragmentTest : AppTest() {

    @Test
    fun aTappedChannelShowsItsVideosAndBackShowsTheChannels() {
        val activity = Host.launch().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_channels
        assertTrue(Host.waitFor { activity.findViewById<RecyclerView>(R.id.root_channels)?.adapter?.itemCount == 3 })
        val channels = activity.findViewById<RecyclerView>(R.id.root_channels)
        assertEquals(listOf("Cartoon Corner", "Science Street", "Music Meadow"), Host.titles(channels))
        // Picasso loads off the main thread, so the drawable appears only after waitFor has run
        // the looper for a while.
        assertTrue(Host.waitFor { channels.getChildAt(0).findViewById<ImageView>(R.id.preview).drawable != null })

        channels.getChildAt(1).performClick()
        val videos = activity.findViewById<RecyclerView>(R.id.root)
        assertTrue(Host.waitFor { videos.isShown && videos.adapter!!.itemCount == 2 })
        assertFalse(channels.isShown)
        assertEquals(listOf("Why Is the Sky Blue?", "Volcano in a Bottle"), Host.titles(videos))

        activity.onBackPressed()
        assertTrue(Host.waitFor { channels.isShown })
        // Back is handled inside the activity: the video list hides and the activity stays open.
        assertFalse(videos.isShown || activity.isFinishing)
    }
}
