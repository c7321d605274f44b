/*
 * Drives the real game through its screens: each test starts from a fresh game on the title
 * screen, fakes touches by stubbing Gdx.input, and steps screens by calling render or update
 * directly. Assertions read private state through TestGdx.field and check sound and ad calls on
 * the mocks.
 */
package com.jalvodor.fallingman;

import static com.jalvodor.fallingman.TestGdx.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Gdx;
import com.jalvodor.fallingman.actors.Actor;
import com.jalvodor.fallingman.actors.Block;
import com.jalvodor.fallingman.actors.EmptyHolder;
import com.jalvodor.fallingman.actors.Man;
import com.jalvodor.fallingman.actors.Pickup;
import com.jalvodor.fallingman.assets.Constants;
import com.jalvodor.fallingman.assets.Fonts;
import com.jalvodor.fallingman.assets.LevelParser;
import com.jalvodor.fallingman.assets.Sounds;
import com.jalvodor.fallingman.screens.EndScreen;
import com.jalvodor.fallingman.screens.GameScreen;
import com.jalvodor.fallingman.screens.MainScreen;

/**
 * The game as a user plays it, through its screens as the desktop start joins them.
 */
public class PlayTest {
	private FallingMan game;
	
	@Before
	public void start() throws Exception {
		game = TestGdx.newGame();
	}
	
	/**
	 * The stubs hold until the next newGame resets input, so every later frame sees the same
	 * touch, both held and just made.
	 */
	private void touch(int x, int y) {
		when(Gdx.input.justTouched()).thenReturn(true);
		when(Gdx.input.isTouched()).thenReturn(true);
		when(Gdx.input.getX()).thenReturn(x);
		when(Gdx.input.getY()).thenReturn(y);
	}
	
	/**
	 * 2000 steps of 1/60 s allow about 33 s of falling; the assertion fails if the man stopped in
	 * any state but Dead.
	 */
	private Man fallUntilDead(GameScreen run) throws Exception {
		Man man = field(run, "man");
		for (int frame = 0; frame < 2000 && man.getState() == Man.State.Falling; frame++)
			run.update(1 / 60f);
		assertEquals(Man.State.Dead, man.getState());
		return man;
	}
	
	private int[] savedTable() {
		int[] table = new int[5];
		for (int i = 0; i < 5; i++)
			table[i] = Constants.prefs.getInteger("highscore_0" + i);
		return table;
	}
	
	@Test
	public void startShowsAndDrawsTheTitleScreen() {
		assertTrue(game.getScreen() instanceof MainScreen);
		game.render();
		// Only the prompt fades: the other texts keep body's full alpha
		assertEquals(1f, Fonts.body.getColor().a, 0.01f);
	}
	
	@Test
	public void touchOnTheMuteIconTogglesMuteAndAnyOtherStartsARun() {
		// The icon covers world x 140-156, y 264-280: pixel (333, 27) on the 360x640 window
		touch(333, 27);
		// Pixel (333, 27) lands at world x 333*160/360 = 148 and y 284 - 27*284/640 ≈ 272; the
		// first frame sees the touch and mutes.
		game.render();
		assertTrue(Constants.mute);
		// The touch is still held, so the next frame counts as a new tap and unmutes.
		game.render();
		assertFalse(Constants.mute);
		assertTrue(game.getScreen() instanceof MainScreen);
		
		touch(180, 500);
		game.render();
		assertTrue(game.getScreen() instanceof GameScreen);
	}
	
	@Test
	public void theManFallsTakesEachPearlOnceAndDiesOnALedge() throws Exception {
		GameScreen run = new GameScreen(game);
		Man man = field(run, "man");
		float top = man.getY();
		run.update(1 / 60f);
		assertTrue(man.getY() < top);
		
		fallUntilDead(run);
		int taken = 0;
		for (Actor actor : TestGdx.<Actor[]>field(run, "objects"))
			if (actor == EmptyHolder.EMPTY) taken++;
		assertTrue(taken > 0);
		assertEquals(taken, (int) field(run, "score"));
		verify(Sounds.pickup_pearl, times(taken)).play(Constants.volume);
		verify(Sounds.effect_dead, atLeastOnce()).play(Constants.volume);
	}
	
