/*
 * Holds the current video id, the active playlist and a next-video flag in one lazily created
 * shared instance. setPlaylist loads the list, setNextVideo draws a random entry from it and
 * raises the flag, and setOnVideoClosed lowers the flag again.
 */
package com.brilezo.jojotube.manager;

import android.content.Context;
import android.util.Log;

import com.brilezo.jojotube.model.VideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PlayerManager {
    private static PlayerManager mInstance ;
    String videoId = "";
    private  ArrayList <VideoInfo> playlist = new ArrayList<>();
    private boolean isNextVideo = false;
    public static PlayerManager getSharedInstance (Context context){

        if (mInstance == null){

            mInstance = new PlayerManager(context);

        }

        return mInstance ;
    }

    /**
     * The context is not kept, and it is only passed in when getSharedInstance first creates the
     * instance.
     */
    private PlayerManager (Context context){

    }

    public void setVideoId(String videoId){
        Log.e("url", videoId);
        this.videoId = videoId;
    }

    public String getVideoId(){
        return videoId;
    }

    public void setPlaylist(ArrayList<VideoInfo> list, boolean isRandom){
        // The list is kept by reference and shuffled in place, so the caller's own list is
        // reordered too.
        this.playlist = list;
        if (isRandom){
            Collections.shuffle(playlist);}

    }

    public ArrayList<VideoInfo> getPlaylist(){
        return playlist;
    }

    public VideoInfo setNextVideo (){
        isNextVideo = true;
        Random r = new Random(); // instantiate Random
        // The draw covers the whole list, so the current video can be picked again; an empty
        // playlist makes nextInt throw IllegalArgumentException.
        VideoInfo info = playlist.get(r.nextInt(playlist.size()));
        // Also moves the current videoId to the picked video's id, so getVideoId returns it
        // from here on.
        videoId = info.getId();

        return  info ;
    }

    public void setOnVideoClosed (){
        isNextVideo = false ;
    }

    public boolean isPlayNextVideo(){
        return isNextVideo ;
    }
}
