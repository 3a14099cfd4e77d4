package com.travel.manager.entity;

/**
 * 关爱服务的医生（医生列表接口返回）；目前没有界面读取它的字段
 */
public class DoctorBean {
}
