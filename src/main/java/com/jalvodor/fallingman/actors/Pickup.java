/*
 * An 8x8 actor playing a six-frame ping-pong animation that marks itself dead whenever isColliding
 * finds an overlap, so the check itself consumes the pickup.
 */
package com.jalvodor.fallingman.actors;

import com.jalvodor.fallingman.assets.Animation;

public class Pickup extends Actor {
	private Animation anim_pearl;
	
	public Pickup(float x, float y) {
		super(x, y, 8f, 8f);
		
		anim_pearl = new Animation("pickup_pearl", 6, 0, 0.1f);
		anim_pearl.setMode(Animation.Mode.Pingpong);
		currentAnim = anim_pearl;
	}
	
	@Override
	public boolean isColliding(Actor obj) {
		boolean colliding = false;
		
		if (super.isColliding(obj)) {
			alive = false;
			colliding = true;
		}
		
		return colliding;
	}
}
