/*
 * Does not extend AppTest, so no server is started and fantasy.server comes only from the command
 * line. If it is unset, requests go to the app's fixed host.
 */
package com.dortanix.fantasyteams;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: MainActivity against the server that -Dfantasy.server names, printing its rows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ListView list = AppTest.startApp();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Prints each row as its title and short description.
            System.out.println(((TextView) row.findViewById(R.id.textViewName)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.textViewImageUrl)).getText());
        }
    }
}
