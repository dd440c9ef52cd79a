package com.brilezo.jojotube.model

/**
 * class to save Channel info like IMAGE, TITLE, ID
 */
class ChannelInfo(
        val image: String,
        val title: String,
        val id: String)
