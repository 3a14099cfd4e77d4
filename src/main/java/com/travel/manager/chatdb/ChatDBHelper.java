/*
 * SQLiteOpenHelper for chat.db at version 1. onCreate makes the chat table with an autoincrement
 * Id and five data columns, and onUpgrade drops that table and rebuilds it, which deletes every
 * stored row.
 */
package com.travel.manager.chatdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat history database: one table, chat, with the columns ChatDao reads and writes.
 */
public class ChatDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "chat.db";
    /**
     * Raising this number runs onUpgrade on existing installs, which wipes all chat history.
     */
    private static final int DB_VERSION = 1;

    public ChatDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names here must match the ones ChatDao uses; the Durtion spelling is part of
        // the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS chat ("
                + "Id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "HeadImg TEXT, "
                + "ChatTime TEXT, "
                + "ChatType TEXT, "
                + "ChatContent TEXT, "
                + "Durtion INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop comes before onCreate, so the table is rebuilt empty with the current columns.
        db.execSQL("DROP TABLE IF EXISTS chat");
        onCreate(db);
    }
}
