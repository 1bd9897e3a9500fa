package com.amazon.device.ads;

/**
 * Stand-in for Amazon Mobile Ads' AdProperties: an empty placeholder; no ad is fetched.
 */
public class AdProperties {
}
