/*
 * Shows either a list of channels or a list of videos on one screen, using two stacked
 * RecyclerViews of which only one is visible at a time. onCreateView builds both lists with empty
 * adapters, creates the presenter and asks it for channels right away. The presenter answers
 * through the ChannelsView callbacks, which swap the visible list and replace that adapter's data.
 * The isVideos flag records which list is showing and decides whether pull-to-refresh fetches
 * channels again or just stops the spinner.
 */
package com.brilezo.jojotube.view.channels

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brilezo.jojotube.R
import com.brilezo.jojotube.model.ChannelInfo
import com.brilezo.jojotube.model.VideoInfo
import com.brilezo.jojotube.presenter.channels.ChannelsPresenter
import com.brilezo.jojotube.presenter.channels.ChannelsPresenterImpl
import com.brilezo.jojotube.view.channelList.ChannelListAdapter
import com.brilezo.jojotube.view.video.VideoListAdapter

class ChannelsFragment : Fragment(), ChannelsView {
    private lateinit var viewAdapter: VideoListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerView: RecyclerView

    private lateinit var channelsViewAdapter: ChannelListAdapter
    private lateinit var channelsViewManager: RecyclerView.LayoutManager
    private lateinit var channelsRecyclerView: RecyclerView

    private lateinit var mPresenter: ChannelsPresenter
    private lateinit var refresh: SwipeRefreshLayout


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_channels, container, false)
        // The channel list starts empty; its data arrives later through showChannels.
        channelsViewManager = LinearLayoutManager(root.context)
        channelsViewAdapter = ChannelListAdapter(arrayListOf())
        channelsRecyclerView = root.findViewById<RecyclerView>(R.id.root_channels).apply {
            setHasFixedSize(true)
            layoutManager = channelsViewManager
            adapter = channelsViewAdapter
        }
        viewManager = LinearLayoutManager(root.context)
        viewAdapter = VideoListAdapter(arrayListOf(), activity)
        recyclerView = root.findViewById<RecyclerView>(R.id.root).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // The presenter must be assigned before updateChannels runs below, because reading a
        // lateinit property before assignment throws.
        mPresenter = ChannelsPresenterImpl(this)
        refresh = root.findViewById<SwipeRefreshLayout>(R.id.refresh).apply {
            setOnRefreshListener {
                // In video mode a pull does not fetch anything, and the spinner is cleared at once
                // so it does not keep spinning.
                if (!isVideos)
                    updateChannels()
                else
                    isRefreshing = false

            }
        }
        // Initial load: channels are requested as soon as the view is built.
        updateChannels()
        return root
    }

    fun updateChannels() {
        // getActivity() is used without a null check, so this must run while the fragment is
        // attached to an activity.
        mPresenter.fetchChannels(activity.applicationContext)
    }

    override fun showVideos(videos: ArrayList<VideoInfo>) {
        // Only visibility changes here; INVISIBLE still keeps the hidden list's space in the
        // layout. Unlike showChannels, this does not reset the refresh spinner.
        isVideos = true
        recyclerView.visibility = View.VISIBLE
        channelsRecyclerView.visibility = View.INVISIBLE
        viewAdapter.setNewInfo(videos)
        viewAdapter.notifyDataSetChanged()
    }

    override fun showChannels(channels: ArrayList<ChannelInfo>) {
        isVideos = false
        channelsRecyclerView.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
        channelsViewAdapter.setNewInfo(channels)
        channelsViewAdapter.notifyDataSetChanged()
        // Ends any pull-to-refresh that was started in channel mode.
        refresh.isRefreshing = false
    }

    /**
     * Starts as false, so the fragment opens in channel mode and the first pull refetches
     * channels.
     */
    var isVideos: Boolean = false
}
