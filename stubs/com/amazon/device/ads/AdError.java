package com.amazon.device.ads;

/**
 * Stand-in for Amazon Mobile Ads' AdError: an empty placeholder; no ad is fetched.
 */
public class AdError {
}
