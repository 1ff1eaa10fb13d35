// Stand-in for the ad service's SDK (com.unity3d.ads), which can't be had here: initialize keeps the
// listener, isReady is true once initialized, and show tells the listener that an ad started and
// finished. No ad is shown.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
	public enum FinishState { COMPLETED }

	public enum UnityAdsError { }

	private static final String PLACEMENT = "video";
	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		listener.onUnityAdsReady(PLACEMENT);
	}

	public static boolean isReady() {
		return listener != null;
	}

	public static void show(Activity activity) {
		listener.onUnityAdsStart(PLACEMENT);
		listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
	}
}
