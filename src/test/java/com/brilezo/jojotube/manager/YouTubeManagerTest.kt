/*
 * Checks through reflection that YouTubeManager's private answer handlers ignore answers they
 * cannot use: an HTML page and a JSON error object. The test first feeds one valid channels answer
 * to record the channel list, then sets a video result. It passes each bad answer to both handlers
 * and expects no further presenter call and the same result object. Finally fetchChannels must
 * hand the kept list straight to the channel presenter.
 */
package com.brilezo.jojotube.manager

import com.brilezo.jojotube.AppTest
import com.brilezo.jojotube.model.ChannelInfo
import com.brilezo.jojotube.model.VideoInfo
import com.brilezo.jojotube.presenter.ChannelPresenter
import com.brilezo.jojotube.presenter.VideoPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class YouTubeManagerTest : AppTest() {

    @Test
    fun anAnswerThatIsNotJsonOrHasNoItemsKeepsTheEarlierListAndCallsNoPresenter() {
        val manager = YouTubeManager.getInstance()
        val videoCalls = ArrayList<ArrayList<VideoInfo>>()
        val channelCalls = ArrayList<ArrayList<ChannelInfo>>()
        manager.setChannelPresenter(object : ChannelPresenter {
            override fun onChannelsLoaded(result: ArrayList<ChannelInfo>) { channelCalls.add(result) }
        })
        val videoPresenter = object : VideoPresenter {
            override fun onVideoLoaded(videos: ArrayList<VideoInfo>) { videoCalls.add(videos) }
        }
        // The handlers are private; the parameter types must match their declarations exactly, or
        // getDeclaredMethod throws NoSuchMethodException.
        val onVideoResponse = YouTubeManager::class.java.getDeclaredMethod("onVideoResponse", String::class.java, VideoPresenter::class.java)
        val onChannelResponse = YouTubeManager::class.java.getDeclaredMethod("onChannelResponse", String::class.java)
        onVideoResponse.isAccessible = true
        onChannelResponse.isAccessible = true

        onChannelResponse.invoke(manager, """{"items":[{"id":"c1","snippet":{"title":"One","thumbnails":{"default":{"url":"c1.png"}}}}]}""")
        val channels = channelCalls.single()
        manager.result = arrayListOf(VideoInfo("v.png", 36000, "Earlier", "", "v1"))
        val videos = manager.result
        for (answer in listOf("<html>Quota exceeded</html>", """{"error":{"code":403,"message":"Forbidden"}}""")) {
            onVideoResponse.invoke(manager, answer, videoPresenter)
            onChannelResponse.invoke(manager, answer)
        }
        assertEquals(0, videoCalls.size)
        assertEquals(1, channelCalls.size)
        // assertSame checks identity, so a new list with equal contents would fail as well.
        assertSame(videos, manager.result)

        // the channels kept are handed on with no request
        manager.fetchChannels(RuntimeEnvironment.getApplication())
        assertSame(channels, channelCalls.last())
    }
}
