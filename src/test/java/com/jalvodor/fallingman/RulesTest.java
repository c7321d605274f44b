/*
 * Checks the core rules in isolation on one shared game setup: animation frame stepping, how a
 * block is pushed out of another, the man's horizontal pull and speed caps, and muting.
 */
package com.jalvodor.fallingman;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.jalvodor.fallingman.actors.Block;
import com.jalvodor.fallingman.actors.Man;
import com.jalvodor.fallingman.assets.Animation;
import com.jalvodor.fallingman.assets.Constants;
import com.jalvodor.fallingman.assets.Sounds;

/**
 * The rules that play rests on.
 */
public class RulesTest {
	private static Vector2 camPos;
	
	@BeforeClass
	public static void start() throws Exception {
		TestGdx.newGame();
		// The camera's centre: x 80 is half the 160-unit width, y half of HEIGHT.
		camPos = new Vector2(80f, Constants.HEIGHT / 2);
	}
	
	private void assertFrames(Animation anim, int... frames) {
		for (int frame : frames) {
			// Each step is one frame's length of 0.1 s.
			anim.update(0.1f);
			assertEquals(frame, anim.getFrame());
		}
	}
	
	private void assertCentre(Man man, float x, float y) {
		assertEquals(x, man.getCenter().x, 1e-4f);
		assertEquals(y, man.getCenter().y, 1e-4f);
	}
	
	@Test
	public void animationsLoopAndPingpong() {
		Animation loop = new Animation("falling-man", 2, 0, 0.1f);
		// Half a frame stays on frame 0; each later 0.1 s then lands past a boundary, so the loop
		// reads 1, 0, 1.
		loop.update(0.05f);
		assertEquals(0, loop.getFrame());
		assertFrames(loop, 1, 0, 1);
		
		Animation pingpong = new Animation("dead-man", 5, 0, 0.1f);
		pingpong.setMode(Animation.Mode.Pingpong);
		// Five frames bounce from 0 to 4 and back without showing an end frame twice.
		assertFrames(pingpong, 1, 2, 3, 4, 3, 2, 1, 0, 1, 2);
	}
	
	private void assertPushedOut(float x, float y, float toX, float toY) {
		Block actor = new Block(x, y, "wood_wall");
		actor.resolveCollision(new Block(40f, 40f, "wood_wall"));
		assertEquals(new Vector2(toX, toY), new Vector2(actor.getX(), actor.getY()));
	}
	
	@Test
	public void aCollisionPushesOutAlongTheShallowerAxis() {
		// The block covers 32-48 on both axes; each actor overlaps it by 6 on one axis and 15 on the other
		assertPushedOut(30f, 41f, 16f, 33f);
		assertPushedOut(50f, 39f, 48f, 31f);
		assertPushedOut(41f, 50f, 33f, 48f);
		assertPushedOut(39f, 30f, 31f, 16f);
	}
	
	@Test
	public void theManIsPulledToTheCentreUnderCappedSpeedsWhileFalling() {
		Man man = new Man(40f, 100f);
		man.update(1 / 60f, camPos);
		// Left of the centre x 80 the man is pulled 1 unit right per frame, while y changes by
		// GRAVITY.
		assertCentre(man, 41f, 100f + Constants.GRAVITY);
		
		man = new Man(120f, 100f);
		man.update(1 / 60f, camPos);
		assertCentre(man, 119f, 100f + Constants.GRAVITY);
		
		man.setVel(10f, -10f);
		man.update(1 / 60f, camPos);
		// A velocity of (10, -10) is capped: from (119, 100 + GRAVITY) the centre reaches only
		// (121, 95 + GRAVITY).
		assertCentre(man, 121f, 95f + Constants.GRAVITY);
		
		man.setState(Man.State.Dead);
		man.update(1 / 60f, camPos);
		// A dead man does not move.
		assertCentre(man, 121f, 95f + Constants.GRAVITY);
	}
	
	@Test
	public void soundsStaySilentWhileMuted() {
		Sound sound = mock(Sound.class);
		Constants.mute = true;
		Sounds.play(sound);
		verify(sound, never()).play(Constants.volume);
		
		Constants.mute = false;
		Sounds.play(sound);
		verify(sound).play(Constants.volume);
	}
}
