/*
 * Holds one chat row, with one field per column of the chat table. ChatDao.parseChat fills every
 * field, including id, while ChatDao.insertData reads all fields except id. durtion is stored as
 * an int column and the others as strings.
 */
package com.travel.manager.chatdb;

public class ChatData {

    //数据库id
    private int id;
    //图片
    private String HeadImg;
    //chat时间
    private String ChatTime;
    //chat类型
    private String ChatType;
    //chat内容
    private String ChatContent;
    //durtion语言时间
    private int durtion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getChatTime() {
        return ChatTime;
    }

    public void setChatTime(String chatTime) {
        ChatTime = chatTime;
    }

    public String getChatType() {
        return ChatType;
    }

    public void setChatType(String chatType) {
        ChatType = chatType;
    }

    public String getChatContent() {
        return ChatContent;
    }

    public void setChatContent(String chatContent) {
        ChatContent = chatContent;
    }

    public int getDurtion() {
        return durtion;
    }

    public void setDurtion(int durtion) {
        this.durtion = durtion;
    }
}
