/*
 * Lists the files of the hosting PredictionActivity's post as cards, in a vertical RecyclerView
 * through CustomAdapter.
 */
package com.dortanix.fantasyteams;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortanix.fantasyteams.adapter.CustomAdapter;

/**
 * Page 1 (SL Teams): the post's files as cards.
 */
public class TeamsTabFragment extends Fragment {

    public static TeamsTabFragment getInstance(int pos) {
        return new TeamsTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teams, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast requires PredictionActivity as the host, and its post must already be set. That
        // activity assigns it in onCreate, before the pager builds this view.
        recyclerView.setAdapter(new CustomAdapter(((PredictionActivity) getActivity()).post.getFiles(), getContext()));
        return view;
    }
}
