package com.amazon.device.ads;

/**
 * Stand-in for Amazon Mobile Ads' Ad: what listeners are told about; no ad is fetched.
 */
public interface Ad {
}
