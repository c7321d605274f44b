package com.jalvodor.fallingman.actors;

import com.badlogic.gdx.math.Vector2;
import com.jalvodor.fallingman.assets.Animation;
import com.jalvodor.fallingman.assets.Constants;

/**
 * The player character. Physics only runs while the state is Falling.
 */
public class Man extends Actor {
	public enum State {
		Falling, Dead
	}
	
	private State state;
	
	// Man object variables
    private Vector2 pos;
    private Vector2 vel;
    private Vector2 acc;
    private float damp;
    private final float maxXSpeed = 2f;
    private final float maxYSpeed = 5f;
    
    private Animation anim_falling;
    private Animation anim_dead;
    
    private boolean faceLeft;
    
    public Man(float x, float y) {
    	super(x, y, 16f, 16f);
    	
    	faceLeft = true;
    	
    	// Initialize the player object
    	state = State.Falling;
    	pos = new Vector2();
    	// Seeds pos from the centre that the base constructor computed.
    	bounds.getCenter(pos);
    	vel = new Vector2();
    	acc = new Vector2();
    	damp = 0.1f;
    	
    	// Create animations for the object
    	anim_falling = new Animation("falling-man", 2, 0, 0.1f);
    	anim_dead = new Animation("dead-man", 5, 0, 0.1f);
    	anim_dead.setMode(Animation.Mode.Pingpong);
    	currentAnim = anim_falling;
    }
    
    @Override
    public void update(float delta, Vector2 camPos) {
    	// Physics below runs even when the base call returned early because the man is off-screen.
    	super.update(delta, camPos);
    	
    	// Update the object as long as it's during the main part of the game
    	switch (state) {
    	case Falling:
	    	// Update the x-velocity
	    	if (getCenter().x != Constants.WIDTH/2) {
		    	// A pull toward the horizontal screen centre, growing linearly with distance. At
		    	// x=40, (80-40)*2/80 = 1.0. The pull reaches 2 at either screen edge.
		    	float accelX = (Constants.WIDTH/2 - getCenter().x) * 2f/(Constants.WIDTH/2);
	    		addForce(new Vector2(accelX, 0f));
	    	}
	    	
	    	// Update the y-velocity
	    	addForce(new Vector2(0f, Constants.GRAVITY));
	    	
	    	// Add the previously computed acceleration to the velocity vector
	    	vel.add(acc);
	    	
	    	// Max the velocity at which the object can move
	    	if (Math.abs(vel.x) > maxXSpeed)
	    		vel.x = (vel.x / Math.abs(vel.x)) * maxXSpeed;
	    	// Dividing by the absolute value keeps the sign. For example, vel.y = -7 becomes -5.
	    	if (Math.abs(vel.y) > maxYSpeed)
	    		vel.y = (vel.y / Math.abs(vel.y)) * maxYSpeed;
	    	
	    	// Add the velocity to the position
	    	bounds.getCenter(pos);
	    	pos.add(vel);
    		bounds.setCenter(pos);
    		
    		// Dampen the velocity and reset acceleration
    		vel.scl(1.0f - damp);
    		// Clearing acceleration makes every force last one frame, so it must be re-added each
    		// update.
    		acc.scl(0.0f);
    		
    		// Update if the man is flipped
        	if (vel.x <= 0f && !faceLeft) faceLeft = true;
    		break;
    	default:
    		break;
    	}
    }

    public void addForce(Vector2 force) {
    	acc.add(force);
    }
    
    public void addForce(float x, float y) {
    	acc.add(x, y);
    }
    
    public float getSpeed() {
    	return vel.len();
    }
    
    public Vector2 getVel() {
    	// Returns the live vector, so callers that modify it change the man's velocity.
    	return vel;
    }
    
    public void setVel(Vector2 vel) {
    	this.vel.set(vel);
    }

    public void setVel(float x, float y) {
    	vel.set(x, y);
    }
    
    public void setState(State state) {
    	this.state = state;
    	
    	switch (this.state) {
    	case Falling:
    		currentAnim = anim_falling;
    		break;
    	case Dead:
    		currentAnim = anim_dead;
    		break;
    	default:
    		break;
    	}
    }
    
    public State getState() {
    	return state;
    }
}
