/*
 * Supplies the six tabs of a ViewPager: getCount and getPageTitle come from the title array, and
 * getItem builds each tab's fragment from its position. Because it extends
 * FragmentStatePagerAdapter, fragments for pages away from the current one can be destroyed and
 * later rebuilt through getItem.
 */
package com.dortanix.fantasyteams.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortanix.fantasyteams.TabFragment;
import com.dortanix.fantasyteams.TeamsTabFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {
    private String[] title = { "Preview", "SL Teams", "GL Teams", "Poll", "Codes", "Players"};

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1, the SL Teams tab, gets TeamsTabFragment; every other position, including GL
        // Teams, gets TabFragment with that position.
        if(position != 1){
            return TabFragment.getInstance(position);
        } else {
            return TeamsTabFragment.getInstance(position);
        }
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid positions are 0 to 5; any other index throws from the array access.
        return title[position];
    }
}
