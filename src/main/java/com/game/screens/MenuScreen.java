/*
 * Runs the main menu: it draws the background, buttons, sound icon, rate popup and a sliding
 * mission board, and turns each new touch into a screen change, a music toggle, an analytics call
 * or a slide tween. Within each touch mode only the first matching region acts. Slides run on the
 * game's shared tween cache, which update advances each frame, and every slide ends by calling
 * onDone, which flips boardOpen. The three active missions are drawn relative to the board
 * sprite's current x, so they slide with it.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.game.Analytics;
import com.albedor.engine.Assets;
import com.albedor.engine.Collisions;
import com.albedor.engine.GameBase;
import com.fendedex.prefs.Board;
import com.fendedex.prefs.GameProgress;
import tween.Actions;
import tween.AssetCache;
import tween.Callback;
import tween.Sequence;
import tween.engine.easing.Easing2;

/**
 * Main menu. Touches are routed in three modes: mission board open (boardOpen), popup open
 * (popUpOpen), or neither.
 */
public final class MenuScreen extends GameScreen {

	GameBase game = null;
	SpriteBatch batch = null;
	OrthographicCamera camera = null;
	Vector3 touchPoint;
	Rectangle rateBounds;
	Rectangle soundBounds;
	Rectangle boardBounds;
	Rectangle popUpLeftBounds;
	Rectangle popUpRightBounds;
	Rectangle servicesBounds;
	Rectangle popUpCloseBounds;
	AssetCache tweens;
	Board board;
	TextureAtlas.AtlasSprite rateButton;
	TextureAtlas.AtlasSprite startButton;
	/**
	 * Set at the moment of the touch, unlike boardOpen, which flips only when a tween ends.
	 */
	boolean popUpOpen = false;
	boolean boardOpen=false;
	Rectangle playBounds,stashBounds,helpBounds;
	public Callback onDone;
	
	public MenuScreen(GameBase theGame) {
		super(theGame);
		
		game = theGame;	
		batch = game.batch;
		camera = game.camera;
		camera.position.set(240.0f, 400.0f, 0);
		touchPoint = new Vector3();
		board = new Board();
		// The tween cache comes from the game and is shared with other screens; this screen
		// advances it in update.
		tweens = game.assets;

		rateButton = Assets.rateButtonNormal;
		startButton = Assets.startAndStoreButtonNormal;
		Assets.playMusic(Assets.menuMusic, 0.4f);
		// Starts the popup at x 480; opening slides it left by 480 to x 0 and closing slides it
		// right by 480.
		Assets.rateAppPopUp.setPosition(480.0f,0 );
		// Closed board layout: board at x 268 and arrows at x 450; opening moves the board to x 0
		// and the arrows to x 182.
		Assets.missionBoard.setPosition(268, -20);
		Assets.arrowOnMission.setPosition(450, 18);
		Assets.arrowOnMissionAlt.setPosition(450, 168);
		// Touch rectangles are in world coordinates and are matched against the unprojected touch
		// point.
		playBounds = new Rectangle(69, 404, 210, 55);
		stashBounds = new Rectangle(133, 332, 205, 55);
		rateBounds = new Rectangle(385, 322, 80, 75);
		soundBounds = new Rectangle(382, 228, 80, 75);
		helpBounds = new Rectangle(169, 120, 110, 30);
		popUpCloseBounds = new Rectangle(24, 537, 58, 58);
		popUpLeftBounds = new Rectangle(79,455,140,90);
		popUpRightBounds = new Rectangle(268,455,140,90);
		boardBounds = new Rectangle(430,2,50, 215);
		servicesBounds = new Rectangle(10,10,100, 100);
	
		// Runs when a slide tween finishes and toggles boardOpen, so the board state flips only
		// after the animation ends, not at the touch.
		onDone = new Callback() {
			
			@Override
			public void onEvent() {
				boardOpen = !boardOpen;
			}
		};
		if(Analytics.context != null)
    		Analytics.context.trackScreen("MenuScreen");
		
	}

