/*
 * Gives each test a newly created game; the Gdx setup runs only on the first call, and every call
 * clears the input stubs and mute so no test inherits another's touch or muted state. The setup
 * also makes shaders appear to compile and link, which the batch needs.
 */
package com.jalvodor.fallingman;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;

import org.mockito.stubbing.Answer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.jalvodor.fallingman.ads.ActionResolver;
import com.jalvodor.fallingman.assets.Constants;

/**
 * Sets up Gdx as the desktop backend does, without a window: the real natives, files from the
 * classpath and preferences in a temporary folder. Input, the 360x640 screen, audio and GL are mocks.
 */
public class TestGdx {
	/**
	 * Static, like the Gdx slots, so all test classes in one JVM share one setup.
	 */
	private static boolean ready;
	
	public static FallingMan newGame() throws IOException {
		if (!ready) {
			GdxNativesLoader.load();
			File prefs = Files.createTempDirectory("prefs").toFile();
			Gdx.files = new LwjglFiles();
			Gdx.app = mock(Application.class);
			// Each call opens the named file afresh, so getting preferences again reads back what
			// was saved.
			when(Gdx.app.getPreferences(anyString())).thenAnswer(call ->
					new LwjglPreferences(Gdx.files.absolute(new File(prefs, call.<String>getArgument(0)).getPath())));
			Gdx.graphics = mock(Graphics.class);
			when(Gdx.graphics.getWidth()).thenReturn(360);
			when(Gdx.graphics.getHeight()).thenReturn(640);
			Gdx.audio = mock(Audio.class);
			// Each sound is its own mock, so play calls are counted per sound.
			when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
			Gdx.input = mock(Input.class);
			// Shaders compile and link, so the game can make its SpriteBatch
			Gdx.gl = Gdx.gl20 = mock(GL20.class);
			when(Gdx.gl.glCreateShader(anyInt())).thenReturn(1);
			when(Gdx.gl.glCreateProgram()).thenReturn(1);
			Answer<Void> success = call -> {
				// Writes 1 into the status slot that ShaderProgram reads after compiling or
				// linking.
				call.<IntBuffer>getArgument(2).put(0, 1);
				return null;
			};
			doAnswer(success).when(Gdx.gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
			doAnswer(success).when(Gdx.gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
			ready = true;
		}
		// Drops the touch stubs a previous test left.
		reset(Gdx.input);
		Constants.mute = false;
		FallingMan game = new FallingMan(mock(ActionResolver.class));
		// create makes the batch, loads fonts and images and opens the title screen.
		game.create();
		return game;
	}
	
	/**
	 * Reads a private field of the game's own classes.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		// Only fields declared on the owner's own class are found, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
