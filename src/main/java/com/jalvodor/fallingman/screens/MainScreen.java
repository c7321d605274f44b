/*
 * Shows the title screen. The level-0 actors scroll and wrap behind the title, a mute toggle sits
 * near the top, and a "Touch to Start" prompt fades in and out. update handles taps: a tap on the
 * mute rectangle flips Constants.mute and any other tap starts a GameScreen. It then moves the
 * backdrop and advances the fade. draw renders the blocks, the audio icon for the current mute
 * state, the title, the prompt and the version string in the bottom-right corner.
 */
package com.jalvodor.fallingman.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.jalvodor.fallingman.FallingMan;
import com.jalvodor.fallingman.actors.Actor;
import com.jalvodor.fallingman.actors.Block;
import com.jalvodor.fallingman.assets.Constants;
import com.jalvodor.fallingman.assets.Fonts;
import com.jalvodor.fallingman.assets.ImageCache;
import com.jalvodor.fallingman.assets.LevelParser;

public class MainScreen extends SuperScreen{
    
    private Actor[] objects;
    /**
     * A 16 by 16 touch area 20 units below the top edge; the audio icon is drawn at its corner.
     */
    private Rectangle muteBtn;
    private BitmapFont flash;
    /**
     * Fade phase in seconds, kept in [0, PI).
     */
    private float t;
    
    public MainScreen(FallingMan game) {
        super(game);
        
        LevelParser.load(0);
        objects = LevelParser.getLevel();
        
        muteBtn = new Rectangle(140f, Constants.HEIGHT - 20, 16f, 16f);
        // A font of its own that shares body's glyphs, so that only the prompt fades.
        flash = new BitmapFont(Fonts.body.getData(), Fonts.body.getRegions(), Fonts.body.usesIntegerPositions());
        // Alpha starts at 0, so the prompt is invisible on the first frame.
        flash.setColor(1f, 1f, 1f, 0f);
        t = 0f;
    }

    @Override
    public void update(float delta) {
        if(Gdx.input.justTouched()){
            // Screen coordinates are converted to world coordinates so they can be compared with
            // muteBtn.
            Vector3 pos3 = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0f));
            if(muteBtn.contains(pos3.x, pos3.y))
                Constants.mute = !Constants.mute;
            else
                game.setScreen(new GameScreen(game));
        }
        
        for(Actor object : objects){
            object.setY(object.getY() + 2);
            
            // Same loop as on the end screen: +2 per update, wrapping back by 320 once past
            // HEIGHT.
            if(object.getY() > Constants.HEIGHT) object.setY(object.getY() - 320f);
        }
        
        // Fade the prompt in and out over half a sine period
        flash.setColor(1f, 1f, 1f, MathUtils.sin(t));
        t += delta;
        // Subtracting PI rather than resetting to 0 keeps the time that ran past PI.
        if(t >= MathUtils.PI)
            t -= MathUtils.PI;
    }

    @Override
    public void draw() {
        for(Actor object : objects){
            if(object.getClass() == Block.class){
                Block block = (Block)object;
                game.batch.draw(ImageCache.getFrame(block.texture(), block.index()), block.getX(), block.getY());
            }
        }
        
        // Frame 1 of audio-icon shows the muted state and frame 0 the unmuted one.
        if(Constants.mute)
            game.batch.draw(ImageCache.getFrame("audio-icon", 1), muteBtn.getX(), muteBtn.getY());
        else
            game.batch.draw(ImageCache.getFrame("audio-icon", 0), muteBtn.getX(), muteBtn.getY());
        
        Fonts.head.draw(game.batch, Constants.GAME_TITLE, 
                Constants.WIDTH / 2 - (Fonts.head.getBounds(Constants.GAME_TITLE).width / 2),
                Constants.HEIGHT / 1.5f);
        
        flash.draw(game.batch, "Touch to Start", 
                Constants.WIDTH / 2 - (flash.getBounds("Touch to Start").width / 2),
                Constants.HEIGHT / 2);
        
        // The version is right-aligned to WIDTH and raised by its own height, so it sits in the
        // bottom-right corner.
        Fonts.body.draw(game.batch, Constants.VERSION, 
                Constants.WIDTH - Fonts.body.getBounds(Constants.VERSION).width,
                Fonts.body.getBounds(Constants.VERSION).height);
    }
    
}
