/*
 * Shows the game-over screen. The constructor merges the finished run's score into a five-entry
 * high-score table kept in Constants.prefs, saves the table and shows an interstitial. After that,
 * each update moves the level-0 actors by +2 in y in a loop, and draw renders the result text and
 * the table. The newHigh field links the two phases: the constructor sets it to the slot the score
 * took, and draw uses it to pick the heading and the bold row. A tap returns to MainScreen.
 */
package com.jalvodor.fallingman.screens;

import com.badlogic.gdx.Gdx;
import com.jalvodor.fallingman.FallingMan;
import com.jalvodor.fallingman.actors.Actor;
import com.jalvodor.fallingman.actors.Block;
import com.jalvodor.fallingman.assets.Constants;
import com.jalvodor.fallingman.assets.Fonts;
import com.jalvodor.fallingman.assets.ImageCache;
import com.jalvodor.fallingman.assets.LevelParser;

public class EndScreen extends SuperScreen{
    
    private Actor[] objects;
    /**
     * Slot index the new score took in highscores, or -1 when it beat none of them; -1 makes draw
     * show the plain score line.
     */
    private int newHigh = -1;
    private int score;
    private int[] highscores;
    
    public EndScreen(FallingMan game, int score){
        super(game);
        LevelParser.load(0);
        objects = LevelParser.getLevel();
        this.score = score;
        
        // Keys run from highscore_00 to highscore_04; a missing key reads as 0, so a fresh install
        // starts with five zeros.
        highscores = new int[5];
        for(int i = 0; i < highscores.length; i++){
            String name = "highscore_" + String.format("%02d", i);
            highscores[i] = Constants.prefs.getInteger(name, 0);
        }
        
        // Insert the new score at the first slot it beats, shifting lower scores down
        for(int i = 0; i < highscores.length; i++){
            // The newHigh check stops insertion after the first slot, and the strict greater-than
            // keeps a score that only ties a stored one out of the table. With [10, 8, 5, 3, 1]
            // and score 7, slot 2 is the first beaten: 5 and 3 shift to slots 3 and 4, 1 drops
            // off, giving [10, 8, 7, 5, 3] and newHigh 2.
            if(newHigh == -1 && this.score > highscores[i]){
                for(int j = highscores.length - 1; j > i; j--){
                    highscores[j] = highscores[j - 1];
                }
                highscores[i] = this.score;
                newHigh = i;
            }
            
            // Slot i can be written here because the shift only changes slots after i, and those
            // are written on later passes.
            String name = "highscore_" + String.format("%02d", i);
            Constants.prefs.putInteger(name, highscores[i]);
        }
        
        // flush commits the five puts to storage.
        Constants.prefs.flush();
        
        FallingMan.actionResolver.showInterstitial();
    }
    
    @Override
    public void update(float delta){
        if(Gdx.input.justTouched())
            game.setScreen(new MainScreen(game));
        
        for(Actor object : objects){
            object.setY(object.getY() + 2);
            
            // Movement is a fixed 2 units per update, not scaled by delta; an actor pushed past
            // HEIGHT wraps back by 320 so the backdrop loops.
            if(object.getY() > Constants.HEIGHT) object.setY(object.getY() - 320f);
        }
    }

    @Override
    public void draw() {
        for(Actor object : objects){
           // Only actors whose exact class is Block are drawn, so other actor types from the level
           // stay invisible here.
           if(object.getClass() == Block.class){
               Block block = (Block)object;
               game.batch.draw(ImageCache.getFrame(block.texture(), block.index()), block.getX(), block.getY());
           }
        }
        
        Fonts.head.draw(game.batch, "Game Over!", 
                Constants.WIDTH / 2 - (Fonts.head.getBounds("Game Over!").width / 2),
                Constants.HEIGHT - (Constants.HEIGHT / 12));
        
        if(newHigh < 0)
            Fonts.body.draw(game.batch, "Score:" + score, 
                    Constants.WIDTH / 2 - (Fonts.body.getBounds("Score:" + score).width / 2),
                    Constants.HEIGHT - (Constants.HEIGHT / 3.5f));
        else {
            Fonts.body.draw(game.batch, "New High Score!", 
                    Constants.WIDTH / 2 - (Fonts.body.getBounds("New High Score!").width / 2),
                    Constants.HEIGHT - (Constants.HEIGHT / 3.5f));
            Fonts.head.draw(game.batch, String.valueOf(score), 
                    Constants.WIDTH / 2 - (Fonts.head.getBounds(String.valueOf(score)).width / 2),
                    Constants.HEIGHT - (Constants.HEIGHT / 2.8f));
        }
        
        Fonts.body.draw(game.batch, "High Scores:", 
                Constants.WIDTH / 2 - (Fonts.body.getBounds("High Scores:").width / 2),
                Constants.HEIGHT - (Constants.HEIGHT / 2.2f));
        
        for(int i = 0; i < highscores.length; i++){
            String text = (i + 1) + ". " + highscores[i];
            // The row at newHigh, the slot the new score took, is drawn bold; rows step 16 units
            // down from HEIGHT/1.8.
            if(i == newHigh)
                Fonts.bold.draw(game.batch, text, 
                    Constants.WIDTH / 2 - (Fonts.bold.getBounds(text).width / 2),
                    Constants.HEIGHT - (Constants.HEIGHT / 1.8f) - (i * 16));
            else
                Fonts.body.draw(game.batch, text, 
                    Constants.WIDTH / 2 - (Fonts.body.getBounds(text).width / 2),
                    Constants.HEIGHT - (Constants.HEIGHT / 1.8f) - (i * 16));
        }
    }
    
}
