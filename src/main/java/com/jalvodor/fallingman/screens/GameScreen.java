/*
 * Runs one play session. The constructor loads sounds, places the Man at x 40 halfway up, and
 * loads level 1. Each update moves the man, positions the camera on him and turns touches into
 * sideways force. It then updates the level actors, resolving block collisions, killing the man
 * when a point just below his center enters a block, and counting pickups. Once he is dead the
 * actors stop updating, and the screen moves to EndScreen after five seconds or a tap. draw
 * renders the man, the blocks and pickups, and the score.
 */
package com.jalvodor.fallingman.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalvodor.fallingman.FallingMan;
import com.jalvodor.fallingman.actors.Actor;
import com.jalvodor.fallingman.actors.Block;
import com.jalvodor.fallingman.actors.Empty;
import com.jalvodor.fallingman.actors.EmptyHolder;
import com.jalvodor.fallingman.actors.Man;
import com.jalvodor.fallingman.actors.Pickup;
import com.jalvodor.fallingman.assets.Constants;
import com.jalvodor.fallingman.assets.Fonts;
import com.jalvodor.fallingman.assets.ImageCache;
import com.jalvodor.fallingman.assets.LevelParser;
import com.jalvodor.fallingman.assets.Sounds;

public class GameScreen extends SuperScreen{
    
    private Man man;
    private Actor[] objects;

    /**
     * Seconds since the man died; it only advances while his state is Dead.
     */
    private float deathTimer = 0f;
    /**
     * Counts pickups collected this run and is passed to EndScreen as the final score.
     */
    private int score = 0;
    
    public GameScreen(FallingMan game) {
        super(game);
        
        Sounds.load();
        
        man = new Man(
                40f,
                Constants.HEIGHT / 2);
        
        LevelParser.load(1);
        objects = LevelParser.getLevel();
    }

    @Override
    public void update(float delta) {
        man.update(delta, getCamPos());
        
        // The camera keeps x fixed at the screen center and sits HEIGHT/6 below the man, so he
        // appears above the middle of the view.
        camera.position.set(Constants.WIDTH / 2, man.getY() - (Constants.HEIGHT / 6), 0f);
        
        if(Gdx.input.isTouched()){
            // Only the x of the touch is converted to world units; the y passed in is not read.
            float input = camera.unproject(new Vector3(Gdx.input.getX(), 0f, 0f)).x;
            // Push sideways proportionally to the touch's distance from the screen center
            float amount = (input - Constants.WIDTH / 2) / 40f;
            // A touch 80 world units right of center gives amount 2, and one 40 units left gives
            // -1; the push repeats every frame the finger stays down.
            man.addForce(amount, 0f);
        }
        
        if(man.getState() == Man.State.Dead){
            deathTimer += delta;
            // loadInterstitial runs before the switch, and the EndScreen constructor then calls
            // showInterstitial.
            if(deathTimer >= 5f || Gdx.input.justTouched()){
                FallingMan.actionResolver.loadInterstitial();
                game.setScreen(new EndScreen(game, score));
            }
        } else {    
            for(int i = 0; i < objects.length; i++){
                Actor actor = objects[i];
                
                actor.update(delta, getCamPos());
                
                if(actor.getClass() == Block.class){
                    if(actor.isColliding(man)) man.resolveCollision(actor);

                    // A point 8 units below the man's center; unlike the overlap test above, which
                    // only resolves the collision, a block containing this point kills him.
                    Vector2 ray = new Vector2(man.getCenter().x, man.getCenter().y - 8f);

                    if(actor.containsPoint(ray)){
                        man.setState(Man.State.Dead);
                        Sounds.play(Sounds.effect_dead);
                    }
                } else if(actor.getClass() == Pickup.class){
                    if(actor.isColliding(man)){
                        // Score rises on each update in which the pickup overlaps the man; the
                        // slot is cleared below once the actor reports it is not alive.
                        score++;
                        Sounds.play(Sounds.pickup_pearl);
                    }
                }
                
                // The slot is overwritten instead of removed, so the array length and the loop
                // index stay valid.
                if(actor.isAlive() == false)
                    objects[i] = EmptyHolder.EMPTY;
            }
        }
    }

    @Override
    public void draw() {
        // The frame is flipped only when horizontal velocity exceeds 0.1.
        if(man.getVel().x <= 0.1f)
            game.batch.draw(ImageCache.getFrame(man.getAnimation(), man.getFrame(), false), man.getX(), man.getY());
        else
            game.batch.draw(ImageCache.getFrame(man.getAnimation(), man.getFrame(), true), man.getX(), man.getY());
        
        for(Actor actor : objects){
           // Actors of class Empty are skipped, and of the rest only Block and Pickup are drawn.
           if(actor.getClass() != Empty.class) {
               if(actor.getClass() == Block.class){
                   Block block = (Block)actor;
                   game.batch.draw(ImageCache.getFrame(block.texture(), block.index()), block.getX(), block.getY());
               }
               else if(actor.getClass() == Pickup.class){
                   game.batch.draw(ImageCache.getFrame(actor.getAnimation(), actor.getFrame()), actor.getX(), actor.getY());
               }
           }
        }
        
        // Drawn at camera y plus HEIGHT/2, so the score moves with the camera and keeps the same
        // place in the view.
        Fonts.head.draw(game.batch, String.valueOf(score), 
                    Constants.WIDTH / 2 - (Fonts.head.getBounds(String.valueOf(score)).width / 2),
                    camera.position.y + (Constants.HEIGHT / 2));
    }
    
}
