package com.brilezo.jojotube.view.player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brilezo.jojotube.R
import com.brilezo.jojotube.presenter.player.PlayerPresenter
import com.brilezo.jojotube.presenter.player.PlayerPresenterImpl
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Plays the player manager's current video.
 */
class PlayerActivity : AppCompatActivity(), PlayerView {
    private lateinit var mPresenter: PlayerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        mPresenter = PlayerPresenterImpl(this, applicationContext)

        val playerView = findViewById<YouTubePlayerView>(R.id.player)
        lifecycle.addObserver(playerView)
        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(mPresenter.getVideoId(), 0f)
            }
        })
    }
}
