// Stand-in for the ad service's SDK (com.unity3d.ads): the listener the game hands to UnityAds.
package com.unity3d.ads;

public interface IUnityAdsListener {
	void onUnityAdsReady(String placementId);

	void onUnityAdsStart(String placementId);

	void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

	void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
