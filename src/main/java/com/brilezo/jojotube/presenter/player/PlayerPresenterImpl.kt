/*
 * Player-screen presenter that passes close, end and current-id requests to PlayerManager, adds
 * the video returned on end to StorageManager history, and decides when an ad is due by counting
 * calls in AdsManager.
 */
package com.brilezo.jojotube.presenter.player

import android.content.Context
import com.brilezo.jojotube.manager.AdsManager
import com.brilezo.jojotube.manager.PlayerManager
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.view.player.PlayerView

class PlayerPresenterImpl(private val mView: PlayerView, context: Context) : PlayerPresenter {

    private val mPlayerManager = PlayerManager.getSharedInstance(context)
    private val mAdsManager = AdsManager.getInstance()
    private val mStorageManager = StorageManager.getInstance(context)

    override fun onVideoClosed() {
        mPlayerManager.setOnVideoClosed()
    }

    /**
     * Each call adds one to the counter; once it reaches 5 the counter is cleared and true is
     * returned, so calls 1 to 4 return false and call 5 returns true.
     */
    override fun checkAds(): Boolean {
        mAdsManager.increment()
        return if (mAdsManager.counter >= 5) {
            mAdsManager.clearCounter()
            true
        } else {
            false
        }
    }

    // the next video is picked at random from the playlist and goes to the front of history
    override fun onVideoEnd() {
        mStorageManager.addToHistory(mPlayerManager.setNextVideo())
    }

    override fun getVideoId(): String = mPlayerManager.videoId


}
