/*
 * Drives the chain of players without a real player page. Host.bridge sends the ready and ended
 * signals the page would send, and Host.loadedVideo reads which video the player was told to load.
 * The first test plays five videos after a Home tap: each must come from Home's list, the first
 * must be the tapped one, and the fifth waits behind the ad dialog until it is closed. The second
 * test checks that back in the second player finishes it and that MainActivity then starts no
 * further player on resume.
 */
package com.brilezo.jojotube.view.player

import android.app.AlertDialog
import com.brilezo.jojotube.AppTest
import com.brilezo.jojotube.Host
import com.brilezo.jojotube.view.video.VideoListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class PlayerActivityTest : AppTest() {

    @Test
    fun anEndedVideoOpensAnotherOfThePlaylistAndTheFifthShowsAnAdFirst() {
        val main = Host.launch()
        val home = Host.home(main.get())
        val playlist = (home.adapter as VideoListAdapter).getInfo().map { it.id }
        val tapped = playlist[0]
        home.getChildAt(0).performClick()

        for (n in 1..5) {
            // Robolectric does not start launched activities; nextStartedActivity takes the queued
            // intent, and the player is built by hand from it.
            val intent = shadowOf(main.get()).nextStartedActivity
            assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
            val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
            Host.bridge(player).sendReady()
            Host.waitFor(1) { false }
            if (n == 5) {
                val ad = ShadowAlertDialog.getLatestAlertDialog()
                assertTrue(ad.isShowing)
                // While the ad shows, nothing has been loaded, since loading waits for onAdClosed.
                assertNull(Host.loadedVideo(player))
                // The Close button dismisses the ad's dialog, whose dismiss listener calls
                // onAdClosed, which loads the video.
                ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                Host.waitFor(1) { false }
            } else
                assertNull(ShadowAlertDialog.getLatestAlertDialog())
            val video = Host.loadedVideo(player)
            assertTrue(video in playlist)
            if (n == 1) assertEquals(tapped, video)

            Host.bridge(player).sendStateChange("ENDED")
            assertTrue(Host.waitFor { player.isFinishing })
            // Pausing and resuming MainActivity runs its onResume, which starts the next player.
            main.pause().resume() // MainActivity is back in front
        }
    }

    @Test
    fun backInThePlayerStopsTheChain() {
        val main = Host.launch()
        Host.home(main.get()).getChildAt(0).performClick()
        val first = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        Host.bridge(first).sendReady()
        Host.bridge(first).sendStateChange("ENDED")
        assertTrue(Host.waitFor { first.isFinishing })
        main.pause().resume()

        val next = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        next.onBackPressed()
        assertTrue(next.isFinishing)
        main.pause().resume()
        // Null means no player intent was queued after back.
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }
}
