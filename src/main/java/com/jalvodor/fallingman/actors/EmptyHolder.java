/*
 * Holds one shared Empty instance, created when this class loads.
 */
package com.jalvodor.fallingman.actors;

public class EmptyHolder {
	public static final Empty EMPTY = new Empty();
}
