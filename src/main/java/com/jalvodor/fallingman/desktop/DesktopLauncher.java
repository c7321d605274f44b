/*
 * Starts the game on the desktop in a portrait 360 by 640 window, giving it a resolver that only
 * logs ad requests.
 */
package com.jalvodor.fallingman.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalvodor.fallingman.FallingMan;
import com.jalvodor.fallingman.assets.Constants;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = Constants.GAME_TITLE;
		// Portrait, like a phone: Constants.HEIGHT comes to 640*160/360 = 284
		config.width = 360;
		config.height = 640;
		// The application runs create on the game before its first frame.
		new LwjglApplication(new FallingMan(new DesktopActionResolver()), config);
	}
}
