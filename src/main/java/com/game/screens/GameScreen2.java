/*
 * Runs one play session as a mode machine keyed on the static screenMode. update() unprojects the
 * touch point and handles input for the current mode, render() draws that mode's frame, and
 * touchDown()/touchUp() work the in-game missile, boost and pause buttons. startGame() builds a
 * fresh Board, LevelScreen and WorldRenderer, resets the mode to GAME_READY and queues the
 * ready/go tween sequence on gameState.assets, whose end fires gameState.onSequenceEnd. From level
 * end the player continues to shopping and then game over, which leads to the menu, a restart or
 * the store. touchDown() reads the touchPoint set by the latest update().
 */
package com.game.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.game.Analytics;
import com.game.text.Popup;
import com.fendedex.prefs.Board;
import com.fendedex.prefs.GameProgress;
import com.fendedex.prefs.LevelScreen;
import com.fendedex.prefs.WorldRenderer;
import com.albedor.engine.Assets;
import com.albedor.engine.Collisions;
import com.albedor.engine.GameBase;
import tween.Actions;
import tween.Sequence;
import tween.engine.easing.Easing2;

/**
 * Game screen driven by the static screenMode; update() handles input and state changes per mode,
 * render() draws the frame for the same mode.
 */
public final class GameScreen2 extends GameScreen {
	
	/** Screen constants **/
	public final static int GAME_READY = 0;
	public final static int GAME_RUNNING = 1;
	public final static int GAME_PAUSED = 2;
	/**
	 * Value 3 is not used by any mode, so the switches in update() and render() never need a case
	 * for it.
	 */
	public final static int GAME_SHOPPING = 4;
	public final static int GAME_LEVEL_END = 5;
	public final static int GAME_OVER = 6;

	/** Touch pad definitions **/
	Rectangle missileBounds;
	Rectangle nitroBounds;
	Rectangle pauseBounds;
	Rectangle playBounds;
	Rectangle retryBounds;
	Rectangle quitBounds;
	Rectangle storeBounds;
	Rectangle restartBounds;
	Rectangle menuBounds;	
	/**
	 * Current images for the two in-game buttons, swapped between up, down and push images as they
	 * are pressed and released.
	 */
	TextureAtlas.AtlasSprite missileButton;
	TextureAtlas.AtlasSprite nitroButton;

	/**
	 * Static, so the mode is shared by every instance and outlives this screen; startGame() sets
	 * it back to GAME_READY.
	 */
	public static int screenMode = GAME_READY;

	/**
	 * Replaced as a group by each startGame(), so a retry or restart never reuses the old board,
	 * level state or renderer.
	 */
	LevelScreen gameState;
	Board board;
	GameBase game;
	WorldRenderer renderer;
	SpriteBatch batch;
	OrthographicCamera camera;
	Vector3 touchPoint;
	Rectangle resultsContinueBounds;
	Rectangle missionsContinueBounds;

	public GameScreen2(GameBase game) {
		super(game);

		this.game = game;
		this.batch = game.batch;
		this.camera = game.camera;
		// Centres the camera on a 480x800 view, the space in which every bounds rectangle and draw
		// position below is given.
		this.camera.position.set(480 / 2, 800 / 2, 0f);
		this.touchPoint = new Vector3();
		
		// Must run before anything touches gameState, board or renderer, because startGame()
		// creates all three.
		startGame(game);

		// In-game buttons; for example, pauseBounds spans x 380 to 480 and y 700 to 800, the
		// top-right corner.
		missileBounds = new Rectangle(5, 5, 100, 100);
		nitroBounds = new Rectangle(400, 10, 80, 100);
		pauseBounds = new Rectangle(380, 700, 100, 100);

		// Pause-menu buttons, tested only while in GAME_PAUSED.
		retryBounds = new Rectangle(168, 330, 122, 50);
		playBounds = new Rectangle(311, 330, 122, 50);		
		quitBounds = new Rectangle(33, 330, 122, 40);
		// Game-over buttons, tested only while in GAME_OVER.
		storeBounds = new Rectangle(120, 82, 230, 90);
		restartBounds = new Rectangle(238, 211, 121, 50);
		menuBounds = new Rectangle(96, 211, 121, 50);
		// resultsContinueBounds is the continue button in GAME_LEVEL_END; missionsContinueBounds
		// matches the continue button that renderShop() draws at (320, 150).
		resultsContinueBounds = new Rectangle(320, 238, 163, 52);
		missionsContinueBounds = new Rectangle(320, 150, 163, 52);
	}

