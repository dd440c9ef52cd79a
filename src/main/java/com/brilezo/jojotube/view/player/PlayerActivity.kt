/*
 * Plays the video the presenter names in an embedded YouTube player once the player's page reports
 * ready. onCreate builds the presenter, ties the player view to the activity lifecycle and
 * registers one listener. onReady asks the presenter whether an interstitial ad goes first, then
 * loads getVideoId from the start. onStateChange reports ENDED to the presenter and finishes. Back
 * tells the presenter the video was closed before the default back handling runs.
 */
package com.brilezo.jojotube.view.player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brilezo.jojotube.R
import com.brilezo.jojotube.presenter.player.PlayerPresenter
import com.brilezo.jojotube.presenter.player.PlayerPresenterImpl
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Plays the player manager's current video. When it ends the next one is picked and this closes,
 * so MainActivity.onResume opens the player again on it.
 */
class PlayerActivity : AppCompatActivity(), PlayerView {
    private lateinit var mPresenter: PlayerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        mPresenter = PlayerPresenterImpl(this, applicationContext)

        val playerView = findViewById<YouTubePlayerView>(R.id.player)
        // YouTubePlayerView is a lifecycle observer, so it can release its web player when the
        // activity is destroyed.
        lifecycle.addObserver(playerView)
        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // every fifth video shows an interstitial ad first
                if (mPresenter.checkAds()) {
                    val ad = InterstitialAd(this@PlayerActivity)
                    ad.setAdListener(object : AdListener() {
                        // Loading waits for the ad's close, so the video does not start playing
                        // behind the ad.
                        override fun onAdClosed() = youTubePlayer.loadVideo(mPresenter.getVideoId(), 0f)
                    })
                    ad.show()
                } else
                    youTubePlayer.loadVideo(mPresenter.getVideoId(), 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                if (state == PlayerConstants.PlayerState.ENDED) {
                    // The presenter must record the end before finish, because the screen beneath
                    // resumes afterwards and reads what the presenter chose.
                    mPresenter.onVideoEnd()
                    finish()
                }
            }
        })
    }

    // back closes the player and stops the chain of videos
    override fun onBackPressed() {
        mPresenter.onVideoClosed()
        super.onBackPressed()
    }
}
