package com.travel.manager.entity;

/**
 * 景点；目前没有界面读取它的字段
 */
public class TravelScenicBean {
}
