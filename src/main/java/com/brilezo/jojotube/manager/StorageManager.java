/*
 * Keeps favourites and watch history in database tables through DbHandler and mirrors them in
 * memory lists that the constructor loads once. It also keeps a table of fetched videos and an
 * update time in shared preferences. Each write goes to both the table and the matching list, so
 * the lists stay newest first while the tables grow oldest first.
 */
package com.brilezo.jojotube.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilezo.jojotube.model.VideoInfo;
import com.brilezo.jojotube.utils.Constants;
import com.brilezo.jojotube.utils.DbHandler;

import java.util.ArrayList;
import java.util.Collections;

public class StorageManager {
    private static final String DBName = "YouTubeApp";
    private  DbHandler mDbHandler ;
    private  ArrayList <VideoInfo> favourite,history ;
    private SharedPreferences sharedPreferences;


    private static StorageManager mStorageManager ;

    public static StorageManager getInstance(Context context){

        if (mStorageManager == null){

            mStorageManager = new StorageManager(context);
        }

        return mStorageManager ;
    }

    private StorageManager (Context context){
        mDbHandler = new DbHandler(context);
        sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);

        favourite = mDbHandler.getValues(Constants.DB.TABLE_Favourite);
        history = mDbHandler.getValues(Constants.DB.TABLE_History);
        // the tables hold the oldest first, the lists the newest
        Collections.reverse(favourite);
        Collections.reverse(history);
    }

    public void addToHistory (VideoInfo info){

        // contains and remove compare by VideoInfo.equals, that is by id, as isFavourite does.
        if (history.contains(info)){
            mDbHandler.deleteValue(info,Constants.DB.TABLE_History);
            history.remove(info);
        }

        mDbHandler.addValue(info,Constants.DB.TABLE_History);
        // Re-adding a video deletes its old row and appends a new one, so it moves to the front:
        // history [B, A] plus A becomes [A, B].
        history.add(0,info);
    }

    public void addToFavourite (VideoInfo info){

        // Duplicates are ignored, and a new favourite goes to index 0 to keep the list newest
        // first.
        if (!favourite.contains(info)) {
            mDbHandler.addValue(info, Constants.DB.TABLE_Favourite);
            favourite.add(0, info);
        }

    }

    public void deleteFromFavourite (VideoInfo info){
        mDbHandler.deleteValue(info,Constants.DB.TABLE_Favourite);
        favourite.remove(info);
    }

    /**
     * Both getters return the live lists, not copies, so changes made through them are not written
     * to the tables.
     */
    public ArrayList<VideoInfo> getHistory(){
        return history ;
    }

    public ArrayList<VideoInfo> getFavourite(){
        return favourite ;
    }

    public boolean isFavourite (VideoInfo info){
        for (VideoInfo fInfo : favourite){
                if (fInfo.getId().equals(info.getId()))
                return true;
        }

        return false ;
    }

    public void setTime (long time){
        sharedPreferences.edit().putLong("update_time",time).apply();
    }

    public long getTime (){
        // Returns 0 until setTime has been called once.
        return sharedPreferences.getLong("update_time",0);
    }

    public void addVideos (ArrayList <VideoInfo>  videos){

        for (VideoInfo item : videos){
            // getVideos rereads the whole table for every item, so the cost grows with table size
            // times list size; items it already contains are not added.
            if (!getVideos().contains(item))
            mDbHandler.addValue(item,Constants.DB.TABLE_Videos);
        }
    }

    public ArrayList <VideoInfo> getVideos (){
       return mDbHandler.getValues(Constants.DB.TABLE_Videos);

    }
}
