/*
 * Global settings; HEIGHT and prefs query Gdx when the class loads, so it must first be touched
 * after libGDX has started.
 */
package com.jalvodor.fallingman.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Constants {
	// Game constants
	public static final String GAME_TITLE = "Freefall";
	public static final String VERSION = "Version: 1.0";
	public static final int WIDTH = 160;
	/**
	 * Keeps the screen aspect at a width of 160: a 1080x1920 screen gives 284 after integer
	 * division.
	 */
	public static final int HEIGHT = Gdx.graphics.getHeight() * 160 / Gdx.graphics.getWidth();
	public static final float GRAVITY = -9.81f / 60f;
	
	// Save data
	private static final String PREFS_NAME = "FallingManSaveData";
	public static Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);
	
	// Audio constants
	public static boolean mute = false;
	public static float volume = 0.5f;
}
