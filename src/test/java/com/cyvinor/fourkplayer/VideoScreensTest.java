/*
 * Exercises MainActivity's three fragments and the FolderFiles screen under Robolectric.
 * MediaStoreProvider is registered for the "media" authority and, in most tests, filled with the
 * six videos of stubs/videos.json. open builds the activity and optionally taps a button, and tap
 * lets the main looper run so the new fragment is committed. videos turns space-separated names
 * into the .mp4 names the rows show. Each test then checks shown texts, titles, adapter counts or
 * the intent a tap started.
 */
package com.cyvinor.fourkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.MediaStoreProvider;

/** Jobs 5 to 10: the video screens over the MediaStore stand-in filled from stubs/videos.json. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    /** MainActivity as Skip opens it, on the screen that button picks (0: the first screen). */
    private MainActivity open(int button) throws Exception {
        // setup() runs the activity from create through resume, so onCreate has already queued the
        // All Video fragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, button);
        return activity;
    }

    private static void tap(MainActivity activity, int button) throws Exception {
        // 0 is not a view id here; it means staying on the first screen.
        if (button != 0) {
            activity.findViewById(button).performClick();
        }
        // An always-true check still idles the main looper for 20 ms, which lets the pending
        // fragment commit and any posted work run.
        Screens.await(() -> true);
    }

    /**
     * For example, "Sunset Harbour" gives [Sunset.mp4, Harbour.mp4]. The split is on spaces, so
     * each name must be a single word.
     */
    private static List<String> videos(String names) {
        List<String> videos = new ArrayList<>();
        for (String name : names.split(" ")) {
            videos.add(name + ".mp4");
        }
        return videos;
    }

    @Test
    public void buttonsSwitchBetweenTheThreeScreens() throws Exception {
        Screens.fillMediaStore();
        MainActivity activity = open(0);
        // The title follows the fragment each button shows. Tapping All Video last checks that the
        // Search fragment is replaced again.
        assertEquals("All Video", activity.getTitle());
        tap(activity, R.id.byFolder);
        assertEquals("By Folder", activity.getTitle());
        tap(activity, R.id.search);
        assertEquals("Search", activity.getTitle());
        tap(activity, R.id.allVideo);
        assertEquals("All Video", activity.getTitle());
    }

    @Test
    public void spinnerSortsTheVideosInTheOrderItsLabelNames() throws Exception {
        Screens.fillMediaStore();
        MainActivity activity = open(0);
        Spinner spinner = (Spinner) activity.findViewById(R.id.sortSpinner);
        View list = activity.findViewById(R.id.allVideoList);
        // Name, newest first, shortest first, smallest first; the label after each is its reverse.
        String[] orders = {"Birthday Harbour Kite Lecture Sunset Trailer", "Birthday Lecture Sunset Kite Harbour Trailer",
                "Kite Birthday Sunset Trailer Harbour Lecture", "Kite Birthday Lecture Trailer Harbour Sunset"};
        assertEquals(videos(orders[0]), Screens.texts(list));
        // position/2 picks the base order, and odd positions reverse it. So 1 is name descending,
        // 2 is newest first, 3 is oldest first, and so on up to 7, largest first.
        for (int position = 1; position < 8; position++) {
            List<String> expected = videos(orders[position / 2]);
            if (position % 2 == 1) {
                Collections.reverse(expected);
            }
            spinner.setSelection(position);
            // The wait compares the full list, because a re-sort keeps the same row count.
            Screens.await(() -> expected.equals(Screens.texts(list)));
            // The selected label is the failure message, so a failure names the sort that went
            // wrong.
            assertEquals(spinner.getSelectedItem().toString(), expected, Screens.texts(list));
        }
    }

    @Test
    public void noVideosGiveEmptyScreens() throws Exception {
        // The provider is registered but left empty, so every query returns no rows.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MainActivity activity = open(0);
        // Adapter counts are checked instead of texts, because an empty list lays out no rows to
        // read.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.allVideoList)).getAdapter().getItemCount());
        tap(activity, R.id.byFolder);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.folderWiseRecycleView)).getAdapter().getItemCount());
    }

    @Test
    public void byFolderShowsEachFolderAndItsIconOpensIt() throws Exception {
        Screens.fillMediaStore();
        MainActivity activity = open(R.id.byFolder);
        RecyclerView folders = (RecyclerView) activity.findViewById(R.id.folderWiseRecycleView);
        // Three folders come from the six videos, in the order the fragment lists them.
        assertEquals(Arrays.asList("Camera", "Download", "Movies"), Screens.texts(folders));
        // The same fragment makes its view again; the last row of the first run was in Download.
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment shown = manager.findFragmentById(R.id.container);
        // detach and then attach destroys and remakes the fragment's view while keeping the same
        // instance and its fields. The listing must come out the same as on the first run.
        manager.beginTransaction().detach(shown).commitNow();
        manager.beginTransaction().attach(shown).commitNow();
        Screens.await(() -> true);
        folders = (RecyclerView) activity.findViewById(R.id.folderWiseRecycleView);
        assertEquals(Arrays.asList("Camera", "Download", "Movies"), Screens.texts(folders));
        // Only the row's frame view starts FolderFiles. Row 1 is Download, and its index travels
        // as the "value" extra.
        folders.getChildAt(1).findViewById(R.id.frame).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderFiles.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("value", -1));
    }

    @Test
    public void folderFilesListsTheFoldersVideosUnderItsName() throws Exception {
        Screens.fillMediaStore();
        MainActivity activity = open(R.id.byFolder);
        ((RecyclerView) activity.findViewById(R.id.folderWiseRecycleView)).getChildAt(2).findViewById(R.id.frame).performClick();
        // Building FolderFiles from the started intent hands it the "value" extra 2, which is the
        // Movies row.
        FolderFiles files = Robolectric.buildActivity(FolderFiles.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Screens.await(() -> true);
        assertEquals("Movies", files.getTitle());
        // Movies holds Sunset and Harbour, in that order.
        assertEquals(videos("Sunset Harbour"), Screens.texts(files.findViewById(R.id.fileList)));
    }

    @Test
    public void searchKeepsTheVideosWhoseNameHoldsTheText() throws Exception {
        Screens.fillMediaStore();
        MainActivity activity = open(R.id.search);
        SearchView search = (SearchView) activity.findViewById(R.id.mSearch);
        View list = activity.findViewById(R.id.myRecycler);
        // false means the query is not submitted, so only the handling of text changes can filter
        // the list.
        search.setQuery("L", false);
        Screens.await(() -> Screens.texts(list).size() == 2);
        assertEquals(videos("Lecture Trailer"), Screens.texts(list));
        search.setQuery("", false);
        Screens.await(() -> Screens.texts(list).size() == 6);
        // An empty query must bring back all six videos in the Search screen's unfiltered order,
        // which differs from All Video's name order.
        assertEquals(videos("Sunset Harbour Birthday Kite Lecture Trailer"), Screens.texts(list));
    }

    @Test
    public void myAppKeepsTheRunningApplication() {
        // MyApp must hold, as its instance, the Application that Robolectric created for this
        // test.
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance());
    }
}
