package com.jalvodor.fallingman.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.jalvodor.fallingman.actors.Actor;
import com.jalvodor.fallingman.actors.Block;
import com.jalvodor.fallingman.actors.Pickup;

/**
 * Builds actors from text level files. The result is held statically until the next load.
 */
public class LevelParser {
	private static Actor[] objects;
	
	public static void load(int level) {
		// Read in level layout into a character array from the file

		// The format of this file is plain text and each line represents a row in
		// the level. The first character in each line (column of the level) is
		// the top left corner tile.
		FileHandle layout = Gdx.files.internal("levels/level_" + 
				String.format("%02d", level) + ".txt");
		
		String layoutString = layout.readString();
		// Every character takes a cell, line breaks included, so rows are cut by count rather than
		// by newline.
		char[] layoutArray = new char[layoutString.length()];
		layoutString.getChars(0, layoutString.length(), layoutArray, 0);
		
		// Let our array know how long this level is so we can create tiles accurately
		final int levelWidth = 12;

		Array<Actor> objectArray = new Array<Actor>();
		
		// This block of code parses the information read from the file and uses it to
		// compile the level before rendering it
		for (int i=0; i<layoutArray.length; i++) {
			int col = i % levelWidth;
			// For example, i=25 gives col 1 and row 2. The actor's centre is then x=24 and
			// y=HEIGHT-40.
			int row = (i - col)/levelWidth;
			
			// 16 is the block size in pixels
			// 8 is half of that
			
			// HEIGHT -16*row - 8 is required because the libGDX coordinate system
			// puts 0,0 in the bottom left corner
			
			switch(layoutArray[i]) {
			case 'b':
				objectArray.add(new Block(16*col + 8, Constants.HEIGHT-16*row - 8, "wood_wall", 4));
				break;
			case 'c':
				objectArray.add(new Pickup(16*col + 8, Constants.HEIGHT-16*row - 8));
				break;
			case 'e':
				objectArray.add(new Block(16*col + 8, Constants.HEIGHT-16*row - 8, "wood_wall", 2));
				break;
			case 'f':
				objectArray.add(new Block(16*col + 8, Constants.HEIGHT-16*row - 8, "wood_floor"));
				break;
			case 'l':
				objectArray.add(new Block(16*col + 8, Constants.HEIGHT-16*row - 8, "wood_floor", 1));
				break;
			case 'q':
				objectArray.add(new Block(16*col + 8, Constants.HEIGHT-16*row - 8, "wood_wall", 1));
				break;
			case 'r':
				objectArray.add(new Block(16*col + 8, Constants.HEIGHT-16*row - 8, "wood_floor", 2));
				break;
			case 't':
				objectArray.add(new Block(16*col + 8, Constants.HEIGHT-16*row - 8, "wood_wall", 3));
				break;
			case 'w':
				objectArray.add(new Block(16*col + 8, Constants.HEIGHT-16*row - 8, "wood_wall"));
				break;
			// Any unlisted character, including spaces and line breaks, leaves its cell empty.
			default:
				break;
			}
		}
		
		// Replaces any previously loaded level.
		objects = objectArray.toArray(Actor.class);
	}
	
	/**
	 * Null until load has been called.
	 */
	public static Actor[] getLevel() {
		return objects;
	}
}
