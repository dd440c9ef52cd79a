/*
 * SQLite helper for three tables with one shared layout (history, favourite, videos); each read
 * and write method takes the table name as its destination, so one code path serves all three
 * lists. Rows are keyed by video id, and each method opens the helper's writable database.
 */
package com.brilezo.jojotube.utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.brilezo.jojotube.model.VideoInfo
import java.util.ArrayList

class DbHandler(context: Context) :
    SQLiteOpenHelper(context, Constants.DB.DB_NAME, null, Constants.DB.DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE history(id TEXT PRIMARY KEY,image TEXT,title TEXT,description TEXT,duration INTEGER)")
        db.execSQL("CREATE TABLE favourite(id TEXT PRIMARY KEY,image TEXT,title TEXT,description TEXT,duration INTEGER)")
        db.execSQL("CREATE TABLE videos(id TEXT PRIMARY KEY,image TEXT,title TEXT,description TEXT,duration INTEGER)")
    }

    /**
     * Any version change drops all three tables and recreates them empty, so stored history,
     * favourites and videos are lost on upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS history")
        db.execSQL("DROP TABLE IF EXISTS favourite")
        db.execSQL("DROP TABLE IF EXISTS videos")
        this.onCreate(db)
    }

    fun clearTable(tableName : String){
        val db = this.writableDatabase
        db.execSQL("DELETE FROM $tableName")
    }

    /**
     * Since id is the primary key, inserting a video already in the table fails inside insert,
     * which returns -1 instead of throwing and leaves the old row as it was; updateValue changes
     * an existing row.
     */
    fun addValue(videoInfo: VideoInfo, destination: String) {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(Constants.DB.KEY_ID, videoInfo.id)
        contentValues.put(Constants.DB.KEY_TITLE, videoInfo.title)
        contentValues.put(Constants.DB.KEY_IMAGE, videoInfo.image)
        contentValues.put(Constants.DB.KEY_DESCRIPTION, videoInfo.description)
        contentValues.put(Constants.DB.KEY_DURATION, videoInfo.duration)
        db.insert(destination, null, contentValues)
    }

    fun updateValue(videoInfo: VideoInfo, destination: String) {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(Constants.DB.KEY_ID, videoInfo.id)
        contentValues.put(Constants.DB.KEY_TITLE, videoInfo.title)
        contentValues.put(Constants.DB.KEY_IMAGE, videoInfo.image)
        contentValues.put(Constants.DB.KEY_DESCRIPTION, videoInfo.description)
        contentValues.put(Constants.DB.KEY_DURATION, videoInfo.duration)
        // Only the row whose id matches is rewritten; if the video is not in the table nothing
        // changes.
        db.update(destination, contentValues, "id = ?", arrayOf(videoInfo.id))
    }

    fun deleteValue(videoInfo: VideoInfo, destination: String) {
        val db = this.writableDatabase
        db.delete(destination, "id = ?", arrayOf(videoInfo.id))
    }

    /**
     * Returns every row of the given table, or an empty list when it has none; use closes the
     * cursor even if parsing throws.
     */
    fun getValues(destination: String): ArrayList<VideoInfo> {
        val db = this.writableDatabase
        val list = ArrayList<VideoInfo>()
        val cursor =
            db.rawQuery("SELECT id, image, title, description, duration FROM $destination", null)

        cursor.use {
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex(Constants.DB.KEY_ID))
                val image = cursor.getString(cursor.getColumnIndex(Constants.DB.KEY_IMAGE))
                val title = cursor.getString(cursor.getColumnIndex(Constants.DB.KEY_TITLE))
                val description = cursor.getString(cursor.getColumnIndex(Constants.DB.KEY_DESCRIPTION))
                // Duration is stored as INTEGER but read back as text and parsed, so 245 comes
                // back as "245" and then 245.
                val duration = cursor.getString(cursor.getColumnIndex(Constants.DB.KEY_DURATION)).toInt()

                // VideoInfo takes its arguments as image, duration, title, description, id, not in
                // column order.
                list.add(VideoInfo(image, duration, title, description, id))
            }
        }

        return list
    }
}
