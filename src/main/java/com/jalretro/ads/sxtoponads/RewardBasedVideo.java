/*
 * Adapts one rewarded video ad to the plugin SDK's ad interface. Init must run first: it stores
 * the ad id and unit id and fetches the activity and listener from SXPluginSDK. Create then builds
 * the ad on the UI thread and attaches a listener that forwards load, failure, reward and close
 * events tagged with adId. It also registers this object for activity lifecycle callbacks. LoadAds
 * and ShowAds also run on the UI thread and do nothing until the ad exists. Destory drops the ad
 * and unregisters this object.
 */
package com.jalretro.ads.sxtoponads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class RewardBasedVideo implements ISXActivity, SXInterfaceADS {

	private ATRewardVideoAd rewardVideoAd;
	private Activity activity;
	private SXADSListener adsListener;
	private String adId;
	private String adUnitId;
	private boolean created;
	private JSONObject otherParams;
	private int showState = -1;

	@Override
	public void Init(String id, String appKey) {
		adId = id;
		adUnitId = appKey;
		activity = SXPluginSDK.GetActivity();
		adsListener = SXPluginSDK.GetADSListener();
	}
	private void initAd() {
		rewardVideoAd = new ATRewardVideoAd(activity, adUnitId);
		rewardVideoAd.setAdListener(new ATRewardVideoListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				Log.i("SXADS", "RewardedVideoAd Loaded");
				if (adsListener != null) {
					adsListener.onAdLoaded(adId);
				}
			}

			@Override
			public void onRewardedVideoAdFailed(AdError error) {
				Log.i("SXADS", "RewardedVideoAd Failed:" + error.getFullErrorInfo());
				if (adsListener != null) {
					adsListener.onAdFailedToLoad(adId,error.getFullErrorInfo());
				}
			}

			@Override
			public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
				Log.i("SXADS", "RewardedVideoAd PlayStart");
			}

			@Override
			public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
				Log.i("SXADS", "RewardedVideo PlayEnd");
			}

			@Override
			public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo entity) {
				// A playback failure is reported through onAdRewarded with status "error" and
				// amount 0. Listeners must check the status string to tell it apart from a
				// completed reward.
				Log.i("SXADS", "RewardedVideoAd PlayFailed:" + error.getFullErrorInfo());
				if (adsListener != null) {
					adsListener.onAdRewarded(adId,"error", 0);
				}
			}

			@Override
			public void onRewardedVideoAdClosed(ATAdInfo entity) {
				Log.i("SXADS", "RewardedVideoAd Closed");
				if (adsListener != null) {
					adsListener.onAdClosed(adId);
				}
			}

			@Override
			public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
				Log.i("SXADS", "RewardedVideoAd Clicked");
			}

			@Override
			public void onReward(ATAdInfo entity) {
				Log.i("SXADS", "RewardedVideoAd Reward");
				if (adsListener != null) {
					adsListener.onAdRewarded(adId, "complete", 0);
				}
			}
		});
		// Lifecycle callbacks start only once the ad is built, and stop again in Destory.
		registerSXPluginActivity();
	}
	@Override
	public void Create() {
		// An empty unit id leaves created false and builds no ad, so later loads and shows do
		// nothing.
		if (adUnitId.isEmpty()) { return; }
		// Set before initAd runs on the UI thread, so IsCreated can be true while the ad is still
		// null. LoadAds and ShowAds called later from the same thread are queued behind initAd.
		created = true;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				initAd();
			}
		});
	}

	@Override
	public boolean IsCreated() { return created; }

	@Override
	public void LoadAds() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (rewardVideoAd != null) {
					rewardVideoAd.load();
				}
			}
		});
	}

	@Override
	public boolean AdsIsReady() {
		// Read on the caller's thread; returns false until initAd has built the ad.
		if (rewardVideoAd != null) {
			return rewardVideoAd.isAdReady();
		}
		return false;
	}

	@Override
	public void ShowAds() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (rewardVideoAd != null) {
					// Showing an ad that is not ready is skipped, with no callback to the
					// listener.
					if (rewardVideoAd.isAdReady()) {
						rewardVideoAd.show(activity);
					}
				}
			}
		});
	}

	@Override
	public void HideAds() { return; }

	@Override
	public void Destory() {
		// Runs on the UI thread after any load or show already posted, and leaves the object
		// needing Create again.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				rewardVideoAd = null;
				created = false;
				removeSXPluginActivity();
			}
		});
	}

	@Override
	public void ForceUpdatePosition(int toX, int toY) { return; }

	@Override
	public void SetBannerPos(int toX, int toY) { return; }

	@Override
	public void SetBannerPos(int pos) { return; }

	@Override
	public void SetBannerSize(int toW) { return; }

	@Override
	public void SetBannerSize(int toW, int toH) { return; }

	@Override
	public void SetOtherParam(JSONObject param) { otherParams = param; }

	@Override
	public Integer GetSDKID() {
		return 220;
	}

	// 注册子Activity到主Activity
	@Override
	public void registerSXPluginActivity() {
		SXPluginSDK.RegisterISXActivity(this);
	}

	// 从主Activity中移除注册的子Activity
	@Override
	public void removeSXPluginActivity() {
		SXPluginSDK.RemoveISXActivity(this);
	}

	@Override
	public void onActivityStart() {

	}

	@Override
	public void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onActivityResume() {
		// A pause while showState is 1 moves it to 2. The next resume reports one onAdClosed and
		// resets it to -1, so repeated resumes report nothing more.
		if (showState == 2) {
			showState = -1;
			if (adsListener != null) {
				adsListener.onAdClosed(adId);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onActivityPause() {
		if (showState == 1) {
			showState = 2;
		}
	}

	@Override
	public void onActivityStop() {

	}

	@Override
	public void onActivityDestroy() {

	}

	@Override
	public boolean onActivityBackPressed() {
		return false;
	}
}
