/*
 * Keeps a static reference to the Application object, set in onCreate. getInstance returns null
 * before that has run.
 */
package com.cyvinor.fourkplayer;

import android.app.Application;

public class MyApp extends Application {
    private static MyApp mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApp getInstance() {
        return mInstance;
    }
}
