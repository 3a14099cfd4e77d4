package com.travel.manager.entity;

/**
 * 导游；目前没有界面读取它的字段
 */
public class TravelGuideBean {
}
