package com.travel.manager;

import com.travel.manager.stubs.ApiServer;
import com.travel.manager.stubs.ChatGateway;

/**
 * The app under test: starts the API server and watch gateway stand-ins once per JVM and points
 * Constants.baseUrl, chatHost and chatPort at them before the app runs.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        System.setProperty("travel.baseUrl", ApiServer.start().url());
        System.setProperty("travel.chatHost", "127.0.0.1");
        System.setProperty("travel.chatPort", String.valueOf(ChatGateway.start().port()));
        super.onCreate();
    }
}
