/*
 * Binds a list of video models to RecyclerView rows showing each name, and filters them by a name
 * substring. The adapter keeps two lists: the full list handed in, which filtering always
 * searches, and the list currently shown, which binding and the item count read. performFiltering
 * builds a new list on the Filter's worker thread, and publishResults swaps that list in and
 * refreshes the rows.
 */
package com.cyvinor.fourkplayer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cyvinor.fourkplayer.model.ModelAllVideo;

import java.util.ArrayList;

/**
 * Shows one row per video with its name. The filter keeps the videos whose name contains the
 * typed text, ignoring case.
 */
public class AllVideoAdapter extends RecyclerView.Adapter<AllVideoAdapter.MyViewHolder> implements Filterable {
    /**
     * The adapter never changes this list, and each filter pass searches all of it, so a wider
     * query can bring back rows that a narrower one hid.
     */
    private ArrayList<ModelAllVideo> allVideos;
    private ArrayList<ModelAllVideo> shownVideos;

    public AllVideoAdapter(Context context, ArrayList<ModelAllVideo> allVideos) {
        this.allVideos = allVideos;
        // Both fields start on the same list, so every video shows until the first filter runs.
        this.shownVideos = allVideos;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(shownVideos.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return shownVideos.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lowercased, so "L" becomes "l" and keeps "Lecture.mp4" and
                // "Trailer.mp4" but not "Kite.mp4". An empty text is contained in every name and
                // brings back the full list.
                String text = constraint.toString().toLowerCase();
                ArrayList<ModelAllVideo> found = new ArrayList<>();
                // Matches are collected in allVideos order, so filtering never reorders rows.
                for (ModelAllVideo video : allVideos) {
                    if (video.getName().toLowerCase().contains(text)) {
                        found.add(video);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is replaced as a whole and allVideos is left intact.
                // notifyDataSetChanged redraws every row because positions may have shifted.
                shownVideos = (ArrayList<ModelAllVideo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            // simple_list_item_1 is a platform row layout whose TextView has the id text1.
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
