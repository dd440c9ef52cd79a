/*
 * Video-list presenter that keeps the list currently shown and hands it to PlayerManager as the
 * playlist when a video is picked, while favourites and history go through StorageManager.
 */
package com.brilezo.jojotube.presenter.videoList

import android.content.Context
import com.brilezo.jojotube.manager.PlayerManager
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.model.VideoInfo
import com.brilezo.jojotube.view.video.VideoListView
import java.util.ArrayList

class VideoListPresenterImpl(
    val mView: VideoListView,
    context: Context,
    private var data: ArrayList<VideoInfo>
) : VideoListPresenter {
    private val mPlayerManager = PlayerManager.getSharedInstance(context)
    private val mStorageManager = StorageManager.getInstance(context)

    /**
     * The playlist is set before the chosen id, so playback starts inside the list most recently
     * passed to setData; the pick is then added to history.
     */
    override fun playVideo(videoInfo: VideoInfo, context: Context, isShuffle: Boolean) {
        mPlayerManager.setPlaylist(data, isShuffle)
        mPlayerManager.setVideoId(videoInfo.id)
        mStorageManager.addToHistory(videoInfo)
    }

    override fun getIsFavourite(videoInfo: VideoInfo) = mStorageManager.isFavourite(videoInfo)

    override fun setIsFavourite(isFavourite: Boolean, videoInfo: VideoInfo) {
        if (isFavourite)
            mStorageManager.addToFavourite(videoInfo)
        else
            mStorageManager.deleteFromFavourite(videoInfo)
    }

    override fun setData(data: ArrayList<VideoInfo>) {
        this.data = data
    }
}