	@Override
	public void update(float deltaTime) {
		tweens.update(deltaTime);
		if (Gdx.input.justTouched()) {
			// Converts the screen-pixel touch, whose y grows downward, into world coordinates so
			// it can be tested against the rectangles.
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
		
			if (popUpOpen==false) {
				// While the board is open, a touch anywhere closes it, and no button reacts to
				// that touch.
				if (boardOpen == true) {
					
					// Returns the board to x 268 and the arrows to x 450, with the two arrows
					// trading heights 168 and 18.
					Sequence.create().beginGroup().add(Actions.animate(Assets.arrowOnMission, 1, 0.2f).target(450, 168))
								   .add(Actions.animate(Assets.arrowOnMissionAlt, 1, 0.2f).target(450, 18))
									.add(Actions.animate(Assets.missionBoard, 1, 0.2f).target(268, -20)).addTo(tweens).setListener(onDone);
					
					Assets.playSound(Assets.buttonPressSound, 0.7f);
					// Mirroring both arrows makes them point the other way for the new board
					// state.
					Assets.arrowOnMissionAlt.flip(true, false);
					Assets.arrowOnMission.flip(true, false);
					
				} else {
					
					
					
					// The branches are chained with else-if, so a touch inside overlapping
					// rectangles triggers only the first.
					if (Collisions.containsPoint(playBounds,touchPoint.x,touchPoint.y)) {
						startButton = Assets.startAndStoreButtonPush;
						game.setScreen(new GameScreen2(game));
						Assets.stopMusic(Assets.menuMusic);
						Assets.playSound(Assets.buttonPressSound,0.7f);
					} else if (Collisions.containsPoint(stashBounds,touchPoint.x,touchPoint.y)) {
						startButton = Assets.startAndStoreButtonPush;
						game.setScreen(new StashScreen(game));
						Assets.playSound(Assets.buttonPressSound, 0.7f);
					} else if (Collisions.containsPoint(rateBounds,touchPoint.x,touchPoint.y)) {
						// This tween also ends with onDone, so opening the popup toggles boardOpen
						// as well; closing it toggles it back.
						Sequence.create().beginGroup().add(Actions.animate(Assets.rateAppPopUp, 1, 0.6f).targetRelative(-480, 0).ease(Easing2.SLIDE_IN)).addTo(tweens).setListener(onDone);
						popUpOpen = true;
						rateButton = Assets.rateButtonPush;
						Assets.playSound(Assets.buttonPressSound, 0.7f);
					} else if (Collisions.containsPoint(soundBounds,touchPoint.x,touchPoint.y)) {
						// The setting is saved at once, and the icon drawn in render follows
						// GameProgress.musicOn.
						GameProgress.musicOn= !GameProgress.musicOn;
						GameProgress.save();
						if (GameProgress.musicOn) {
							Assets.playMusic(Assets.menuMusic,0.4f);
						} else {
							Assets.stopMusic(Assets.menuMusic);
						}
					} else if(Collisions.containsPoint(helpBounds, touchPoint.x, touchPoint.y)) {
						game.setScreen(new HelpScreen(game));
						Assets.playSound(Assets.buttonPressSound, 0.7f);
					}else if(Collisions.containsPoint(boardBounds, touchPoint.x, touchPoint.y)) {
						if(!boardOpen){
						
						
						// Slides the board to x 0 and the arrows to x 182, with the upper and
						// lower arrows trading heights 168 and 18.
						Sequence.create().beginGroup().add(Actions.animate(Assets.arrowOnMission, 1, 0.2f).target(182, 168))
						   .add(Actions.animate(Assets.arrowOnMissionAlt, 1, 0.2f).target(182, 18))
							.add(Actions.animate(Assets.missionBoard, 1, 0.2f).target(0, -20)).addTo(tweens).setListener(onDone);
						Assets.arrowOnMissionAlt.flip(true, false);
						Assets.arrowOnMission.flip(true, false);
						Assets.playSound(Assets.buttonPressSound, 0.7f);
					} 
						
						}else if(Collisions.containsPoint(servicesBounds, touchPoint.x, touchPoint.y)) {
							
							
							// Switches the analytics service between active and inactive; nothing
							// happens when no context is set.
							if(Analytics.context != null){
								if(Analytics.context.isActive()){
									Analytics.context.deactivate();
									
								}
								else{
									Analytics.context.activate();
								}
							}
							
							
						}	
					}
					} else {
					// With the popup open, only the close, left and right areas react, and touches
					// elsewhere are ignored.
					if (Collisions.containsPoint(popUpCloseBounds,touchPoint.x, touchPoint.y) && (popUpOpen == true)) {
						Sequence.create().beginGroup().add(Actions.animate(Assets.rateAppPopUp, 1, 0.6f).targetRelative(480, 0).ease(Easing2.SLIDE_OUT)).addTo(tweens).setListener(onDone);
							popUpOpen = false;
							rateButton = Assets.rateButtonNormal;
							Assets.playSound(Assets.buttonPressSound, 0.7f);
							
					} else if(Collisions.containsPoint(popUpLeftBounds, touchPoint.x, touchPoint.y)){
						
						
						if(Analytics.context != null){
							// The left area sends 1 and the right sends 0; the popup stays open
							// either way.
							Analytics.context.onPopUpButton(1);
							
						}
						
					}
					else if(Collisions.containsPoint(popUpRightBounds, touchPoint.x, touchPoint.y)){
						if(Analytics.context != null){
							Analytics.context.onPopUpButton(0);
						}
						
					}
				}
			
		}		
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Reuses the splash animation built by LoadingScreen, so that screen must have been
		// constructed before this one renders.
		batch.draw(LoadingScreen.splashAnim.getFrame(true), 0, 0);
		batch.draw(Assets.buttonsFireAnimation.getFrame(true), 0, 325);
		batch.draw(Assets.logo, 0, 707);
		Assets.helpButton.draw(batch);
		startButton.draw(batch);

		if (GameProgress.musicOn) {
			Assets.soundOn.draw(batch);
		} else {
			Assets.soundOff.draw(batch);
		}
		
		rateButton.draw(batch);
		Assets.missionBoard.draw(batch);
		Assets.profileBoard.draw(batch);
		Assets.arrowOnMission.draw(batch);
		Assets.arrowOnMissionAlt.draw(batch);
		
		if (popUpOpen) {
			
			// Tiles the overlay on a 40 by 100 grid, 12 columns by 8 rows, spanning 480 by 800
			// behind the popup.
			for(int i = 0; i < 8; i++)
            {
        		for(int j = 0; j < 12; j++)
        		{
        			
        			batch.draw(Assets.whiteForPopUp, 0+j*40, 0+i*100);
        		
        		}
            }
			      }
			
		// Drawn every frame, even when closed, when it sits at x 480.
		Assets.rateAppPopUp.draw(batch);
		
		
				
				// Each mission row is placed relative to the board's x, so its text and icon move
				// with the slide tween.
				for (int i = 0; i< 3; i++){	
					
					// Text wraps at 190 units, and its height centers it on the row: a 40-unit
					// text on row 1 is drawn at y 20 + 177 - 64 = 133.
					float textHeight = Assets.missionFont.getWrappedBounds(board.activeMissionTexts[i], 190).height;
					Assets.missionFont.drawWrapped(batch,board.activeMissionTexts[i], Assets.missionBoard.getX()+285, textHeight/2 + 177 - i*64, 190);
		
					// For a 50 by 50 icon on row 2, x is the board's x + 235 - 25 = board + 210,
					// and y is 185 - 25 - 136 = 24.
					batch.draw(board.activeMissionIcons[i], Assets.missionBoard.getX()+(235-board.activeMissionIcons[i].getRegionHeight()/2), 185 - board.activeMissionIcons[i].getRegionWidth()/2 - i*68);
			  
				}
			
		
		batch.end();
	}

	@Override
	public void backPressed() {
		
		// BACK only notifies the analytics context; the screen does not change.
		if (Analytics.context != null)
			Analytics.context.onPause();
	}

	@Override
	public void touchUp() {
	}

	@Override
	public void touchDown() {
	
	}
}
