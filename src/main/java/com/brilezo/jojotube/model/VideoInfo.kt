package com.brilezo.jojotube.model

/**
 *
 * class to save Video info like TITLE, DESCRIPTION, IMAGE, DURATION, ID
 */
class VideoInfo(
        val image: String,
        val duration: Int,
        val title: String,
        val description: String,
        val id: String
)
