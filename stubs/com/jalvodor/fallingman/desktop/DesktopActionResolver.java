package com.jalvodor.fallingman.desktop;

import com.badlogic.gdx.Gdx;
import com.jalvodor.fallingman.ads.ActionResolver;

/**
 * Stand-in for the platform's ad network, which is not rebuilt here. It shows no ads: it only logs
 * that an interstitial was loaded, shown, or asked for while none was loaded.
 */
public class DesktopActionResolver implements ActionResolver {
	private boolean loaded = false;
	
	@Override
	public void showInterstitial() {
		if (loaded)
			Gdx.app.log("Ads", "Interstitial shown");
		else
			Gdx.app.log("Ads", "No interstitial loaded");
		loaded = false;
	}
	
	@Override
	public void loadInterstitial() {
		loaded = true;
		Gdx.app.log("Ads", "Interstitial loaded");
	}
}
