/*
 * Lists every video on external storage and narrows the list as the user types. onCreateView
 * requests an interstitial ad that is shown once it loads. It then loads the full media list once
 * through Utils.getAllMedia into a single AllVideoAdapter. Later typing only filters that adapter
 * and never queries the store again.
 */
package com.cyvinor.fourkplayer.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvinor.fourkplayer.Constant;
import com.cyvinor.fourkplayer.R;
import com.cyvinor.fourkplayer.adapter.AllVideoAdapter;
import com.cyvinor.fourkplayer.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SearchVideoFragment extends Fragment {

    SearchView searchView;
    /**
     * Kept as a field because the query listener filters this same adapter on every change.
     */
    AllVideoAdapter videoAdapter;
    RecyclerView recyclerView;
    private InterstitialAd interstitial;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Search");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);

        // Any exception during ad setup is ignored, so the search list is built regardless.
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

        searchView = v.findViewById(R.id.mSearch);
        recyclerView =v.findViewById(R.id.myRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Loaded once with no sort order, so rows appear in the provider's default order until
        // filtered.
        videoAdapter = new AllVideoAdapter(getActivity(),Utils.getInstance().getAllMedia(getActivity()));
        recyclerView.setAdapter(videoAdapter);



        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, since filtering already followed each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                videoAdapter.getFilter().filter(newText);
                return false;
            }
        });




        return v;
    }
}
