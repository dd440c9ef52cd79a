/*
 * Contract with a single call to fetch videos, taking no arguments.
 */
package com.brilezo.jojotube.presenter.history

interface HistoryPresenter {
    fun fetchVideos()

}
