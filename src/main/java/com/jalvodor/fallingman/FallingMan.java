package com.jalvodor.fallingman;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalvodor.fallingman.ads.ActionResolver;
import com.jalvodor.fallingman.assets.Fonts;
import com.jalvodor.fallingman.assets.ImageCache;
import com.jalvodor.fallingman.screens.MainScreen;

/**
 * The game: holds the shared batch and the platform's ad resolver, and starts on the title screen.
 */
public class FallingMan extends Game {
	public SpriteBatch batch;
	/**
	 * Static, so each new game replaces the resolver for all code that reads it.
	 */
	public static ActionResolver actionResolver;
	
	public FallingMan(ActionResolver actionResolver) {
		FallingMan.actionResolver = actionResolver;
	}
	
	@Override
	public void create() {
		batch = new SpriteBatch();
		Fonts.load();
		ImageCache.load();
		setScreen(new MainScreen(this));
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// super.dispose hides the screen first, while the batch and fonts it may still use exist.
		batch.dispose();
		Fonts.dispose();
	}
}
