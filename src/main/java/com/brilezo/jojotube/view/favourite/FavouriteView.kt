/*
 * The single callback that delivers favourite videos to the screen.
 */
package com.brilezo.jojotube.view.favourite

import com.brilezo.jojotube.model.VideoInfo

interface FavouriteView {
    fun showVideos(videosInfo: ArrayList<VideoInfo>)
}
