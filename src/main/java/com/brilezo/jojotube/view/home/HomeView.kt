/*
 * Callback through which the home presenter delivers each batch of fetched videos.
 */
package com.brilezo.jojotube.view.home

import com.brilezo.jojotube.model.VideoInfo

interface HomeView
{
    fun showVideos(videos: ArrayList<VideoInfo>)
}
