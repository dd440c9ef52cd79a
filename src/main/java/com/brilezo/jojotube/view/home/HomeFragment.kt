/*
 * Shows the home feed as a pull-to-refresh video list. Setup mirrors the history screen, except
 * that the adapter gets an extra true flag and the presenter receives the application context on
 * each fetch. Each refresh first empties the adapter's data, then asks the presenter to fetch.
 * showVideos appends every delivered batch to what the adapter holds, so results may arrive over
 * several calls and accumulate until the next refresh.
 */
package com.brilezo.jojotube.view.home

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
import com.brilezo.jojotube.presenter.home.HomePresenter
import com.brilezo.jojotube.presenter.home.HomePresenterImpl
import com.brilezo.jojotube.view.video.VideoListAdapter

class HomeFragment: Fragment(), HomeView
{
    private lateinit var mPresenter: HomePresenter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: VideoListAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var refresh: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val rootView = inflater.inflate(R.layout.fragment_home, container,false)

        viewManager = LinearLayoutManager(rootView.context)
        viewAdapter = VideoListAdapter(ArrayList(), activity, true)

        recyclerView = rootView.findViewById<RecyclerView>(R.id.root).apply {
            setHasFixedSize(true)

            layoutManager = viewManager

            adapter = viewAdapter
        }
        mPresenter = HomePresenterImpl(this, activity)

        refresh = rootView.findViewById(R.id.refresh)

        refresh.setOnRefreshListener { updateVideos() }

        // Runs after refresh is assigned, since showVideos reads both viewAdapter and refresh.
        updateVideos()

        return rootView
    }

    private fun updateVideos()
    {
        // Emptying first stops the appends in showVideos from stacking new results on the previous
        // refresh; no notify call is made here, so the old rows stay drawn until the first batch
        // arrives.
        viewAdapter.setNewInfo(ArrayList())
        mPresenter.fetchVideos(activity.applicationContext)
    }

    override fun showVideos(videosInfo: ArrayList<VideoInfo>)
    {
        // Appends to the adapter's current list and sets it back; for example, batches of 3 and
        // then 2 videos after a refresh leave 5 rows.
        val list: ArrayList<VideoInfo> = viewAdapter.getInfo()

        list.addAll(videosInfo)

        viewAdapter.setNewInfo(list)
        viewAdapter.notifyDataSetChanged()
        // The spinner stops on the first batch, even if more batches follow.
        refresh.isRefreshing = false
    }

}
