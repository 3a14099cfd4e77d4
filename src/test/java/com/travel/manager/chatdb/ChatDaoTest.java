/*
 * Tests the chat DAO against a real SQLite database under Robolectric. Each test starts with the
 * database file deleted. The chat helper builds a row with every column set, and the head image is
 * taken from the type so that rows can be told apart column by column.
 */
package com.travel.manager.chatdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatDaoTest {

    private Context context;

    @Before
    public void emptyDatabase() {
        context = RuntimeEnvironment.getApplication();
        // Deleting the file by the helper's own name keeps rows from one test out of the next.
        context.deleteDatabase(ChatDBHelper.DB_NAME);
    }

    private static ChatData chat(String time, String type, String content, int seconds) {
        ChatData data = new ChatData();
        data.setHeadImg("http://img/" + type);
        data.setChatTime(time);
        data.setChatType(type);
        data.setChatContent(content);
        data.setDurtion(seconds);
        return data;
    }

    @Test
    public void emptyTableGivesNull() {
        // An empty table reads as null, not as an empty list.
        assertNull(ChatDao.getAllData(context));
    }

    @Test
    public void insertedRowsComeBackInOrder() {
        // insertData reports success as true for each row.
        assertTrue(ChatDao.insertData(context, chat("2024-05-01 10:00:00", "1", "/sdcard/a.amr", 3)));
        assertTrue(ChatDao.insertData(context, chat("2024-05-01 10:01:00", "2", "/sdcard/b.amr", 7)));
        assertTrue(ChatDao.insertData(context, chat("2024-05-01 10:02:00", "1", "/sdcard/c.amr", 12)));

        List<ChatData> rows = ChatDao.getAllData(context);
        assertEquals(3, rows.size());
        assertEquals("/sdcard/a.amr", rows.get(0).getChatContent());
        assertEquals("/sdcard/b.amr", rows.get(1).getChatContent());
        assertEquals("/sdcard/c.amr", rows.get(2).getChatContent());
        // Row 1 is checked column by column, so swapped columns would fail.
        assertEquals("2", rows.get(1).getChatType());
        assertEquals("2024-05-01 10:01:00", rows.get(1).getChatTime());
        assertEquals("http://img/2", rows.get(1).getHeadImg());
        assertEquals(7, rows.get(1).getDurtion());
        // Ids increase in insert order: 1 < 2 < 3 for three inserts into a fresh table.
        assertTrue(rows.get(0).getId() < rows.get(1).getId());
        assertTrue(rows.get(1).getId() < rows.get(2).getId());
    }
}
