package com.cyvinor.fourkplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import standin.MediaStoreProvider;

/**
 * Shared by the tests and the start: the texts a screen shows, the MediaStore stand-in filled
 * from stubs/videos.json, and waiting on the main thread.
 */
final class Screens {
    /** The text of each visible TextView under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Registers the MediaStore stand-in and inserts the videos of stubs/videos.json. */
    static void fillMediaStore() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        JSONArray videos = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/videos.json")), "UTF-8"));
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            ContentValues values = new ContentValues();
            for (Iterator<String> keys = video.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, video.getString(key));
            }
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** Runs the main looper until check holds, for ten seconds at the most. */
    static void await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (check.call()) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
