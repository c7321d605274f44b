/*
 * A zero-size actor centered at the origin, with no animation.
 */
package com.jalvodor.fallingman.actors;

public class Empty extends Actor {
	public Empty() {
		super(0f, 0f, 0f, 0f);
	}
}
