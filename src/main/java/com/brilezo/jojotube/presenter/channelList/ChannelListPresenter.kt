package com.brilezo.jojotube.presenter.channelList

import android.content.Context
import com.brilezo.jojotube.model.ChannelInfo

/**
 * to handle clicking on channel on channel list
 */
interface ChannelListPresenter {
    /**
     * The context is only handed on to the YouTubeManager fetch.
     */
    fun onChannelClick(channelInfo: ChannelInfo, context: Context)
}
