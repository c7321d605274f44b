/*
 * A fixed 16x16 actor that carries a texture name and an index; the three-argument constructor
 * uses index 0, and neither value affects collision.
 */
package com.jalvodor.fallingman.actors;

public class Block extends Actor {
	private String texture;
	private int index;
	
	public Block(float x, float y, String texture, int index) {
		super(x, y, 16f, 16f);
		
		this.texture = texture;
		this.index = index;
	}
	
	public Block(float x, float y, String texture) {
		super(x, y, 16f, 16f);
		
		this.texture = texture;
		this.index = 0;
	}
	
	public String texture() {
		return texture;
	}
	
	public int index() {
		return index;
	}
}
