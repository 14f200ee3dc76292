/*
 * Opens the first post, a prediction, and checks the pager's six titles. It checks that the
 * preview page loaded previewHtml into its WebView and that the teams page lists the post's two
 * files as cards.
 */
package com.dortanix.fantasyteams;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PredictionActivityTest extends AppTest {
    @Test
    public void showsThePostInSixPages() throws Exception {
        PredictionActivity activity = Robolectric.buildActivity(PredictionActivity.class, tapPost(0)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        assertEquals("Preview,SL Teams,GL Teams,Poll,Codes,Players", String.join(",", titles));

        // By default ViewPager creates the current page and its neighbour, so pages 0 and 1 are
        // the first two fragments.
        Fragment preview = activity.getSupportFragmentManager().getFragments().get(0);
        WebView webView = preview.getView().findViewById(R.id.postWebView);
        assertEquals(activity.previewHtml, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("<h3>Lions vs Tigers</h3><p>A flat pitch: pick the top-order batsmen.</p>", activity.previewHtml);

        Fragment teams = activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(TeamsTabFragment.class, teams.getClass());
        RecyclerView cards = teams.getView().findViewById(R.id.recyclerView);
        // RecyclerView adds children only during layout; a 320 by 960 area leaves room for both
        // cards.
        cards.measure(0, 0);
        cards.layout(0, 0, 320, 960);
        assertEquals(2, cards.getChildCount());
        // The second card is the second file, with its caption in textViewName and its description
        // in textViewVersion.
        assertEquals("Team 2", ((TextView) cards.getChildAt(1).findViewById(R.id.textViewName)).getText().toString());
        assertEquals("Bowling-heavy side", ((TextView) cards.getChildAt(1).findViewById(R.id.textViewVersion)).getText().toString());
    }
}
