/*
 * Shows every video in the device's external media store as a vertical list, in an order the user
 * picks from a dropdown. onCreateView sets up the list and the dropdown but leaves the list empty.
 * Each selection asks the Utils singleton for a newly queried, ordered list and swaps in a new
 * AllVideoAdapter. onViewCreated only sets the activity title, so the fragment must be attached to
 * an activity.
 */
package com.cyvinor.fourkplayer.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cyvinor.fourkplayer.R;
import com.cyvinor.fourkplayer.adapter.AllVideoAdapter;
import com.cyvinor.fourkplayer.utils.Utils;
import com.google.android.gms.ads.InterstitialAd;

public class
AllVideosFragment extends Fragment {
    RecyclerView recyclerView;
    Spinner sortSpinner;
    /**
     * Dropdown labels whose indices 0 to 7 are the positions the switch in onItemSelected maps to
     * query orders, so reordering or inserting a label here changes which sort each label
     * triggers.
     */
    String[] sorts = {"Name (A-Z)","Name (Z-A)","Date (New)","Date (Old)","Duration (Short)","Duration(Long)","Size (Small)","Size(Big)"};
    private InterstitialAd interstitial;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("All Video");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_video, container, false);


        recyclerView = v.findViewById(R.id.allVideoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        sortSpinner = v.findViewById(R.id.sortSpinner);

        // Raw ArrayAdapter over the labels; without a separate dropdown resource, the same layout
        // serves both the closed and the open item view.
        ArrayAdapter a = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, sorts);

        sortSpinner.setAdapter(a);

        // Spinner reports its initial selection after layout, so position 0 normally fills the
        // list in name A-Z order before the user touches the dropdown.
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each case runs a new MediaStore query rather than reordering the current rows,
                // so a selection also picks up videos added since the last one; for example
                // position 4, "Duration (Short)", orders by ascending duration in milliseconds.
                switch (position) {
                    case 0:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortByNameAtoZ(getActivity())));
                        break;
                    case 1:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortByNameZtoA(getActivity())));
                        break;
                    case 2:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortByDateNew(getActivity())));
                        break;
                    case 3:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortByDateOld(getActivity())));
                        break;
                    case 4:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortByTimeShort(getActivity())));
                        break;
                    case 5:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortByTimeLong(getActivity())));
                        break;
                    case 6:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortBySizeSmall(getActivity())));
                        break;
                    case 7:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortBySizeBig(getActivity())));
                        break;
                    // Any position outside the eight labels falls back to name A-Z order.
                    default:
                        recyclerView.setAdapter(new AllVideoAdapter(getActivity(),Utils.getInstance().sortByNameAtoZ(getActivity())));
                        break;


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });







        return v;
    }
}
