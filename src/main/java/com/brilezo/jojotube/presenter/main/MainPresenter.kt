/*
 * Declares the one query the main screen asks its presenter.
 */
package com.brilezo.jojotube.presenter.main

interface MainPresenter {

    fun isPlayNextVideo(): Boolean
}
