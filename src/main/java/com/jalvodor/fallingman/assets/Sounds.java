package com.jalvodor.fallingman.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
	/**
	 * Null until load runs; play on one of these then throws unless muted.
	 */
	public static Sound effect_dead;
	public static Sound pickup_pearl;
	
	public static void load() {
		effect_dead = Gdx.audio.newSound(Gdx.files.internal("sounds/effect_dead.wav"));
		pickup_pearl = Gdx.audio.newSound(Gdx.files.internal("sounds/pickup_pearl.wav"));
	}
	
	/**
	 * Plays at the set volume, and not at all while muted.
	 */
	public static void play(Sound sound) {
		if (!Constants.mute)
			sound.play(Constants.volume);
	}
}
