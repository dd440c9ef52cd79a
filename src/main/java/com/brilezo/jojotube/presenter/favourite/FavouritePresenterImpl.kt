package com.brilezo.jojotube.presenter.favourite

import android.content.Context
import com.brilezo.jojotube.manager.StorageManager
import com.brilezo.jojotube.view.favourite.FavouriteView

/**
 * try to get old favourite videos from store
 */

class FavouritePresenterImpl(private val mView: FavouriteView, context: Context) : FavouritePresenter {

    //variable to handle store in phone
    private val storageManager = StorageManager.getInstance(context)

    override fun fetchVideos() {
        // Read on every call, so the view gets the store's current favourites.
        val favourite = storageManager.favourite  //get favourite videos from store
        mView.showVideos(favourite)//show favourite videos
    }
}
