/*
 * Contract for loading channels and one chosen channel's videos, each given a Context.
 */
package com.brilezo.jojotube.presenter.channels

import android.content.Context
import com.brilezo.jojotube.model.ChannelInfo

interface ChannelsPresenter {
    fun fetchChannels(context: Context)
    fun fetchVideos(context: Context, channel: ChannelInfo)
}
