/*
 * Checks the main screen. A launch opens MainActivity with HomeFragment in R.id.content, four tabs
 * in the order Home, Channels, Favourite, History, and a "Screen Opened" log line. Each tab puts
 * its own fragment into content. Back, once Home is shown again, finishes the activity.
 */
package com.brilezo.jojotube.view.main

import com.brilezo.jojotube.AppTest
import com.brilezo.jojotube.Host
import com.brilezo.jojotube.R
import com.brilezo.jojotube.view.channels.ChannelsFragment
import com.brilezo.jojotube.view.favourite.FavouriteFragment
import com.brilezo.jojotube.view.history.HistoryFragment
import com.brilezo.jojotube.view.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class MainActivityTest : AppTest() {

    @Test
    fun startShowsHomeAndFourTabs() {
        val activity = Host.launch().get()
        assertTrue(activity is MainActivity)
        assertTrue(activity.fragmentManager.findFragmentById(R.id.content) is HomeFragment)
        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view).menu
        assertEquals(listOf("Home", "Channels", "Favourite", "History"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Robolectric's ShadowLog keeps every Log call made during the test, so the line can be
        // searched for.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("Screen Opened") })
    }

    @Test
    fun tabsSwapContentAndBackOnHomeLeaves() {
        val activity = Host.launch().get()
        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // mapOf keeps insertion order, so the loop ends on Home and back is pressed there.
        val tabs = mapOf(R.id.navigation_channels to ChannelsFragment::class.java, R.id.navigation_favourite to FavouriteFragment::class.java,
            R.id.navigation_history to HistoryFragment::class.java, R.id.navigation_home to HomeFragment::class.java)
        for ((tab, fragment) in tabs) {
            navView.selectedItemId = tab
            Host.waitFor { fragment.isInstance(activity.fragmentManager.findFragmentById(R.id.content)) }
            // The result of waitFor is not checked, so this assertion is the one that fails if the
            // swap never came.
            assertTrue(fragment.isInstance(activity.fragmentManager.findFragmentById(R.id.content)))
        }
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
