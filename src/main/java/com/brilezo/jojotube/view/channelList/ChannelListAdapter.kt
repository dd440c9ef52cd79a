/*
 * RecyclerView adapter that shows one row per channel with a title and a Picasso-loaded image, and
 * sends row taps to a single ChannelListPresenterImpl created with the adapter as its view. The
 * presenter can ask for a redraw through onDataChanged, while setNewInfo only swaps the list, so a
 * redraw must follow it.
 */
package com.brilezo.jojotube.view.channelList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilezo.jojotube.R
import com.brilezo.jojotube.model.ChannelInfo
import com.brilezo.jojotube.presenter.channelList.ChannelListPresenter
import com.brilezo.jojotube.presenter.channelList.ChannelListPresenterImpl
import com.squareup.picasso.Picasso
import java.util.ArrayList

class ChannelListAdapter(private var myDataset: ArrayList<ChannelInfo>) :
    RecyclerView.Adapter<ChannelListAdapter.MyViewHolder>(), ChannelListView {

    private val mPresenter = ChannelListPresenterImpl(this)

    /**
     * Inflated from the application context, not the parent's own context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context.applicationContext)
                .inflate(R.layout.item_channel, parent, false)
        return MyViewHolder(itemView, mPresenter)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(myDataset[position])
    }

    override fun getItemCount() = myDataset.size


    fun setNewInfo(newData: ArrayList<ChannelInfo>) {
        myDataset = newData
    }

    override fun onDataChanged() {
        notifyDataSetChanged()
    }


    class MyViewHolder(parent: View, private val mPresenter: ChannelListPresenter) :
        RecyclerView.ViewHolder(parent) {

        private val preview = parent.findViewById<ImageView>(R.id.preview)
        private val title = parent.findViewById<TextView>(R.id.title)

        fun bind(channelInfo: ChannelInfo) {
            title.text = channelInfo.title
            title.isClickable = false

            Picasso.get().load(channelInfo.image)
                .into(preview)
            preview.isClickable = false

            (title.parent as View).setOnClickListener {
                mPresenter.onChannelClick(channelInfo, (title.parent as View).context)
            }
        }
    }
}
