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
) {
    // the same video, loaded again or read from the database, is equal by its id
    override fun equals(other: Any?) = other is VideoInfo && other.id == id

    override fun hashCode() = id.hashCode()
}
