/*
 * Shows a list of File items as cards in a RecyclerView, each card with a caption, a description
 * and a zoomable image. onCreateViewHolder inflates card_layout, and the holder looks up its three
 * views once and wraps the image in a PhotoViewAttacher. onBindViewHolder then fills those views
 * for a position from the shared list, and getItemCount reports that list's size, so RecyclerView
 * must be notified whenever the list changes.
 */
package com.dortanix.fantasyteams.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortanix.fantasyteams.PicassoClient;
import com.dortanix.fantasyteams.R;
import com.dortanix.fantasyteams.model.File;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    private Context mCtx;
    /**
     * Held by reference, as passed to the constructor, so changes the caller makes to this list
     * show up on the next bind.
     */
    private ArrayList<File> dataSet;
    PhotoViewAttacher pAttacher;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView textViewVersion;
        ImageView imageViewIcon;
        PhotoViewAttacher attacher;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textViewName = itemView.findViewById(R.id.textViewName);
            this.textViewVersion = itemView.findViewById(R.id.textViewVersion);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
            // Made once per holder, so a recycled card keeps the same attacher and is only
            // refreshed when rebound.
            this.attacher = new PhotoViewAttacher(imageViewIcon);
        }
    }

    public CustomAdapter(ArrayList<File> data, Context context) {
        this.dataSet = data;
        this.mCtx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but with attachToRoot false, since
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        TextView textViewVersion = holder.textViewVersion;
        ImageView imageView = holder.imageViewIcon;

        // Each card's image view keeps the one attacher made with its holder, and the field keeps
        // the one from the most recently bound row.
        pAttacher = holder.attacher;
        // Refreshes the attacher for the reused image view before this row's image is requested.
        pAttacher.update();

        String str = dataSet.get(listPosition).getCaption();

        // A null caption becomes empty text so a recycled card does not keep the caption of the
        // row it showed before; the description below follows the same rule.
        if(str != null){
            textViewName.setText(str);
        } else {
            textViewName.setText("");
        }

        str = dataSet.get(listPosition).getDescription();

        if(str != null){
            textViewVersion.setText(str);
        } else {
            textViewVersion.setText("");
        }

        // Uses the context stored at construction, not the parent's, for the image request.
        PicassoClient.downloadImage(mCtx, dataSet.get(listPosition).getUrl(), imageView);

    }

    @Override
    public int getItemCount() {
        // The number of cards equals the list size; an empty list shows no cards.
        return dataSet.size();
    }
}
