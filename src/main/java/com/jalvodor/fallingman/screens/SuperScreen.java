/*
 * Gives every screen a camera over the whole world and a fixed frame order: subclasses change
 * state in update, then the camera is refreshed, the screen cleared to black and draw runs between
 * one begin and end of the shared batch.
 */
package com.jalvodor.fallingman.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.jalvodor.fallingman.FallingMan;
import com.jalvodor.fallingman.assets.Constants;

/**
 * Base of the screens: a camera over the 160 unit wide world, y up. Each frame updates, then draws
 * through the game's batch.
 */
public abstract class SuperScreen extends ScreenAdapter{
    
    protected FallingMan game;
    protected OrthographicCamera camera;
    
    public SuperScreen(FallingMan game){
        this.game = game;
        camera = new OrthographicCamera();
        // With y down set to false the origin is bottom left and the camera sits at the world's
        // centre.
        camera.setToOrtho(false, Constants.WIDTH, Constants.HEIGHT);
    }
    
    public abstract void update(float delta);
    
    public abstract void draw();
    
    /**
     * A copy, so moving it leaves the camera alone.
     */
    public Vector2 getCamPos(){
        return new Vector2(camera.position.x, camera.position.y);
    }
    
    @Override
    public void render(float delta){
        update(delta);
        camera.update();
        
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        draw();
        game.batch.end();
    }
    
}
