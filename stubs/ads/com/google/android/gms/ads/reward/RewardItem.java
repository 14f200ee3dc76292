// Stand-in for the ad service, which can't be had here: only the members the app calls.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
