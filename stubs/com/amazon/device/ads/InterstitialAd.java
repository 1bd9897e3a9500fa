package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Amazon Mobile Ads' InterstitialAd: no ad is fetched and nothing is shown.
 * loadAd() answers later on the main looper with onAdLoaded, through the listener set by then.
 */
public class InterstitialAd implements Ad {
	private AdListener mListener;
	private boolean mShowing;

	public InterstitialAd(final Context pContext) {
	}

	public void setListener(final AdListener pListener) {
		this.mListener = pListener;
	}

	public boolean loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (InterstitialAd.this.mListener != null) {
					InterstitialAd.this.mListener.onAdLoaded(InterstitialAd.this, new AdProperties());
				}
			}
		});
		return true;
	}

	public boolean showAd() {
		this.mShowing = true;
		return true;
	}

	public boolean isShowing() {
		return this.mShowing;
	}
}
