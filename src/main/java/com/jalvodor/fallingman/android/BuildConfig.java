package com.jalvodor.fallingman.android;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
