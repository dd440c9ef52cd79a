/*
 * Shared constants: API key values plus, in the nested DB interface, the database name, schema
 * version, table names and column keys.
 */
package com.brilezo.jojotube.utils;

/**
 * Fields declared in an interface are implicitly public, static and final.
 */
public interface Constants {

    String API_KEY = "YOUR_API_KEY";

    String API_KEY_OLD = "YOUR_OLD_API_KEY";

    interface DB {
        int DB_VERSION = 4;
        String DB_NAME = "youtubedb";
        String TABLE_Favourite = "favourite";
        String TABLE_Videos = "videos";
        String TABLE_History = "history";

        String KEY_ID = "id";
        String KEY_IMAGE = "image";
        String KEY_DESCRIPTION = "description";
        String KEY_TITLE = "title";
        String KEY_DURATION = "duration";
    }
}
