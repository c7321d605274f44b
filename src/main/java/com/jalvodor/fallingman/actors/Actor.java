/*
 * Base for the game's rectangular objects. Each one keeps an axis-aligned bounds rectangle placed
 * from a center point, and advances an optional animation only while it sits fully inside the
 * camera view. It can also test overlap with another actor and push itself out of it. Callers
 * check isColliding first and then call resolveCollision, which moves only the calling actor.
 * Subclasses set currentAnim and may clear alive.
 */
package com.jalvodor.fallingman.actors;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalvodor.fallingman.assets.Animation;
import com.jalvodor.fallingman.assets.Constants;

public abstract class Actor {
	protected boolean alive = true;
	
	protected Rectangle bounds;
	
	protected Animation currentAnim;
	
	public Actor(float x, float y, float width, float height) {
		// The arguments are the center, but the rectangle stores its bottom-left corner: x=24 with
		// width=16 gives bounds.x=16.
		bounds = new Rectangle(x - width/2, y - height/2, width, height);
	}
	
	public void update(float delta, Vector2 camPos) {
    	// Don't bother updating this object if it's outside the camera bounds
    	if (bounds.x < camPos.x - Constants.WIDTH/2 || 
    			bounds.x + bounds.width > camPos.x + Constants.WIDTH/2 ||
    			bounds.y < camPos.y - Constants.HEIGHT/2 ||
    			bounds.y + bounds.height > camPos.y + Constants.HEIGHT/2)
    		return;
    	
    	if (currentAnim != null)
    		currentAnim.update(delta);
    }	
	 
	/**
	 * Returns the bottom-left corner, not the center the constructor took.
	 */
	public float getX() {
		return bounds.getX();
	}
	
	public float getY() {
		return bounds.getY();
	}
	
	public void setX(float x) {
		bounds.setX(x);
	}
	
	public void setY(float y) {
		bounds.setY(y);
	}
	
	public Vector2 getCenter() {
		return new Vector2(bounds.getX() + bounds.getWidth()/2, bounds.getY() + bounds.getHeight()/2);
	}
	
	public void setCenter(Vector2 center) {
		bounds.setCenter(center);
	}
	
	public void setCenter(float x, float y) {
		bounds.setCenter(x, y);
	}

	public boolean isColliding(Actor obj) {
		return bounds.overlaps(obj.bounds);
	}
	
	public void resolveCollision(Actor obj) {
		// Push this object out of the other object's bounds
		Rectangle objectBounds = bounds;
		Rectangle blockBounds = obj.bounds;
    	Rectangle intersection = new Rectangle();
    	// Without an overlap the fresh rectangle keeps zero width and height, and since they are
    	// equal no branch below moves anything.
    	Intersector.intersectRectangles(objectBounds, blockBounds, intersection);

    	// Figure out which side of the block we've hit by comparing the intersection
    	// rectangle's center with the block's center
		boolean left = false;
		// Example: this actor at (0,0,16,16) and the block at (12,4,16,16) overlap in a rectangle
		// of width 4 and height 12 centered at (14,10). That center is left of 20 and below 12, so
		// the left && !up branch shifts x by -4. Equal width and height move nothing.
		if (intersection.getX() + intersection.getWidth()/2 < blockBounds.getX() + blockBounds.getWidth()/2)
			left = true;
		boolean up = false;
		if (intersection.getY() + intersection.getHeight()/2 > blockBounds.getY() + blockBounds.getHeight()/2)
			up = true;
		
		// Resolve collision depending on which side we've collided,
		// along the axis of the smaller overlap
		if (left && up) {
			if (intersection.getWidth() < intersection.getHeight())
				objectBounds.setX(objectBounds.getX() - intersection.getWidth());
			else if (intersection.getWidth() > intersection.getHeight())
				objectBounds.setY(objectBounds.getY() + intersection.getHeight());
		}
		else if (!left && up) {
			if (intersection.getWidth() < intersection.getHeight())
				objectBounds.setX(objectBounds.getX() + intersection.getWidth());
			else if (intersection.getWidth() > intersection.getHeight())
				objectBounds.setY(objectBounds.getY() + intersection.getHeight());
		}
		else if (!left && !up) {
			if (intersection.getWidth() < intersection.getHeight())
				objectBounds.setX(objectBounds.getX() + intersection.getWidth());
			else if (intersection.getWidth() > intersection.getHeight())
				objectBounds.setY(objectBounds.getY() - intersection.getHeight());
		}
		else if (left && !up) {
			if (intersection.getWidth() < intersection.getHeight())
				objectBounds.setX(objectBounds.getX() - intersection.getWidth());
			else if (intersection.getWidth() > intersection.getHeight())
				objectBounds.setY(objectBounds.getY() - intersection.getHeight());
		}
	}
	
	public boolean containsPoint(Vector2 point) {
		return bounds.contains(point);
	}
	
	public boolean isAlive() {
		return alive;
	}
	
	/**
	 * currentAnim must already be set; Block and Empty leave it null.
	 */
	public String getAnimation() {
		return currentAnim.getName();
	}
	
	public int getFrame() {
		return currentAnim.getFrame();
	}
}
