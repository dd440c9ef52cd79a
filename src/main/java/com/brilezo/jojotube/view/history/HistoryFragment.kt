/*
 * Shows watch history as a pull-to-refresh video list, reusing the home layout. onCreateView
 * builds a vertical RecyclerView over an adapter that starts empty, creates the history presenter
 * with the application context, and asks it to fetch once. The presenter answers through
 * showVideos, which swaps in the whole list and stops the refresh spinner. Each swipe runs the
 * same fetch again.
 */
package com.brilezo.jojotube.view.history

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
import com.brilezo.jojotube.presenter.history.HistoryPresenter
import com.brilezo.jojotube.presenter.history.HistoryPresenterImpl
import com.brilezo.jojotube.view.video.VideoListAdapter

class HistoryFragment: Fragment(), HistoryView {

    private lateinit var mPresenter: HistoryPresenter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: VideoListAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var refresh: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val rootView = inflater.inflate(R.layout.fragment_home, container,false)

        viewManager = LinearLayoutManager(rootView.context)
        viewAdapter = VideoListAdapter(ArrayList(), activity)

        recyclerView = rootView.findViewById<RecyclerView>(R.id.root).apply {
            setHasFixedSize(true)

            layoutManager = viewManager

            adapter = viewAdapter
        }
        // The presenter receives this fragment as its view, so its callbacks land in showVideos
        // below.
        mPresenter = HistoryPresenterImpl(this, activity.applicationContext)

        refresh = rootView.findViewById(R.id.refresh)

        refresh.setOnRefreshListener { updateVideos() }

        // The first fetch runs only after both viewAdapter and refresh are assigned, because
        // showVideos uses both and a lateinit field read too early throws.
        updateVideos()

        return rootView
    }

    private fun updateVideos() {
        mPresenter.fetchVideos()
    }

    /**
     * Replaces rather than appends, so each fetch shows exactly the list delivered and an empty
     * list clears the screen.
     */
    override fun showVideos(videosInfo: ArrayList<VideoInfo>) {
        viewAdapter.setNewInfo(videosInfo)
        viewAdapter.notifyDataSetChanged()
        refresh.isRefreshing = false
    }

}
