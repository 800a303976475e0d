/*
 * Drives MainActivity1 under Robolectric against a local HTTP server that serves a JSON app list,
 * then checks what the start screen shows and what its taps launch. Each test calls start, which
 * points Constant.ad_main at a fresh server and waits until the grid is filled. tearDown stops
 * that server. setUp makes AsyncTasks run inline and resets the static back list.
 */
package com.cyvinor.fourkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import standin.AppListServer;

/** Jobs 1 to 4: the start screen's app grid, its store links, Skip and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Gives each test a fresh temporary directory for its own app-list files, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * start sets this field, and tearDown stops it, so every test must call start.
     */
    private AppListServer server;

    @Before
    public void setUp() {
        // The app's fetches run where they are started, so each test sees both of them end.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // backlist is static, so without this reset it would keep entries from an earlier test in
        // the same JVM.
        MainActivity1.Listdata1.backlist = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity1 start(File apps) throws Exception {
        server = new AppListServer(apps);
        // Set before the build so that the activity built next fetches from this server.
        Constant.ad_main = server.url();
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // An adapter alone is not enough, because the grid's children come from a later layout
        // pass and texts reads only laid-out children. The wait therefore also requires one child
        // per adapter item.
        Screens.await(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getCount());
        return activity;
    }

    @Test
    public void gridShowsTheOtherAppsInTheServersOrder() throws Exception {
        MainActivity1 activity = start(new File("stubs/apps.json"));
        // texts returns the labels in layout order, so this checks both the names and their order.
        assertEquals(Arrays.asList("Photo Frame", "Music Box", "Torch"), Screens.texts(activity.findViewById(R.id.gridview)));
    }

    @Test
    public void noAppsOrNoServerLeaveTheGridEmpty() throws Exception {
        File onlyThisApp = folder.newFile();
        // The file's only entry carries this app's own package name, which is the case the empty
        // grid is checked for.
        Files.write(onlyThisApp.toPath(), "[{\"app_name\": \"4K Player\", \"package_name\": \"com.cyvinor.fourkplayer\", \"icon_url\": \"x\"}]".getBytes("UTF-8"));
        assertEquals(0, ((GridView) start(onlyThisApp).findViewById(R.id.gridview)).getCount());

        // With the server stopped, the second activity's fetch has nothing to connect to. The grid
        // must still be empty, and Skip must still open the video screens.
        server.stop();
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // An always-true check idles the main looper once, for 20 ms, and then returns.
        Screens.await(() -> true);
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridview)).getCount());
        activity.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnAppOpensItsStorePageOrTheWebPage() throws Exception {
        MainActivity1 activity = start(new File("stubs/apps.json"));
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.musicbox", market.getDataString());

        // With checking on, starting an intent that nothing resolves throws. Only the web URL is
        // registered as resolvable, so the test expects the second tap to fall back to the Play
        // web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.musicbox"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void skipOpensTheVideoScreens() throws Exception {
        MainActivity1 activity = start(new File("stubs/apps.json"));
        activity.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExitingNoStaysYesCloses() throws Exception {
        MainActivity1 activity = start(new File("stubs/apps.json"));
        activity.onBackPressed();
        // getLatestDialog returns the most recently shown dialog, which here is the exit
        // confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit application?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button is No, so the dialog must close and the activity must stay open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button is Yes, so the activity must finish. The wait lets any work posted
        // to the main looper run first.
        Screens.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
