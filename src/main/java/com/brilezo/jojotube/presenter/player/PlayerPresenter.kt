package com.brilezo.jojotube.presenter.player

interface PlayerPresenter {

    fun onVideoClosed()

    /**
     * Each call counts once; returns true on every fifth call, then the count restarts.
     */
    fun checkAds() : Boolean

    fun onVideoEnd()

    // id of the video to play now
    fun getVideoId(): String
}
