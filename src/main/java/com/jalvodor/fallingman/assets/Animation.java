/*
 * Steps a frame index over time for a named animation. Callers feed frame time through update and
 * read getFrame, while start, stop, reset and setMode adjust playback.
 */
package com.jalvodor.fallingman.assets;

public class Animation {
	public enum Mode {
		PlayOnce, Loop, Pingpong
	}
	
	private String name;
	
	private boolean playing;
	private boolean forward;
	private Mode mode;
	
	private int nFrames;
	private int currentFrame;
	
	private float frameLength;
	private float frameT;
	
	public Animation(String name, int nFrames, int startFrame, float frameLength) {
		this.name = name;
		
		this.playing = true;
		this.nFrames = nFrames;
		this.currentFrame = startFrame;
		
		this.frameLength = frameLength;
		this.frameT = 0f;
		
		this.mode = Mode.Loop;
		
		forward = true;
	}
	
	public void update(float delta) {
		frameT += delta;
		
		// At most one frame advances per call, and leftover time is dropped rather than carried
		// over. Time still accumulates while stopped, so after start the next update advances at
		// once.
		if (playing && frameT >= frameLength) {
			frameT = 0f;
			
			// Advance the current frame forwards.
			// This is pretty complicated, so look closer at the
			// conditions if you want to change this :)
			if (forward) {
				currentFrame++;
				
				if (currentFrame >= nFrames)
					switch (mode) {
					case Loop:
						currentFrame = 0;
						break;
					case Pingpong:
						// With six frames, Pingpong yields 0,1,2,3,4,5,4,3,2,1,0,1, so each end
						// frame shows once per cycle.
						currentFrame = nFrames - 2;
						forward = false;
						break;
					default:
						// PlayOnce holds its last frame.
						currentFrame = nFrames - 1;
						break;
					}
			}
			// Advance currentFrame backwards
			else {
				currentFrame--;
				
				if (currentFrame <= 0)
					switch (mode) {
					case Pingpong:
						currentFrame = 0;
						forward = true;
						break;
					default:
						break;
					}
			}
		}
	}
    
    public void setMode(Mode mode) {
    	this.mode = mode;
    }
    
    public String getName() {
    	return name;
    }
    
    public int getFrame() {
    	return currentFrame;
    }
    
    public void start() {
    	if (!playing) playing = true;
    }
    
    public void stop() {
    	if (playing) playing = false;
    }
    
    /**
     * Direction and playing state are left as they were.
     */
    public void reset() {
    	currentFrame = 0;
    	frameT = 0f;
    }
}
