package com.brilezo.jojotube.presenter.channels

import android.content.Context
import android.util.Log
import com.brilezo.jojotube.manager.YouTubeManager
import com.brilezo.jojotube.model.ChannelInfo
import com.brilezo.jojotube.model.VideoInfo
import com.brilezo.jojotube.presenter.ChannelPresenter
import com.brilezo.jojotube.presenter.VideoPresenter
import com.brilezo.jojotube.view.channels.ChannelsView

/**
 * Acts as its own channel and video callback and forwards results to the view unchanged.
 */
class ChannelsPresenterImpl(private val mView: ChannelsView) : ChannelsPresenter, VideoPresenter, ChannelPresenter {


    //variable to handle interaction with YouTube server
    private val mYouTubeManager = YouTubeManager.getInstance()

    override fun onChannelsLoaded(result: ArrayList<ChannelInfo>) {
        Log.e("On loaded", "channels")
        mView.showChannels(result)
    }

    override fun onVideoLoaded(result: ArrayList<VideoInfo>) {
        mView.showVideos(result)
    }


    //get all channels uploads from server
    override fun fetchChannels(context: Context) {
        // Both callbacks are registered before any request, so fetchVideos relies on fetchChannels
        // having run first.
        mYouTubeManager.setChannelPresenter(this)//to handle call back when getting channels
        mYouTubeManager.setVideoPresenter(this)//to handle call back when getting videos for selected channel
        //get channels
        mYouTubeManager.fetchChannels(context)
    }

    //get videos for selected channel
    override fun fetchVideos(context: Context, channel: ChannelInfo) {
        mYouTubeManager.fetchVideosFromChannel(context, channel)
    }


}
