package com.amazon.device.ads;

/**
 * Stand-in for Amazon Mobile Ads' AdLayout: an empty placeholder; no ad is fetched.
 */
public class AdLayout {
}
