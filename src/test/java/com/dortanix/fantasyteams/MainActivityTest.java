/*
 * Checks that the list shows the server's three posts, row 1's title, description and flag image.
 * It also checks that tapping rows opens the screen chosen by post type, carrying the post's id.
 */
package com.dortanix.fantasyteams;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    @Test
    public void listsThePostsAndOpensATappedOne() throws Exception {
        ListView list = startApp();
        assertEquals(3, list.getCount());
        // getView builds the row directly, so no list layout pass is needed.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Weekend giveaway", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("A free contest entry", ((TextView) row.findViewById(R.id.textViewImageUrl)).getText().toString());
        ImageView flag = row.findViewById(R.id.listview_image2);
        // Waits for the flag loaded through PicassoClient: a bitmap 32 pixels high.
        waitFor(() -> ((BitmapDrawable) flag.getDrawable()).getBitmap().getHeight() == 32);

        Intent giveaway = tapPost(1);
        assertEquals(GiveawayActivity.class.getName(), giveaway.getComponent().getClassName());
        // Row 1 carries id "2" and row 2 carries id "3", so ids are not positions.
        assertEquals("2", giveaway.getStringExtra("postId"));
        Intent prediction = tapPost(2);
        assertEquals(PredictionActivity.class.getName(), prediction.getComponent().getClassName());
        assertEquals("3", prediction.getStringExtra("postId"));
    }
}
