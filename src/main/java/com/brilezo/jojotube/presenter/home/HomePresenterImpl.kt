package com.brilezo.jojotube.presenter.home

import android.content.Context
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.manager.YouTubeManager
import com.brilezo.jojotube.model.VideoInfo
import com.brilezo.jojotube.presenter.VideoPresenter
import com.brilezo.jojotube.view.home.HomeView

class HomePresenterImpl(private val mView: HomeView, context: Context) : HomePresenter, VideoPresenter {

    //variable to handle interaction with YouTube server
    private val mYouTubeManager: YouTubeManager = YouTubeManager.getInstance()

    //variable to storage data in phone
    private val mStorageManager = StorageManager.getInstance(context)

    //called with videos loaded from server
    override fun onVideoLoaded(result: ArrayList<VideoInfo>) {
        // Saved before display so a later call within seven days can reuse them.
        mStorageManager.addVideos(result) //save videos in store
        mView.showVideos(result) //to update view after load videos from server
    }

    //try to reGet videos if needed
    override fun fetchVideos(context: Context) {
        val now = System.currentTimeMillis()
        // Seven days in ms is 1000*60*60*24*7 = 604,800,000, which fits in an Int. An older stored
        // time forces a server fetch.
        if (now - mStorageManager.time > 1000 * 60 * 60 * 24 * 7) {    //check if store time more than 7 days(1 week) to try get videos from server
            mYouTubeManager.fetchVideos(context, this)//get videos from server
            // The time is saved when the request starts, not when the videos arrive.
            mStorageManager.time = System.currentTimeMillis()//save current time
        } else {
            val videosList = mStorageManager.videos//get videos from phone
            if (videosList.size > 0) {//if exist videos in store show it
                // The manager's result is given the same cached list that is shown.
                mYouTubeManager.result = videosList
                mView.showVideos(videosList)
            } else {//not exist videos in storage
                // An empty store within the week still triggers a fetch.
                mStorageManager.time = System.currentTimeMillis()//save current time in storage
                mYouTubeManager.fetchVideos(context, this)//get videos from server
            }
        }
    }

}
