/*
 * Reads the history list from the StorageManager obtained at construction and hands it unchanged
 * to the HistoryView, with no server call.
 */
package com.brilezo.jojotube.presenter.history

import android.content.Context
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.view.history.HistoryView

class HistoryPresenterImpl(private val mView: HistoryView, context: Context) : HistoryPresenter {

    private val storageManager = StorageManager.getInstance(context)

    override fun fetchVideos() {
        val history = storageManager.history //get videos history from store
        mView.showVideos(history)//show history
    }
}
