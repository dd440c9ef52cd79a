package com.brilezo.jojotube.presenter

import com.brilezo.jojotube.model.VideoInfo

/**
 * callback method after load videos from server
 */
interface VideoPresenter {
    /**
     * Called with loaded videos; the home presenter also saves them to storage.
     */
    fun onVideoLoaded(videos: ArrayList<VideoInfo>)
}
