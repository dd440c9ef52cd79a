/*
 * Covers the history list. A tap on a Home row records that video, and the latest tap comes first.
 * StorageManager.addToHistory keeps one entry per video, puts a replayed video on top, and keeps
 * that order for a new StorageManager.
 */
package com.brilezo.jojotube.view.history

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilezo.jojotube.AppTest
import com.brilezo.jojotube.Host
import com.brilezo.jojotube.R
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.model.VideoInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class HistoryFragmentTest : AppTest() {

    @Test
    fun aPlayedVideoShowsFirstInHistory() {
        val activity = Host.launch().get()
        val home = Host.home(activity)
        home.getChildAt(0).performClick()
        home.getChildAt(3).performClick()
        // The fourth row was tapped last, so its title is expected at the top.
        val played = home.getChildAt(3).findViewById<TextView>(R.id.title).text.toString()

        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_history
        Host.waitFor { activity.fragmentManager.findFragmentById(R.id.content) is HistoryFragment }
        val history = Host.titles(activity.findViewById<RecyclerView>(R.id.root))
        assertEquals(2, history.size)
        assertEquals(played, history[0])
    }

    @Test
    fun aVideoPlayedAgainMovesToTheTopOnceAndTheOrderOutlastsARestart() {
        val app = RuntimeEnvironment.getApplication()
        val storage = StorageManager.getInstance(app)
        storage.addToHistory(VideoInfo("a.png", 36000, "A", "", "a"))
        storage.addToHistory(VideoInfo("b.png", 36000, "B", "", "b"))
        storage.addToHistory(VideoInfo("a.png", 36000, "A", "", "a")) // loaded again: another object
        // Adding a, b, a gives a, b: the third add moves a up rather than adding a second entry,
        // although it is a different object.
        assertEquals(listOf("a", "b"), storage.history.map { it.id })

        // The in-memory instance is dropped, so getInstance builds a new one from storage.
        Host.resetSingletons()
        assertEquals(listOf("a", "b"), StorageManager.getInstance(app).history.map { it.id })
    }
}
