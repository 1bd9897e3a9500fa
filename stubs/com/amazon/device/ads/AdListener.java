package com.amazon.device.ads;

/**
 * Stand-in for Amazon Mobile Ads' AdListener; no ad is fetched, only onAdLoaded is ever called.
 */
public interface AdListener {
	public void onAdLoaded(final Ad pAd, final AdProperties pAdProperties);

	public void onAdFailedToLoad(final Ad pAd, final AdError pAdError);

	public void onAdExpanded(final Ad pAd);

	public void onAdDismissed(final Ad pAd);

	public void onAdCollapsed(final Ad pAd);
}
