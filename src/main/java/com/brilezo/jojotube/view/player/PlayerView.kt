package com.brilezo.jojotube.view.player

/**
 * PlayerActivity implements it so it can pass itself to PlayerPresenterImpl.
 */
interface PlayerView
