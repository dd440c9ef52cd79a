/*
 * Contract for the video-list screen: start playback from its current list, read and toggle a
 * video's favourite state, and replace the list.
 */
package com.brilezo.jojotube.presenter.videoList

import android.content.Context
import com.brilezo.jojotube.model.VideoInfo
import java.util.ArrayList

interface VideoListPresenter {
    fun playVideo(videoInfo: VideoInfo, context: Context, isShuffle: Boolean)

    fun getIsFavourite(videoInfo: VideoInfo): Boolean

    fun setIsFavourite(isFavourite: Boolean, videoInfo: VideoInfo)

    fun setData(data: ArrayList<VideoInfo>)
}