	@Override
	public void update(float delta) {
	  // Advances the tween manager every frame in every mode, which drives the ready/go sequence
	  // queued by startGame().
	  gameState.assets.update(delta);

		// Maps pointer 0 from screen pixels to world coordinates; touchDown() uses this same
		// vector, so it sees the position from the last update().
		camera.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
		
		switch (screenMode) {

		// No input is handled here; the ready/go animation plays out meanwhile.
		case GAME_READY:

			break;

		case GAME_RUNNING:
			// Holding a touch while in state 6 with nitroLevel below 2 ends the boost: state
			// returns to 0, targetSpeed to baseSpeed and the nitro music stops.
			if (Gdx.input.isTouched() && gameState.player.state == 6
					&& gameState.player.nitroLevel < 2) {
				gameState.player.state = 0;
				nitroButton = Assets.speedButtonUp;
				gameState.player.targetSpeed = gameState.player.baseSpeed;
				Assets.stopMusic(Assets.nitrousMusic);

			}

			// On Android the X tilt from the accelerometer steers the player.
			if (Gdx.app.getType() == Application.ApplicationType.Android) {

				gameState.update(delta, Gdx.input.getAccelerometerX());

			} else {
				// On desktop the arrow keys stand in for the accelerometer; both held cancel out.
				float accelX = 0;
				if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
				accelX += 5;
				if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
					accelX -= 5;
				gameState.update(delta, accelX);
			}

			break;

		case GAME_PAUSED:

			if (Gdx.input.justTouched()) {
				// Resume restarts the gameplay and ambulance music at volume 0.4, which pausing
				// had stopped in touchDown().
				if (Collisions.containsPoint(playBounds, touchPoint.x,
						touchPoint.y)) {
					screenMode = GAME_RUNNING;
					Assets.playMusic(Assets.ambulanceMusic, 0.4f);
					Assets.playMusic(Assets.gamePlayMusic, 0.4f);
					Assets.playSound(Assets.buttonPressSound, 0.7f);
				} else if (Collisions.containsPoint(retryBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.buttonPressSound, 0.7f);
					// Retry rebuilds the game in place and returns to GAME_READY without changing
					// screens.
					startGame(game);
				} else if (Collisions.containsPoint(quitBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.buttonPressSound, 0.7f);
					game.setScreen(new MenuScreen(game));
				}
			}
			
			break;

		case GAME_LEVEL_END:
			
			// Called on every update while in this mode, not once on entry.
			gameState.mission.animateIn();
			
			// Continue acts only on the frame a touch begins inside resultsContinueBounds; a new
			// Popup goes to board.assignMissions before the mode moves to shopping.
			if(Collisions.containsPoint(resultsContinueBounds, touchPoint.x, touchPoint.y) && Gdx.input.justTouched()){
				Popup levelEnd = new Popup();
				board.assignMissions(levelEnd);
				screenMode = GAME_SHOPPING;
			}

			break;
			
		case GAME_SHOPPING:
			
			// A new touch on the continue button moves on to the game-over panel.
			if(Collisions.containsPoint(missionsContinueBounds, touchPoint.x, touchPoint.y) && Gdx.input.justTouched()){
				screenMode = GAME_OVER;
			}
			
			break;

		case GAME_OVER:

			if (Gdx.input.justTouched()) {
				
				if (Collisions.containsPoint(menuBounds, touchPoint.x,
						touchPoint.y)) {
					// Going to the menu stops the gameplay music first; restart leaves it to
					// startGame(), and the store button switches screens with no sound change.
					Assets.playSound(Assets.buttonPressSound, 0.7f);
					Assets.stopMusic(Assets.gamePlayMusic);
					game.setScreen(new MenuScreen(game));
				} else if (Collisions.containsPoint(restartBounds, touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.buttonPressSound, 0.7f);
					startGame(game);
			
				} else if (Collisions.containsPoint(storeBounds, touchPoint.x, touchPoint.y)) {
					game.setScreen(new StoreScreen(game));
				}
			}
			
			break;
		}

	}
	
