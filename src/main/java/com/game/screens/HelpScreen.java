/*
 * Shows two help pages side by side, 480 units apart, that slide together by 480 to switch; page
 * is 0 on the first and 1 on the second. update() handles the close, previous and next taps and
 * queues each slide on the shared tween manager, and render() advances that manager. inputEnabled
 * is cleared when a slide starts and set again by pageCallback when the sequence ends, so taps
 * during a slide are ignored. The arrows are drawn bright only where a page lies in that
 * direction.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.game.Analytics;
import com.albedor.engine.Assets;
import com.albedor.engine.Collisions;
import com.albedor.engine.GameBase;
import tween.Actions;
import tween.AssetCache;
import tween.Callback;
import tween.Sequence;
import tween.engine.easing.Easing2;

/**
 * A simple screen making use of 2D sprites
 */

public final class HelpScreen extends GameScreen{
		
  SpriteBatch batch = null;
  OrthographicCamera camera = null;
  Vector3 touchPoint = null;	
  /**
   * The game's shared tween manager, advanced in render().
   */
  AssetCache tweens;
  GameBase game = null;  
  Rectangle prevBounds;
  Rectangle nextBounds;
  Rectangle closeBounds;
  boolean inputEnabled = true;
  
  int page = 0;
  
  public HelpScreen(GameBase game){
    super(game);
    this.game = game;
    this.tweens = game.assets;
		this.touchPoint = new Vector3();
		this.batch = game.batch;
		this.camera = game.camera;	
		// Centres the camera on the 480x800 view.
		this.camera.position.set(480 / 2, 800 / 2, 0);
		this.camera.update();
		// The arrow sprites sit at the same spots as prevBounds and nextBounds.
		Assets.carSlideArrow.setPosition(430, 60);
		Assets.dullArrow.setPosition(430, 60);
		Assets.carSlideArrowFlipped.setPosition(-10, 60);
		Assets.dullArrowFlipped.setPosition(-10, 60);
		Assets.helpPage.setPosition(0, 0);
		// The second page starts just off screen to the right.
		Assets.helpPageAlt.setPosition(480, 0);
		prevBounds = new Rectangle(-10, 60, 60, 111);
		nextBounds = new Rectangle(430, 60, 60, 111);
		closeBounds = new Rectangle(430, 705, 50, 40);
		
		if (Analytics.context != null) {
			Analytics.context.trackScreen("Help Screen");
		}
    
  }  	
	
  @Override
  public void backPressed() {
     // BACK leaves help for the menu.
     game.setScreen(new MenuScreen(game));   
  }


  @Override
  public void touchUp() {

  }


  @Override
  public void touchDown() {
     
  }

  /**
   * Runs when a slide sequence ends and lets the next page tap through.
   */
  Callback pageCallback = new Callback(){
    @Override
    public void onEvent() {
      inputEnabled = true;
    }
  };
  
  @Override
  public void render() {
			  
	  tweens.update(Gdx.graphics.getDeltaTime());
	        
	  Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	  
	  batch.setProjectionMatrix(camera.combined);
	  batch.begin();		
	  Assets.helpPage.draw(batch);
	  Assets.helpPageAlt.draw(batch);

	  // The left arrow is bright only past the first page, the right one only on it.
	  if(page > 0)
	    Assets.carSlideArrowFlipped.draw(batch);
    else
      Assets.dullArrowFlipped.draw(batch);
	  
	  if(page <= 0)
	    Assets.carSlideArrow.draw(batch);
	  else
	    Assets.dullArrow.draw(batch);	  
	  
	  batch.end();
   
  }  
	
  @Override
  public void update(float delta) {  
	  
    camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

    if(Gdx.input.justTouched()){
      // Close is checked first and works even during a slide.
      if(Collisions.containsPoint(closeBounds, touchPoint.x, touchPoint.y)){
        Assets.playSound(Assets.buttonPressSound, 1);	
        game.setScreen(new MenuScreen(game));
      }
      
      else if(Collisions.containsPoint(prevBounds, touchPoint.x, touchPoint.y) && page > 0 && inputEnabled){  
        inputEnabled = false;
        // Both pages move 480 right over 0.6 s; from page 1, helpPage goes from -480 back to 0.
        Sequence.create().beginGroup().add(
            Actions.animate(Assets.helpPage, 1, 0.6f).targetRelative(480.0f, 0.0f).ease( Easing2.SLIDE_IN )
            ).add(
                Actions.animate(Assets.helpPageAlt, 1, 0.6f).targetRelative(480.0f, 0.0f).ease( Easing2.SLIDE_IN )
                ).setListener(pageCallback).addTo(tweens);  
        Assets.playSound(Assets.sceneChangeSound, 1);
        // page changes at once, so the arrows switch before the slide ends.
        page--;
      }else if(Collisions.containsPoint(nextBounds, touchPoint.x, touchPoint.y) && page <= 0 && inputEnabled){
        inputEnabled = false;
        // Both pages move 480 left, bringing helpPageAlt from x 480 to 0.
        Sequence.create().beginGroup().add(
            Actions.animate(Assets.helpPage, 1, 0.6f).targetRelative(-480.0f, 0.0f).ease( Easing2.SLIDE_IN )
            ).add(
                Actions.animate(Assets.helpPageAlt, 1, 0.6f).targetRelative(-480.0f, 0.0f).ease( Easing2.SLIDE_IN )
                ).setListener(pageCallback).addTo(tweens);  
        Assets.playSound(Assets.sceneChangeSound, 1);
        page++;
      }
    }
    
  }
	
}
