package com.cyvinor.fourkplayer;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppListServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the app's host: the app-list stand-in serves stubs/apps.json,
 * the MediaStore stand-in holds stubs/videos.json, MainActivity1 opens as the launcher opens it
 * and its screen is printed; then Skip is tapped and the screen it opens is printed.
 * Not part of the test run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        AppListServer server = new AppListServer(new File("stubs/apps.json"));
        Constant.ad_main = server.url();
        Screens.fillMediaStore();
        Activity start = Robolectric.buildActivity(MainActivity1.class).setup().get();
        GridView grid = (GridView) start.findViewById(R.id.gridview);
        Screens.await(() -> grid.getChildCount() > 0);
        System.out.println("MainActivity1 shows: " + Screens.texts(start.getWindow().getDecorView()));
        start.findViewById(R.id.skip).performClick();
        Activity videos = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        Screens.await(() -> true);
        System.out.println("Skip opens " + videos.getClass().getSimpleName() + ": " + Screens.texts(videos.getWindow().getDecorView()));
        server.stop();
    }
}