	@Override
	public void render() {	
		
		 // Clears the frame before any mode draws; one begin()/end() pair wraps the whole switch,
		 // so the render helpers only draw into the open batch.
		 Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		 Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
				
		 camera.update();
		 batch.setProjectionMatrix(camera.combined);
		 batch.begin();

		switch (screenMode) {
		
		case GAME_READY:		

			// In GAME_READY the tween manager also advances here with the frame delta.
			gameState.assets.update(Gdx.graphics.getDeltaTime());
			// The world is drawn first, then the camera and projection are applied again before
			// the HUD sprites.
			renderer.render();
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			Assets.speedometre.draw(batch);
			Assets.weaponBase.draw(batch);
			nitroButton.draw(batch);
			// The 20x79 needle region is drawn at (230, 2) and turned by needleAngle about origin
			// (10, 0), its bottom centre.
			batch.draw(Assets.needle, 230, 2, 10, 0, 20, 79, 1, 1,
					gameState.needleAngle);
			missileButton.draw(batch);
			Assets.indicatorRed.draw(batch);

			// healthLevel indexes healthSprites directly, while nitroLevel is 1-based, so
			// nitroLevel must be at least 1 here.
			Assets.healthSprites[gameState.player.healthLevel].draw(batch);
			Assets.nitroSprites[gameState.player.nitroLevel - 1].draw(batch);
			Assets.readyText.draw(batch);
			Assets.goText.draw(batch);
			
			break;

		case GAME_RUNNING:
			renderer.render();
			camera.update();
			batch.setProjectionMatrix(camera.combined);


			// Each sprite is moved to (100, 180) after it is drawn, so that position shows from
			// the next frame on.
			for (int i = 0; i < 3; i++) {
				Assets.empSprites[i].draw(batch);
				Assets.empSprites[i].setPosition(100, 180);
			}

			Assets.speedometre.draw(batch);
			Assets.weaponBase.draw(batch);

			nitroButton.draw(batch);
			batch.draw(Assets.needle, 230, 2, 10, 0, 20, 79, 1, 1,
					gameState.needleAngle);
			Assets.pauseDown.draw(batch);
			missileButton.draw(batch);
			// The missile indicator turns green only while at least one missile is left.
			if(gameState.player.missileCount > 0)
				Assets.indicatorGreen.draw(batch);
			else
				Assets.indicatorRed.draw(batch);
			Assets.healthSprites[gameState.player.healthLevel].draw(batch);
			Assets.nitroSprites[gameState.player.nitroLevel - 1].draw(batch);
			// gameState.phase selects which entered-area text is shown.
			Assets.enteredTexts[gameState.phase].draw(batch);
			Assets.topDashboard.draw(batch);

			// Three numbers across the top dashboard, each centred on an x by subtracting half its
			// width; a 40-wide string centred at 70 starts at x 50.
			Assets.gamePlayFontScaled.draw(
					batch,
					"" + gameState.altitudeScore,
					70 - Assets.gamePlayFontScaled.getBounds("" + gameState.altitudeScore).width
							/ 2, 780);
			
			Assets.gamePlayFontScaled.draw(
					batch,
					"" + gameState.pendingScore,
					242 - Assets.gamePlayFontScaled.getBounds("" + gameState.pendingScore).width / 2,
					783);
			
			Assets.gamePlayFontScaled.draw(
					batch,
					""
							+ (int)gameState.player.position.y,
					360
							- Assets.gamePlayFontScaled
									.getBounds(""
											+ (int)gameState.player.position.y).width
							/ 2, 777);
			
			// The missile count sits at a fixed position and is not centred.
			Assets.defaultFont.draw(batch, "" + gameState.player.missileCount, 82, 17);
			
			// The looping warning animation shows only while the helicopter is active.
			if(gameState.helicopter.active)
				batch.draw(Assets.warningSignAnimation.getFrame(true), 105, 720);
			
			// The message box is drawn over the gameplay HUD.
			renderHud();
			
			Assets.minusHundred.draw(batch);
			Assets.minusHundred.setPosition(230, 400);
			

					
			break;

		case GAME_PAUSED:

			renderPauseMenu();
			
			break;
			
		case GAME_SHOPPING:
			
			renderShop(); 
			
			break;

		case GAME_LEVEL_END:
	
			renderLevelEnd();
			
			break;
			
		case GAME_OVER:

			renderGameOver();
			
			break;
		}
		
		batch.end();
	}

