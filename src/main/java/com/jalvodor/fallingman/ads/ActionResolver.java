/*
 * Declares the two calls for loading and showing an interstitial ad.
 */
package com.jalvodor.fallingman.ads;

public interface ActionResolver {
	public void showInterstitial();

	public void loadInterstitial();
}
