package com.soltenia.drasanex.data.me.content;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltenia.drasanex.commons.helper.ContextHelper;

/**
 * The local database of the user's collected (favourite) items: one row per item with its type,
 * its content as JSON and the time it was collected.
 */
public class CollectionTable extends SQLiteOpenHelper {
    private static final String DB_NAME = "collection.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE = "collection";
    private static CollectionTable sInstance;

    private CollectionTable() {
        super(ContextHelper.getContext(), DB_NAME, null, DB_VERSION);
    }

    public static synchronized CollectionTable getInstance() {
        if (sInstance == null) {
            sInstance = new CollectionTable();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, type INTEGER, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