	/** Renders the pause menu **/
	private void renderPauseMenu() {

		// Darkens the splash frame with 8 rows by 12 columns of transparent black tiles, stepping
		// 40 across and 100 up to span 480 by 800.
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.draw(LoadingScreen.splashFrame, 0, 0);

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 12; j++) {
				batch.draw(Assets.transparentBlack, j * 40 + 0,
						i * 100 + 0);
			}
		}

		Assets.pauseScreen.draw(batch);
		
		// Diamond and coin counts are centred on x 316.
		Assets.yellowFont.draw(batch, "" + gameState.diamonds,
				316 - Assets.yellowFont.getBounds("" + gameState.diamonds).width/2, 475);
		
		Assets.yellowFont.draw(batch, "" + gameState.coins,
				316 - Assets.yellowFont.getBounds("" + gameState.coins).width/2, 560);

		for (int i = 0; i < 3; i++) {

			// Each of the three mission texts wraps at 290 and is centred on x 240, with rows 62
			// apart; slot 2 sits at textHeight/2 + 71.
			float textHeight = Assets.missionFont.getWrappedBounds(
					board.activeMissionTexts[i], 290).height;

			Assets.missionFont.drawWrapped(batch, board.activeMissionTexts[i], 240 - Assets.missionFont
					.getWrappedBounds(board.activeMissionTexts[i], 290).width
					/ 2, textHeight / 2 + 195 - i * 62, 290);

			
			// Icons are centred on x 72 and step down 60 per slot.
			batch.draw(
					board.activeMissionIcons[i],
					72 - board.activeMissionIcons[i].getRegionWidth() / 2,
					190 - board.activeMissionIcons[i].getRegionHeight() / 2 - i * 60);
			
			// activeMissionIds maps each of the three slots to an index in the global missionFlags, and
			// completed missions get a check mark.
			if(GameProgress.missionFlags[board.activeMissionIds[i]]){
				batch.draw(Assets.rightIcon, 72 - Assets.rightIcon.getRegionWidth() / 2,
						190 - Assets.rightIcon.getRegionHeight() / 2 - i * 60);
			}

		}

	}
	
	/**
	 * Uses the same dimmed background as the pause menu, then lists the three active missions in a
	 * box with 200-wide text and rows 74 apart, icons centred on x 100.
	 */
	private void renderShop(){
	  camera.update();
	  batch.setProjectionMatrix(camera.combined);

	  batch.draw(LoadingScreen.splashFrame, 0, 0);

	  for (int i = 0; i < 8; i++) {
	    for (int j = 0; j < 12; j++) {
	      batch.draw(Assets.transparentBlack, j * 40 + 0,
	          i * 100 + 0);
	    }
	  }
	  
	  batch.draw(Assets.missionBox, 40, 250);
	  
	  for (int i = 0; i < 3; i++) {

      float textHeight = Assets.missionFont.getWrappedBounds(
          board.activeMissionTexts[i], 200).height;

      Assets.missionFont.drawWrapped(batch, board.activeMissionTexts[i], 240 - Assets.missionFont
          .getWrappedBounds(board.activeMissionTexts[i], 200).width
          / 2, textHeight / 2 + 458 - i * 74, 200);

      
      batch.draw(
          board.activeMissionIcons[i],
          100 - board.activeMissionIcons[i].getRegionWidth() / 2,
          453 - board.activeMissionIcons[i].getRegionHeight() / 2 - i * 74);
      
      if(GameProgress.missionFlags[board.activeMissionIds[i]]){
        batch.draw(Assets.rightIcon, 100 - Assets.rightIcon.getRegionWidth() / 2,
            458 - Assets.rightIcon.getRegionHeight() / 2 - i * 74);
      }

    }
	  
	  // Drawn where missionsContinueBounds lies, so update() catches taps on it.
	  batch.draw(Assets.continueButton, 320, 150);
	}

	/**
	 * Shows the rank name and the missions finished this level over a dimmed background, then the
	 * star slots and a continue button.
	 */
	private void renderLevelEnd() {

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.draw(LoadingScreen.splashFrame, 0, 0);

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 12; j++) {
				batch.draw(Assets.transparentBlack, j * 40 + 0,
						i * 100 + 0);
			}
		}	
		
		Assets.starFillBox.draw(batch);
		
		// The header lines are drawn again on each pass through this loop; with missionNumber 0
		// nothing in the loop is drawn, header included.
		for(int i = 0; i < gameState.mission.missionNumber; i++){
			
    	// Badges and texts are read by index, so completedBadges and completedTexts must each hold
    	// at least missionNumber entries.
    	TextureAtlas.AtlasSprite thisBadge = board.completedBadges.get(i);
    	
			float textHeight = Assets.missionFont.getWrappedBounds(
          board.completedTexts.get(i), 250).height;
			
			// The rank is shown 1-based; rankIndex 0 prints "1:".
			Assets.missionFont.draw(batch, (GameProgress.rankIndex + 1) + ":", 130, 522);
			

			Assets.missionFont.draw(batch,
          gameState.mission.rankNames.rankNames[GameProgress.rankIndex], 
          238 - Assets.missionFont.getBounds(gameState.mission.rankNames.rankNames[GameProgress.rankIndex]).width/2
          , 522);
			
			
			// The text is placed relative to the badge's own x, so it follows the badge.
			Assets.missionFont.drawWrapped(batch, board.completedTexts.get(i), 175 + thisBadge.getX() - Assets.missionFont
          .getWrappedBounds(board.completedTexts.get(i), 250).width
          / 2, textHeight / 2 + 464, 250);
			
			thisBadge.draw(batch);
			
			// column is used as a 1-based index, so it must be at least 1 whenever a badge is
			// shown.
			board.slotSprites.get(gameState.mission.column - 1).draw(batch);
    	
    }
		
		// Draws the earned stars.
		renderSlots();
				
		batch.draw(Assets.continueButton, 300, 225);
		
	}
	
	private void renderSlots(){
    // Places the first column-1 stars 71 units apart starting at x 143; for example, the third
    // star goes to x 285.
    for (int i = 0; i < gameState.mission.column - 1; i++) {
      // Each star is drawn at its old position and then moved, so a new position shows from the
      // next frame.
      board.slotSprites.get(i).draw(batch);
      board.slotSprites.get(i).setPosition(143 + (71*i), 332);
    }
	}

	/**
	 * Draws the dimmed game-over panel with its buttons, diamond and coin counts centred on x 335,
	 * four score figures, and the message box on top.
	 */
	private void renderGameOver() {

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.draw(LoadingScreen.splashFrame, 0, 0);

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 12; j++) {
				batch.draw(Assets.transparentBlack, j * 40 + 0,
						i * 100 + 0);
			}
		}
		
		Assets.gameOverBase.draw(batch);
		Assets.menuButtonNormal.draw(batch);
		Assets.restartButtonNormal.draw(batch);
		Assets.upgradeNormal.draw(batch);
		Assets.currentMissionsBox.draw(batch);
		
		Assets.yellowFont.draw(batch, "" + gameState.diamonds,
				335 - Assets.yellowFont.getBounds("" + gameState.diamonds).width/2, 568);
		
		Assets.yellowFont.draw(batch, "" + gameState.coins,
				335 - Assets.yellowFont.getBounds("" + gameState.coins).width/2, 625);
		
		// The score row at y 451 shows pendingScore and the global coinCount; the row at y 342
		// shows altitudeScore and the best score.
		Assets.blackFont.draw(batch, "" + gameState.pendingScore,
        125 - Assets.blackFont.getBounds("" + gameState.pendingScore).width/2, 451);
		
		Assets.blackFont.draw(batch, "" + GameProgress.coinCount,
        323 - Assets.blackFont.getBounds("" + GameProgress.coinCount).width/2, 451);
		
		Assets.blackFont.draw(batch, "" + gameState.altitudeScore,
        135 - Assets.blackFont.getBounds("" + gameState.altitudeScore).width/2, 342);
		
		Assets.blackFont.draw(batch, "" + GameProgress.maxScore,
        337 - Assets.blackFont.getBounds("" + GameProgress.maxScore).width/2, 342);
		
		renderHud();

	}
	
