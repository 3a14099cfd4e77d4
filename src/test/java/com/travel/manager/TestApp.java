package com.travel.manager;

import com.travel.manager.stubs.ApiServer;

/**
 * The app under test: starts the API server stand-in once per JVM and points Constants.baseUrl
 * at it before the app runs.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        System.setProperty("travel.baseUrl", ApiServer.start().url());
        super.onCreate();
    }
}
