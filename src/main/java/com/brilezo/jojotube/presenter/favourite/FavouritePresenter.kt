package com.brilezo.jojotube.presenter.favourite

/**
 * to get a list of videos from store
 */
interface FavouritePresenter {
    /**
     * Reads stored favourites only, with no server request.
     */
    fun fetchVideos()
}
