package com.brilezo.jojotube.presenter.channelList

import android.content.Context
import com.brilezo.jojotube.manager.YouTubeManager
import com.brilezo.jojotube.model.ChannelInfo
import com.brilezo.jojotube.view.channelList.ChannelListView

/**
 * fetch videos from channel selected by user
 */
class ChannelListPresenterImpl(mView: ChannelListView) : ChannelListPresenter {

    /**
     * This class registers no presenter on the manager; it only starts the fetch.
     */
    private val mYouTubeManager: YouTubeManager = YouTubeManager.getInstance()

    //fetch videos for user selected channel
    override fun onChannelClick(channelInfo: ChannelInfo, context: Context) {
        mYouTubeManager.fetchVideosFromChannel(context, channelInfo) //fetch videos from channel
    }
}
