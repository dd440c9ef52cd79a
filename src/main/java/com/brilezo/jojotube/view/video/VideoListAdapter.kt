/*
 * Shows VideoInfo rows in a RecyclerView and sends every row action through a
 * VideoListPresenterImpl built on the same list. Each bound row sets its title and Picasso
 * thumbnail, reads its favourite state from the presenter and wires two clicks. The checkbox
 * stores the new state and redraws the rows. A row tap asks the presenter to play and then starts
 * PlayerActivity. Lists must be swapped through setNewInfo, since it keeps the adapter's list and
 * the presenter's in step.
 */
package com.brilezo.jojotube.view.video

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilezo.jojotube.R
import com.brilezo.jojotube.model.VideoInfo
import com.brilezo.jojotube.presenter.videoList.VideoListPresenter
import com.brilezo.jojotube.presenter.videoList.VideoListPresenterImpl
import com.brilezo.jojotube.view.player.PlayerActivity
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * Lists videos; a tap makes the shown list the playlist (shuffled when isShuffle) and opens the
 * player on the tapped video.
 */
class VideoListAdapter(
    private var myDataset: ArrayList<VideoInfo>,
    private val mActivity: Activity,
    private val isShuffle: Boolean = false
) : RecyclerView.Adapter<VideoListAdapter.MyViewHolder>(), VideoListView {

    /**
     * The presenter gets the very list the adapter shows, so taps play from what is on screen
     * until setNewInfo swaps both.
     */
    private val mPresenter = VideoListPresenterImpl(this, mActivity.applicationContext, myDataset)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // bind sets fresh listeners each time, replacing those left on a recycled row by its
        // earlier video.
        holder.bind(myDataset[position])
    }

    override fun getItemCount() = myDataset.size

    /**
     * Swaps the list here and in the presenter, which plays from it; sends no notify.
     */
    fun setNewInfo(newData: ArrayList<VideoInfo>) {
        myDataset = newData
        mPresenter.setData(newData)
    }

    fun getInfo() = myDataset

    inner class MyViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

        private val preview = parent.findViewById<ImageView>(R.id.preview)
        private val title = parent.findViewById<TextView>(R.id.title)
        private val favourite = parent.findViewById<CheckBox>(R.id.favourite)

        fun bind(videoInfo: VideoInfo) {
            title.text = videoInfo.title
            Picasso.get().load(videoInfo.image).into(preview)

            favourite.isChecked = mPresenter.getIsFavourite(videoInfo)
            favourite.setOnClickListener {
                // the click has already flipped the box, so it holds the wanted state
                mPresenter.setIsFavourite(favourite.isChecked, videoInfo)
                // All rows are redrawn, not just this one, and each rebind rereads its state from
                // the presenter.
                notifyDataSetChanged()
            }

            itemView.setOnClickListener {
                // playVideo runs before startActivity, so the player, created afterwards, finds
                // this video as the one to load.
                mPresenter.playVideo(videoInfo, mActivity, isShuffle)
                mActivity.startActivity(Intent(mActivity, PlayerActivity::class.java))
            }
        }
    }
}
