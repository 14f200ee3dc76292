/*
 * Fills a ListView with AppPost rows, each showing the post's title and short description as text
 * and loading its two flag images through PicassoClient. The same list is passed to ArrayAdapter,
 * which uses it for the row count, and kept in postList, which getView reads by position.
 */
package com.dortanix.fantasyteams.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortanix.fantasyteams.PicassoClient;
import com.dortanix.fantasyteams.R;
import com.dortanix.fantasyteams.model.AppPost;

import java.util.List;

public class ListViewAdapter extends ArrayAdapter <AppPost> {
    private List<AppPost> postList;
    private Context mCtx;

    public ListViewAdapter(List<AppPost> postList, Context mCtx) {
        // The layout id given to ArrayAdapter does not shape the rows, since getView inflates
        // list_items itself.
        super(mCtx, R.layout.list_items, postList);
        this.postList = postList;
        this.mCtx = mCtx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // A new row is inflated on each call with no parent; convertView is not used, so the
        // returned row is never a recycled one.
        View listViewItem = inflater.inflate(R.layout.list_items, null, true);

        TextView textViewName = listViewItem.findViewById(R.id.textViewName);
        TextView textViewImageUrl = listViewItem.findViewById(R.id.textViewImageUrl);
        ImageView listviewImage1 = listViewItem.findViewById(R.id.listview_image1);
        ImageView listviewImage2 = listViewItem.findViewById(R.id.listview_image2);

        AppPost post = postList.get(position);

        textViewName.setText(post.getTitle());
        // The view named for an image URL shows the short description.
        textViewImageUrl.setText(post.getShort_description());

        // flag1 feeds the first image and flag2 the second, each passed to
        // PicassoClient.downloadImage the same way CustomAdapter passes a file's url.
        PicassoClient.downloadImage(mCtx, post.getFlag1(), listviewImage1);
        PicassoClient.downloadImage(mCtx, post.getFlag2(), listviewImage2);

        return listViewItem;
    }
}
