/*
 * Callback through which the history presenter hands fetched videos to the screen.
 */
package com.brilezo.jojotube.view.history

import com.brilezo.jojotube.model.VideoInfo

interface HistoryView
{
    fun showVideos(videosInfo: ArrayList<VideoInfo>)
}
