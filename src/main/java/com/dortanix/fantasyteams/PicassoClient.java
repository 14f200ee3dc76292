/*
 * Loads the image at url into imageView through Picasso, showing the placeholder drawable until it
 * arrives.
 */
package com.dortanix.fantasyteams;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoClient {
    public static void downloadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).placeholder(R.drawable.placeholder).into(imageView);
    }
}
