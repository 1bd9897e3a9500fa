package com.amazon.device.ads;

/**
 * Stand-in for Amazon Mobile Ads' AdTargetingOptions: an empty placeholder; no ad is fetched.
 */
public class AdTargetingOptions {
}
