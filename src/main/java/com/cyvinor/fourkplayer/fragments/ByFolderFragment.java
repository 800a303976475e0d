/*
 * Shows device videos grouped into folders in a two-column grid, and requests an interstitial ad
 * that is displayed once it loads. onCreateView starts the ad request, sets up the grid and calls
 * getFolders. getFolders walks a MediaStore cursor ordered newest first and merges rows that share
 * a bucket display name into one ModelAllVideo holding parallel lists of paths and names. The
 * grouped list is a public static field, so it is shared beyond one instance and rebuilt from
 * scratch on each getFolders call.
 */
package com.cyvinor.fourkplayer.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvinor.fourkplayer.Constant;
import com.cyvinor.fourkplayer.R;
import com.cyvinor.fourkplayer.adapter.FolderAdapter;
import com.cyvinor.fourkplayer.model.ModelAllVideo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ByFolderFragment extends Fragment {
    RecyclerView folderWise;
    /**
     * One entry per distinct bucket name, in the order each folder's newest video is met; index i
     * of an entry's path list matches index i of its name list.
     */
    public static ArrayList<ModelAllVideo> all_images = new ArrayList<>();
    /**
     * Scratch flag for the current row: true when its folder already has an entry in all_images.
     */
    boolean booleanFolder;
    private InterstitialAd interstitial;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("By Folder");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_by_folder, container, false);

        // Ad setup exceptions are swallowed so the folder grid still builds; the listener shows
        // the ad as soon as loading finishes.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                public void onAdFailedToLoad(int errorCode) {

                }
            });
        } catch (Exception e) {
        }

        folderWise = v.findViewById(R.id.folderWiseRecycleView);
        folderWise.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        folderWise.setItemAnimator(new DefaultItemAnimator());
        getFolders();

        return v;
    }

    public void getFolders() {
        // Cleared first because the list is static and would otherwise still hold the previous
        // call's folders.
        all_images.clear();
        Uri uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DISPLAY_NAME};
        // Sorting by DATE_TAKEN descending makes each folder's lists newest-first and orders
        // folders by their newest video.
        Cursor cursor = getActivity().getContentResolver().query(uriExternal, projection, null, null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");

        int column_index_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int position = 0;

        // Group the videos by their bucket (folder) name
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            String name = cursor.getString(column_index_name);

            booleanFolder = false;
            // Linear search by folder name, with position keeping the matched index. Example: rows
            // A/x, B/y, A/z give A with [x, z] and B with [y]; for the third row A is found at
            // index 0.
            for (int i = 0; i < all_images.size(); i++) {
                if (all_images.get(i).getFolder().equals(cursor.getString(column_index_folder_name))) {
                    booleanFolder = true;
                    position = i;
                    break;
                } else {
                    booleanFolder = false;
                }
            }


            // For an existing folder, new lists are built from the stored ones plus this row, and
            // both get one element, so paths and names stay the same length.
            if (booleanFolder) {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.addAll(all_images.get(position).getAllImagePath());
                al_path.add(absolutePathOfImage);
                all_images.get(position).setAllImagePath(al_path);
                ArrayList<String> name_video = new ArrayList<>();
                name_video.addAll(all_images.get(position).getAllImageName());
                name_video.add(name);
                all_images.get(position).setAllImageName(name_video);
            } else {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(absolutePathOfImage);
                ArrayList<String> name_video = new ArrayList<>();
                name_video.add(name);
                ModelAllVideo obj_model = new ModelAllVideo();
                obj_model.setFolder(cursor.getString(column_index_folder_name));
                obj_model.setAllImagePath(al_path);
                obj_model.setAllImageName(name_video);
                all_images.add(obj_model);

            }


        }
        cursor.close();

        // A new adapter is attached on every call, each holding the same static list instance.
        FolderAdapter adapter = new FolderAdapter(getActivity(), all_images);
        folderWise.setAdapter(adapter);
    }
}
