/*
 * Hosts the three video screens in one container. onCreate wires the three buttons to this
 * activity and shows a new AllVideosFragment. Each tap then replaces whatever fragment is in
 * R.id.container with a fresh instance of the fragment that button picks.
 */
package com.cyvinor.fourkplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyvinor.fourkplayer.fragments.AllVideosFragment;
import com.cyvinor.fourkplayer.fragments.ByFolderFragment;
import com.cyvinor.fourkplayer.fragments.SearchVideoFragment;

/**
 * The video screens. It opens on All Video; its buttons switch to By Folder and Search.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All three buttons share onClick, which tells them apart by view id.
        findViewById(R.id.allVideo).setOnClickListener(this);
        findViewById(R.id.byFolder).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        show(new AllVideosFragment());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.byFolder) {
            show(new ByFolderFragment());
        } else if (v.getId() == R.id.search) {
            show(new SearchVideoFragment());
        } else {
            show(new AllVideosFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment is in the container, so one screen is attached at a
        // time. commit is queued and runs on a later pass of the main loop.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
