package com.jalvodor.fallingman.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * All sprites, packed in one atlas. A frame is the region with the given name and index.
 */
public class ImageCache {
	private static TextureAtlas atlas;
	
	public static void load() {
		// Must run before any getFrame, which reads this atlas.
		atlas = new TextureAtlas(Gdx.files.internal("images/images.atlas"));
	}
	
	public static TextureRegion getFrame(String name, int index) {
		// Null when the atlas has no region with this name and index.
		return atlas.findRegion(name, index);
	}
	
	/**
	 * Flip mirrors the frame in x. The atlas region is copied, so it stays unflipped.
	 */
	public static TextureRegion getFrame(String name, int index, boolean flip) {
		TextureRegion frame = new TextureRegion(getFrame(name, index));
		frame.flip(flip, false);
		return frame;
	}
}
