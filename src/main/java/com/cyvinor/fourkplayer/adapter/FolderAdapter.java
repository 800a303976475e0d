/*
 * Lists ModelAllVideo entries by folder name, each with the same folder drawable loaded by Glide.
 * Tapping the image starts FolderFiles and passes the bound position as the int extra "value".
 * FolderFiles uses that number to index ByFolderFragment.all_images, so the list given here must
 * match that list entry for entry, in the same order.
 */
package com.cyvinor.fourkplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvinor.fourkplayer.FolderFiles;
import com.cyvinor.fourkplayer.R;
import com.cyvinor.fourkplayer.model.ModelAllVideo;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.MyViewHolder>{
    private ArrayList<ModelAllVideo> myImageList;
    private Context mContext;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item,parent,false);
        return new MyViewHolder(v);
    }

    public FolderAdapter(Context context, ArrayList<ModelAllVideo> myImageList) {
        this.myImageList = myImageList;
        this.mContext=context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide.with(mContext).load(R.drawable.folder).into(holder.image);
        holder.displayName.setText(myImageList.get(position).getFolder());
        // Only the image is clickable, not the whole row. The position sent is the one captured
        // when this row was bound.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, FolderFiles.class);
                intent.putExtra("value",position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myImageList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView displayName;

        MyViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.frame);
            displayName=itemView.findViewById(R.id.displayName);
        }
    }
}
