/*
 * Hosts four tabs behind a bottom navigation bar, swapping one prebuilt instance of each tab's
 * fragment into the content container. onCreate starts crash reporting, logs a screen-opened
 * analytics event, creates the presenter, attaches the navigation listener and shows the home tab.
 * onResume asks the presenter whether to open the player. isChannelsFragment records whether the
 * channels tab is showing, so back can step out of a channel's video list instead of leaving the
 * activity.
 */
package com.brilezo.jojotube.view.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.crashlytics.android.Crashlytics
import com.brilezo.jojotube.R
import com.brilezo.jojotube.presenter.main.MainPresenter
import com.brilezo.jojotube.presenter.main.MainPresenterImpl
import com.brilezo.jojotube.view.channels.ChannelsFragment
import com.brilezo.jojotube.view.favourite.FavouriteFragment
import com.brilezo.jojotube.view.history.HistoryFragment
import com.brilezo.jojotube.view.home.HomeFragment
import com.brilezo.jojotube.view.player.PlayerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import io.fabric.sdk.android.Fabric

class MainActivity : AppCompatActivity(), MainView
{
    private lateinit var mPresenter: MainPresenter
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    // True only while the channels tab is the fragment in the content container; it starts false
    // because the home tab is shown first.
    private var isChannelsFragment: Boolean = false

    // Each tab fragment is created once with the activity and reused on every switch, so its
    // fields survive tab changes, while its onCreateView runs again each time it returns, which in
    // the list tabs triggers a new fetch.
    private val mHomeFragment = HomeFragment()
    private val mChannelsFragment = ChannelsFragment()
    private val mHistoryFragment = HistoryFragment()
    private val mFavouriteFragment = FavouriteFragment()

    // Every branch replaces the content container and returns true so the bar marks the item as
    // selected; only the channels branch sets the flag to true, which onBackPressed reads.
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener {
            item ->
        when (item.itemId) {
            R.id.navigation_home -> {

                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.content, mHomeFragment)
                transaction.commit()
                isChannelsFragment = false
                true
            }
            R.id.navigation_channels -> {

                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.content, mChannelsFragment)
                transaction.commit()
                isChannelsFragment = true
                true
            }
            R.id.navigation_favourite -> {

                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.content, mFavouriteFragment)
                transaction.commit()
                isChannelsFragment = false
                true
            }
            R.id.navigation_history -> {

                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.content, mHistoryFragment)
                transaction.commit()
                isChannelsFragment = false
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Main")
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Screen Opened")
        // The fixed id and name are logged every time onCreate runs, including when the activity
        // is recreated.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        setContentView(R.layout.activity_main)
        // Created before onResume first runs, which needs it to decide on the player.
        mPresenter = MainPresenterImpl(this, applicationContext)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)

        // The home tab is shown directly, not through the listener, so isChannelsFragment keeps
        // its false default.
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.content, mHomeFragment)
        transaction.commit()

    }

    override fun onResume() {
        super.onResume()

        // Checked on every return to the foreground, not just at start, so coming back from
        // another screen can open the player again whenever the presenter says so.
        if (mPresenter.isPlayNextVideo())
        {
            startActivity(Intent(this, PlayerActivity::class.java))
        }
    }

    // On the channels tab, back leaves a channel's videos and returns to the channel list
    override fun onBackPressed()
    {
        // Default back runs unless both the channels tab is showing and that fragment reports it
        // is listing videos; only in that case does updateChannels run and the activity stay open.
        if (!isChannelsFragment || !mChannelsFragment.isVideos)
        {
            super.onBackPressed()
        }
        else
        {
            mChannelsFragment.updateChannels()
        }
    }

}
