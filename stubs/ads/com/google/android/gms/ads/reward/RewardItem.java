// Stand-in for the ad service: only the members the app calls.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
