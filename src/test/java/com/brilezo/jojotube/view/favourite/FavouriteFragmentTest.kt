/*
 * Exercises the favourite checkbox from two sides. The first test toggles a row on in Home and off
 * in the Favourite tab. The second toggles off, in Home, a favourite that came back from the
 * database after a restart. favourites switches to the Favourite tab and returns its list, which
 * has the same id, R.id.root, as Home's list. Between the two launches the singletons are reset,
 * so the stored state is read fresh.
 */
package com.brilezo.jojotube.view.favourite

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilezo.jojotube.AppTest
import com.brilezo.jojotube.Host
import com.brilezo.jojotube.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FavouriteFragmentTest : AppTest() {

    private fun favourites(activity: Activity): RecyclerView {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_favourite
        Host.waitFor { activity.fragmentManager.findFragmentById(R.id.content) is FavouriteFragment }
        return activity.findViewById(R.id.root)
    }

    @Test
    fun aToggledRowShowsInFavouritesAndLeavesWhenToggledOff() {
        val activity = Host.launch().get()
        // Host.home has laid out the rows, so getChildAt(2) is the third row shown.
        val row = Host.home(activity).getChildAt(2)
        val title = row.findViewById<TextView>(R.id.title).text.toString()
        row.findViewById<CheckBox>(R.id.favourite).performClick()

        val list = favourites(activity)
        assertEquals(listOf(title), Host.titles(list))
        val toggle = list.getChildAt(0).findViewById<CheckBox>(R.id.favourite)
        assertTrue(toggle.isChecked)
        toggle.performClick()
        // A condition of false makes waitFor run its whole second, letting the looper settle the
        // removal before titles is read.
        Host.waitFor(1) { false }
        assertEquals(emptyList<String>(), Host.titles(list))
    }

    @Test
    fun aFavouriteLoadedFromTheDatabaseIsRemovedByARowsToggle() {
        val first = Host.launch()
        val title = Host.home(first.get()).getChildAt(0).let {
            it.findViewById<CheckBox>(R.id.favourite).performClick()
            it.findViewById<TextView>(R.id.title).text.toString()
        }
        // The first activity is torn down fully before the second launch, so only the database
        // carries the favourite over.
        first.pause().stop().destroy()
        Host.resetSingletons() // the app starts again and reads the database

        val activity = Host.launch().get()
        val home = Host.home(activity)
        val row = (0 until home.childCount).map { home.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title).text == title }
        val toggle = row.findViewById<CheckBox>(R.id.favourite)
        assertTrue(toggle.isChecked)
        toggle.performClick()
        // titles lays the list out again, so the row is rebound and its checkbox shows what the
        // presenter now holds.
        Host.titles(home)
        assertFalse(toggle.isChecked)
        assertEquals(emptyList<String>(), Host.titles(favourites(activity)))
    }
}