	@Test
	public void aTouchPushesTheManToItsSide() throws Exception {
		// A touch's push reaches the man in the next frame's update
		touch(0, 300);
		GameScreen run = new GameScreen(game);
		for (int frame = 0; frame < 5; frame++)
			run.update(1 / 60f);
		assertTrue(TestGdx.<Man>field(run, "man").getCenter().x < 40f);
		
		touch(359, 300);
		run = new GameScreen(game);
		run.update(1 / 60f);
		Man man = field(run, "man");
		float x = man.getCenter().x;
		run.update(1 / 60f);
		// With the push from the first frame in place, the second moves the centre exactly 2 units
		// right.
		assertEquals(x + 2f, man.getCenter().x, 1e-4f);
	}
	
	@Test
	public void fiveSecondsAfterDeathTheAdLoadsAndTheEndScreenShowsIt() throws Exception {
		GameScreen run = new GameScreen(game);
		// The run must be the game's screen for its switch to EndScreen to show in getScreen.
		game.setScreen(run);
		fallUntilDead(run);
		run.update(4f);
		assertSame(run, game.getScreen());
		// Four seconds were not enough; one more reaches five and switches, after the ad was
		// loaded and then shown.
		run.update(1f);
		assertTrue(game.getScreen() instanceof EndScreen);
		InOrder ads = inOrder(FallingMan.actionResolver);
		ads.verify(FallingMan.actionResolver).loadInterstitial();
		ads.verify(FallingMan.actionResolver).showInterstitial();
	}
	
	@Test
	public void theEndScreenMergesTheScoreIntoTheSavedTable() throws Exception {
		Constants.prefs.clear();
		// On an empty table a score of 0 does not place, and the table still reads as five zeros.
		assertEquals(-1, (int) field(new EndScreen(game, 0), "newHigh"));
		assertArrayEquals(new int[] {0, 0, 0, 0, 0}, savedTable());
		
		for (int i = 0; i < 5; i++)
			Constants.prefs.putInteger("highscore_0" + i, 5 - i);
		EndScreen end = new EndScreen(game, 3);
		// Ranked as index 3, below the equal 3: 5, 4, 3, 2, 1 becomes 5, 4, 3, 3, 2.
		assertEquals(3, (int) field(end, "newHigh"));
		// Each EndScreen shows an interstitial when made, and two were made so far.
		verify(FallingMan.actionResolver, times(2)).showInterstitial();
		
		// As after a restart: the table is read back from the file, and a tie does not place
		Constants.prefs = Gdx.app.getPreferences("FallingManSaveData");
		assertArrayEquals(new int[] {5, 4, 3, 3, 2}, savedTable());
		// 2 only ties the last entry, so it places nowhere and the table is unchanged.
		assertEquals(-1, (int) field(new EndScreen(game, 2), "newHigh"));
		assertArrayEquals(new int[] {5, 4, 3, 3, 2}, savedTable());
		
		touch(180, 500);
		end.update(1 / 60f);
		assertTrue(game.getScreen() instanceof MainScreen);
	}
	
	@Test
	public void levelsLoadTheirTilesAndPearls() {
		LevelParser.load(0);
		assertEquals(40, LevelParser.getLevel().length);
		// Level 0 has only blocks, each on the first or last 16-wide column: 144 = 160 - 16.
		for (Actor actor : LevelParser.getLevel())
			assertTrue(actor instanceof Block && (actor.getX() == 0f || actor.getX() == 144f));
		
		// Only the 126 tile letters and 15 pearls make actors: spaces and line ends are skipped
		LevelParser.load(1);
		Actor[] level = LevelParser.getLevel();
		assertEquals(141, level.length);
		int pearls = 0;
		for (Actor actor : level)
			if (actor instanceof Pickup) pearls++;
		assertEquals(15, pearls);
		// The pearl of row 10, column 5; the full floor is the last row, 45
		assertTrue(level[21] instanceof Pickup);
		// 84 = 5 * 16 + 4, and y = 284 - 160 - 12 = 112, 4 above the tile's bottom at 284 - 16 *
		// 11.
		assertEquals(84f, level[21].getX(), 0f);
		assertEquals(Constants.HEIGHT - 16 * 10 - 12, level[21].getY(), 0f);
		// The floor is the second to last actor, at y 284 - 736 = -452.
		Block floor = (Block) level[level.length - 2];
		assertEquals("wood_floor", floor.texture());
		assertEquals(Constants.HEIGHT - 16 * 46, floor.getY(), 0f);
	}
}