/** Starts a new game **/
	private void startGame(GameBase game) {
		
		// The order matters: LevelScreen takes the new board, and the renderer takes the new level
		// state.
		this.board = new Board();
		this.gameState = new LevelScreen(game, board);	
		this.renderer = new WorldRenderer(batch, gameState);
		screenMode = GAME_READY;
		this.missileButton = Assets.weaponButtonUp;
		this.nitroButton = Assets.speedButtonUp;
		
		// renderHud() places everything relative to this y, so the status text's y becomes 76 +
		// 768 plus half its height.
		Assets.missionCompleteGameplay.setPosition(0, 76);
		
		gameState.altitudeScore = 0;
		gameState.pendingScore = 0;


		// Counted on the newly built board.
		board.carStarts++;
		
		Assets.playSound(Assets.carStartSound, 0.7f);
		Assets.playMusic(Assets.gamePlayMusic, 0.4f);
		
		// Emptied so renderLevelEnd() lists only missions completed in this run.
		board.completedBadges.clear();
		board.completedTexts.clear();		
		
		// Ready then go: each text runs a scale from waypoint (3, 3) to (1, 1) over 1 s beside a
		// 0.4 s animation to 1, holds 0.2 s, then animates to 0 over 0.1 s; update() advances it
		// through gameState.assets.
		Sequence.create().hold(0.3f).beginGroup()
		.add(Actions.animate(Assets.readyText, 3, 1.0f).waypoint(3.0f, 3.0f).target(1.0f, 1.0f).ease(Easing2.SCALE_CURVE))
		.add(Actions.animate(Assets.readyText, 5, 0.4f).target(1.0f))
		.endGroup()
		    .hold(0.2f).add(Actions.animate(Assets.readyText, 5, 0.1f).target(0.0f))
		    .beginGroup()
		    .add(Actions.animate(Assets.goText, 3, 1.0f).waypoint(3.0f, 3.0f).target(1.0f, 1.0f).ease(Easing2.SCALE_CURVE))
		    .add(Actions.animate(Assets.goText, 5, 0.4f).target(1.0f))
		    .endGroup()
		        .hold(0.2f).add(Actions.animate(Assets.goText, 5, 0.1f).target(0.0f))
		        .addTo(gameState.assets)
		        .setListener(gameState.onSequenceEnd);

		// Analytics is optional; tracking is skipped when no context has been set up.
		if (Analytics.context != null) {
			Analytics.context.trackScreen("Game Screen");
		}

	}

	/** Renders the message box with the status text and avatar **/
	private void renderHud() {
		// The status text wraps at 310 and is centred on x 240; the avatar animation and
		// messageIcon, centred on x 43, sit beside it.
		Assets.missionCompleteGameplay.draw(batch);

		Assets.missionFont.drawWrapped(
				batch,
				gameState.statusText,
				240 - Assets.missionFont.getWrappedBounds(gameState.statusText, 310).width / 2,
				Assets.missionCompleteGameplay.getY() + (768 + Assets.missionFont.getWrappedBounds(gameState.statusText, 310).height / 2), 310);
		
		batch.draw(Assets.airSupportAnimation.getFrame(true), -5, Assets.missionCompleteGameplay.getY() + 725, 105, 85);
		
		batch.draw(gameState.messageIcon,
				43 - gameState.messageIcon.getRegionWidth() / 2, Assets.missionCompleteGameplay.getY() + (770 - gameState.messageIcon.getRegionHeight() / 2));

	}

	/**
	 * BACK is ignored during play.
	 */
	@Override
	public void backPressed() {

	}

	/**
	 * Releasing any touch resets both button images, whatever the mode.
	 */
	@Override
	public void touchUp() {	
		
		missileButton = Assets.weaponButtonUp;
		nitroButton = Assets.speedButtonUp;
		
		// Cancels an active boost when the touch is released.
		if (gameState.player.state == 6) {
			gameState.player.state = 0;			
			gameState.player.targetSpeed = gameState.player.baseSpeed;
			Assets.stopMusic(Assets.nitrousMusic);
		}
	}

	/**
	 * Uses the touchPoint from the last update() to find which button the touch began on.
	 */
	@Override
	public void touchDown() {

		switch (screenMode) {
		
		case GAME_RUNNING:
			
			// The in-game buttons: missile, boost and pause. Only GAME_RUNNING reacts; all other
			// modes do nothing.
			if (Collisions.containsPoint(missileBounds, touchPoint.x,
					touchPoint.y) && gameState.missile.ready
					&& !(gameState.player.state == 8) && gameState.player.missileCount > 0) {

					// The missile starts at the player's position; clearing ready blocks further
					// launches until it is set again.
					missileButton = Assets.weaponButtonDown;
					gameState.player.missileCount--;
					gameState.missile.ready = false;
					gameState.missile.position.x = gameState.player.position.x;
					gameState.missile.position.y = (gameState.player.position.y);
					Assets.playSound(Assets.missileLaunchSound, 0.4f);
					board.missilesFired++;

			} else if (Collisions.containsPoint(nitroBounds, touchPoint.x,
					touchPoint.y) && gameState.player.nitroLevel > 1 &&
					gameState.player.state == 0 
					&&!(gameState.player.state == 8)) {
				
				// State 6 is the boost. It sets targetSpeed to baseSpeed + 5 and is ended by update() or
				// touchUp().
				gameState.player.state = 6;
				gameState.player.targetSpeed = gameState.player.baseSpeed + 5;
				Assets.playMusic(Assets.nitrousMusic, 0.7f);
				nitroButton = Assets.speedButtonPush;			
					
			} else if (Collisions.containsPoint(pauseBounds, touchPoint.x, touchPoint.y)) {

				// Pausing stops all four music tracks; resuming in update() restarts only the
				// ambulance and gameplay tracks.
				screenMode = GAME_PAUSED;
				Assets.stopMusic(Assets.ambulanceMusic);
				Assets.stopMusic(Assets.gamePlayMusic);
				Assets.stopMusic(Assets.carContinueMusic);
				Assets.stopMusic(Assets.nitrousMusic);

				Assets.playSound(Assets.buttonPressSound, 0.7f);
			}
			
			break;
			
		default:
		
		}

	}	
}
