package com.brilezo.jojotube.view.video

/**
 * The adapter is the view of its VideoListPresenterImpl; the presenter calls nothing on it yet.
 */
interface VideoListView
