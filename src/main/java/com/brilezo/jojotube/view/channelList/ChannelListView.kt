/*
 * Callback the channel-list presenter uses to make its view redraw.
 */
package com.brilezo.jojotube.view.channelList

interface ChannelListView {

    fun onDataChanged()
}
