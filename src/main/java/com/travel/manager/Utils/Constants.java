/*
 * Server endpoints, fixed once when the class loads.
 */
package com.travel.manager.Utils;

/**
 * 服务器地址：取自系统属性 travel.baseUrl、travel.chatHost、travel.chatPort，默认指向本机。
 */
public class Constants {

    /** 接口地址 */
    public static final String baseUrl = System.getProperty("travel.baseUrl", "http://localhost:8080/");

    /** 语音对讲网关 */
    public static final String chatHost = System.getProperty("travel.chatHost", "localhost");
    /**
     * A property value that is not a whole number makes class loading fail with
     * NumberFormatException.
     */
    public static final int chatPort = Integer.parseInt(System.getProperty("travel.chatPort", "8090"));
}
