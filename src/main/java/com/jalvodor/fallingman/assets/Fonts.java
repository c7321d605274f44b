/*
 * Builds the three shared bitmap fonts from one TrueType file and frees them; load must run before
 * the fonts or dispose are used.
 */
package com.jalvodor.fallingman.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Fonts {
	public static BitmapFont body;
	public static BitmapFont bold;
	public static BitmapFont head;
	
	public static void load() {
		// Load fonts
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/prstartk.ttf"));
		// One parameter object is reused, so each size must be set before its generateFont call;
		// bold is a second 8-pixel font that differs from body only by the scale call.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		//Head
		parameter.size=16;
		head=generator.generateFont(parameter);
		
		//Body
		parameter.size=8;
		body=generator.generateFont(parameter);
		
		//Bold
		bold=generator.generateFont(parameter);
		bold.scale(0.35f);
		
		generator.dispose();
	}
	
	public static void dispose() {
		head.dispose();
		body.dispose();
		bold.dispose();
	}
}
