/*
 * Lists the video names of one entry in a list of folder models. pos picks the folder once, at
 * construction, and every row and the row count read that folder's name list, so row n shows its
 * nth name.
 */
package com.cyvinor.fourkplayer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvinor.fourkplayer.model.ModelAllVideo;

import java.util.ArrayList;

/**
 * Shows one row per video of the folder at pos, with the video's name.
 */
public class FolderFilesAdapter extends RecyclerView.Adapter<FolderFilesAdapter.MyViewHolder> {
    private ArrayList<ModelAllVideo> myImageList;
    private int pos;

    public FolderFilesAdapter(Context context, ArrayList<ModelAllVideo> myImageList, int pos) {
        this.myImageList = myImageList;
        this.pos = pos;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position indexes the folder's name list, not myImageList. pos must be a valid index into
        // myImageList, and that folder's name list must be set.
        holder.name.setText(myImageList.get(pos).getAllImageName().get(position));
    }

    @Override
    public int getItemCount() {
        // The count is read again on each call, so it tracks the name list's current size. A
        // folder with no names gives zero rows.
        return myImageList.get(pos).getAllImageName().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
