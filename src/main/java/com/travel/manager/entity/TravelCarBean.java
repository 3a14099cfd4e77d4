package com.travel.manager.entity;

/**
 * 旅游车辆；目前没有界面读取它的字段
 */
public class TravelCarBean {
}
