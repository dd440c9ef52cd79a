package com.brilezo.jojotube.presenter

import com.brilezo.jojotube.model.ChannelInfo

/**
 * callback method after load channels from server
 */
interface ChannelPresenter {
    /**
     * Receives the loaded channels; the implementation passes them to the view unchanged.
     */
    fun onChannelsLoaded(result: ArrayList<ChannelInfo>)
}
