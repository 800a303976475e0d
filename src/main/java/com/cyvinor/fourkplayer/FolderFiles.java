/*
 * Shows the video files of one folder in a vertical list. The folder's index arrives as the int
 * extra "value", which defaults to 0. That index picks the entry in ByFolderFragment.all_images
 * that gives the title, and FolderFilesAdapter gets the whole list plus the index. all_images must
 * already be filled and the index in range when this activity starts.
 */
package com.cyvinor.fourkplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvinor.fourkplayer.adapter.FolderFilesAdapter;
import com.cyvinor.fourkplayer.fragments.ByFolderFragment;
import com.google.android.gms.ads.InterstitialAd;

public class FolderFiles extends AppCompatActivity {
    private RecyclerView fileList;
    private int pos;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_files);
        pos=getIntent().getIntExtra("value",0);
        setTitle(ByFolderFragment.all_images.get(pos).getFolder());
        fileList=findViewById(R.id.fileList);
        fileList.setLayoutManager(new LinearLayoutManager(this));
        fileList.setItemAnimator(new DefaultItemAnimator());
        FolderFilesAdapter folderFilesAdapter=new FolderFilesAdapter(FolderFiles.this,ByFolderFragment.all_images,pos);
        fileList.setAdapter(folderFilesAdapter);
    }
}
