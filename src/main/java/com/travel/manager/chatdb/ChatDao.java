/*
 * Reads and writes chat rows in the chat table of the database that the App object holds. Each
 * call gets its own handle from the application context and closes it before returning, so no
 * connection outlives a call. Every exception is swallowed and reported only as null or false.
 * That includes the cast when the application is not an App.
 */
package com.travel.manager.chatdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.travel.manager.App;

import java.util.ArrayList;
import java.util.List;

public class ChatDao {

    /**
     * The query projection. parseChat finds columns by name, so the order here does not affect
     * parsing.
     */
    private static final String[] CHAT_COLUMNS = {"Id", "HeadImg", "ChatTime", "ChatType", "ChatContent", "Durtion"};

    /**
     * Returns null both on any error and when the table is empty, never an empty list, so callers
     * must check for null.
     */
    public static List<ChatData> getAllData(Context context) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<ChatData> chatList = null;
        try {
            App app = (App) context.getApplicationContext();
            db = app.getDB().getReadableDatabase();
            cursor = db.query("chat", CHAT_COLUMNS, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                // Sized to the row count, so adding rows never grows the backing array.
                chatList = new ArrayList<ChatData>(cursor.getCount());
                while (cursor.moveToNext()) {
                    chatList.add(parseChat(cursor));
                }
            }
            return chatList;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public static boolean insertData(Context context, ChatData chatData) {
        SQLiteDatabase db = null;
        try {
            App app = (App) context.getApplicationContext();
            db = app.getDB().getWritableDatabase();
            // setTransactionSuccessful is reached only after insertOrThrow succeeds. Otherwise
            // endTransaction in finally rolls the insert back. Id is not put into the values.
            db.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("HeadImg", chatData.getHeadImg());
            contentValues.put("ChatTime", chatData.getChatTime());
            contentValues.put("ChatType", chatData.getChatType());
            contentValues.put("ChatContent", chatData.getChatContent());
            contentValues.put("Durtion", chatData.getDurtion());
            db.insertOrThrow("chat", null, contentValues);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // db stays null if getting the writable database fails, and then there is no
            // transaction to end.
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    private static ChatData parseChat(Cursor cursor) {
        ChatData chat = new ChatData();
        // A column missing from the cursor gives index -1 and makes the getter throw. getAllData
        // turns that into null.
        chat.setId(cursor.getInt(cursor.getColumnIndex("Id")));
        chat.setHeadImg(cursor.getString(cursor.getColumnIndex("HeadImg")));
        chat.setChatTime(cursor.getString(cursor.getColumnIndex("ChatTime")));
        chat.setChatType(cursor.getString(cursor.getColumnIndex("ChatType")));
        chat.setChatContent(cursor.getString(cursor.getColumnIndex("ChatContent")));
        chat.setDurtion(cursor.getInt(cursor.getColumnIndex("Durtion")));
        return chat;
    }
}
