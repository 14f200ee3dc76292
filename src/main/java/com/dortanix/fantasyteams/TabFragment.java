/*
 * Shows the hosting PredictionActivity's preview HTML in a WebView with JavaScript enabled once
 * the view exists. Each time the view is created, it also builds an interstitial ad with a unit
 * picked at random from interstitialAdIds. It asks that ad to load, reloads it after it closes or
 * fails, and shows it only if it already reports loaded. The cast in showPreview requires
 * PredictionActivity as the host.
 */
package com.dortanix.fantasyteams;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class TabFragment  extends Fragment {
    private static RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView recyclerView;
    private WebView myWebView;

    int position;

    /**
     * The position goes into the arguments bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static TabFragment getInstance(int pos){
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);

        TabFragment fragment = new TabFragment();
        fragment.setArguments(bundle);

        return fragment;

    }

    private InterstitialAd mInterstitialAd;
    String[] interstitialAdIds = {"YOUR_INTERSTITIAL_AD_UNIT_ID_1", "YOUR_INTERSTITIAL_AD_UNIT_ID_2"};

    /**
     * Picks a uniform index from 0 to length - 1, so a two-entry array gives index 0 or 1. An
     * empty array makes nextInt throw.
     */
    private static String getRandom(String[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through getInstance.
        position = getArguments().getInt("pos");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.teams_fragment_tab, container, false);
        myWebView = view.findViewById(R.id.postWebView);
        myWebView.getSettings().setJavaScriptEnabled(true);

        MobileAds.initialize(getContext(), "YOUR_ADMOB_APP_ID");
        this.mInterstitialAd = new InterstitialAd(getContext());
        String randomIntAd = getRandom(interstitialAdIds);
        this.mInterstitialAd.setAdUnitId(randomIntAd);
        // A load is requested only when the ad is neither loading nor loaded.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading after a close keeps an ad ready for the next show.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int i) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

        });
        // Shows the ad only if it reports loaded at this point in view creation.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }


        return view;
    }


    public void showPreview() {
        PredictionActivity activity = (PredictionActivity) getActivity();

        // Reads previewHtml, which PredictionActivity.onCreate set before the pager created any
        // page view. The base URL is null.
        myWebView.loadDataWithBaseURL(null, activity.previewHtml, "text/html", "utf-8", null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Called here because myWebView is assigned only in onCreateView.
        showPreview();
    }
}
