/*
 * Callbacks through which a presenter hands loaded channels or videos to the screen.
 */
package com.brilezo.jojotube.view.channels

import com.brilezo.jojotube.model.ChannelInfo
import com.brilezo.jojotube.model.VideoInfo

interface ChannelsView {
    fun showChannels(channels: ArrayList<ChannelInfo>)
    fun showVideos(videos: ArrayList<VideoInfo>)
}
