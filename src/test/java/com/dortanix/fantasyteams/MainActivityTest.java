package com.dortanix.fantasyteams;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void listsThePostsAndOpensATappedOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Weekend giveaway", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("A free contest entry", ((TextView) row.findViewById(R.id.textViewImageUrl)).getText().toString());
        ImageView flag = row.findViewById(R.id.listview_image2);
        waitFor(() -> ((BitmapDrawable) flag.getDrawable()).getBitmap().getHeight() == 32);

        list.performItemClick(row, 1, 1);
        Intent giveaway = shadowOf(main).getNextStartedActivity();
        assertEquals(GiveawayActivity.class.getName(), giveaway.getComponent().getClassName());
        assertEquals("2", giveaway.getStringExtra("postId"));

        list.performItemClick(row, 2, 2);
        Intent prediction = shadowOf(main).getNextStartedActivity();
        assertEquals(PredictionActivity.class.getName(), prediction.getComponent().getClassName());
        assertEquals("3", prediction.getStringExtra("postId"));
    }
}
