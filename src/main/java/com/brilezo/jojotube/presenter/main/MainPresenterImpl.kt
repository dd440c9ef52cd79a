/*
 * Main-screen presenter that answers whether the next video should play by asking the
 * PlayerManager from getSharedInstance, which the other presenters also call.
 */
package com.brilezo.jojotube.presenter.main

import android.content.Context
import com.brilezo.jojotube.manager.PlayerManager
import com.brilezo.jojotube.view.main.MainView

class MainPresenterImpl(private val mView: MainView, context: Context) : MainPresenter {

    private val mPlayerManager = PlayerManager.getSharedInstance(context)

    override fun isPlayNextVideo(): Boolean = mPlayerManager.isPlayNextVideo()
}
