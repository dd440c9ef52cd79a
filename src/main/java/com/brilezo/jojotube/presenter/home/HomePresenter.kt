/*
 * Contract with one call to fetch videos, given a Context.
 */
package com.brilezo.jojotube.presenter.home

import android.content.Context

interface HomePresenter {
    fun fetchVideos(context: Context)
}
