/*
 * Displays one pull-to-refresh list of videos supplied by the favourites presenter. onCreateView
 * builds the list with an empty adapter, creates the presenter with the application context and
 * requests videos immediately. Every pull repeats that request. Results come back through
 * showVideos, which replaces the adapter data and stops the refresh spinner.
 */
package com.brilezo.jojotube.view.favourite

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brilezo.jojotube.R
import com.brilezo.jojotube.model.VideoInfo
import com.brilezo.jojotube.presenter.favourite.FavouritePresenter
import com.brilezo.jojotube.presenter.favourite.FavouritePresenterImpl
import com.brilezo.jojotube.view.video.VideoListAdapter

class FavouriteFragment : Fragment(), FavouriteView {
    private lateinit var viewAdapter: VideoListAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var mPresenter: FavouritePresenter
    private lateinit var refresh: SwipeRefreshLayout

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_favourite, container, false)
        viewManager = LinearLayoutManager(root.context)
        // The list starts empty and is filled only by showVideos. The hosting activity is passed
        // to the adapter as well.
        viewAdapter = VideoListAdapter(arrayListOf(), activity)
        recyclerView = root.findViewById<RecyclerView>(R.id.root).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // The presenter must exist before the listener can fire and before the updateVideos call
        // below.
        mPresenter = FavouritePresenterImpl(this, activity.applicationContext)
        refresh = root.findViewById<SwipeRefreshLayout>(R.id.refresh).apply {
            setOnRefreshListener {
                // Each pull triggers a full refetch, and showVideos later clears the spinner.
                updateVideos()
            }
        }
        updateVideos()
        return root
    }

    private fun updateVideos() {
        mPresenter.fetchVideos()
    }

    /**
     * Replaces the whole data set and redraws every row.
     */
    override fun showVideos(videosInfo: ArrayList<VideoInfo>) {
        viewAdapter.setNewInfo(videosInfo)
        viewAdapter.notifyDataSetChanged()
        refresh.isRefreshing = false
    }
}
