/*
 * Shows the player's profile over a dimmed background: the coin count, a rank name and stars
 * derived from missions completed, and two groups of stat rows. The constructor works out
 * rankIndex and starCount from GameProgress.missionCompleted. Render draws the fixed header items,
 * then clips the panel contents to panelBounds with a scissor. The back button returns to
 * StashScreen.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.game.Analytics;
import com.game.text.HighScores;
import com.game.text.ScoreRows;
import com.albedor.engine.Assets;
import com.albedor.engine.Collisions;
import com.albedor.engine.GameBase;
import com.fendedex.prefs.GameProgress;
import tween.AssetCache;

public final class ScoreScreen extends GameScreen {
	GameBase game = null;
	SpriteBatch batch = null;
	OrthographicCamera camera = null;
	Vector3 touchPoint;
	AssetCache tweens;
	HighScores highScores;
	ScoreRows scoreRows;

	Rectangle backBounds;
	int panelX = 31;
	int panelY = 59;

	/**
	 * Receives the output of calculateScissors, so render does not allocate a rectangle each
	 * frame.
	 */
	Rectangle scissorOut = new Rectangle();
	/**
	 * Clip area in world units: 418 by 518, starting at 31,59.
	 */
	Rectangle panelBounds = new Rectangle(panelX, panelY, 418, 518);
	private ScissorStack scissors;
	int rankIndex;
	int starCount;
	public ScoreScreen(GameBase theGame) {
		super(theGame);
		game = theGame;
		batch = game.batch;
		camera = game.camera;
		camera.position.set(240.0f, 400.0f, 0);
		touchPoint = new Vector3();
		tweens = game.assets;
		highScores = new HighScores();		
		scoreRows = new ScoreRows();
		scissors = new ScissorStack();
		
		Assets.playMusic(Assets.menuMusic, 0.4f);

		backBounds = new Rectangle(18, 590, 122, 49);
		
		// three missions per page
		if((GameProgress.missionCompleted -1) > 0){
			// Example: 7 missions completed gives (7 - 1) / 3 = 2, the third rank; with 0 or 1
			// completed the index stays 0.
			rankIndex = (GameProgress.missionCompleted-1)/3;
		}
		
		if(GameProgress.missionCompleted > 0){
			// Stars show progress within the current rank: 7 gives 1 star and 9 gives 3, since a
			// remainder of 0 means a full set; with none completed starCount stays 0.
			starCount = (GameProgress.missionCompleted%3);			
			if(starCount == 0)
				starCount = 3;
		}
		
		if(Analytics.context != null)
    		Analytics.context.trackScreen("StashScreen");
	}

	@Override
	public void update(float deltaTime) {
		tweens.update(deltaTime);

		// Returns early, so the touch point is unprojected only on a new touch.
		if (!Gdx.input.justTouched()) {
			return;
		}
		
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

		if (Collisions.containsPoint(backBounds, touchPoint.x, touchPoint.y)) {
			game.setScreen(new StashScreen(game));
			Assets.playSound(Assets.buttonPressSound, 0.7f);
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
	
		// Dims the screen with 12 columns by 8 rows of tiles spaced 40 by 100.
		for(int i = 0; i < 8; i++)
        {
    		for(int j = 0; j < 12; j++)
    		{	
    			batch.draw(Assets.transparentBlack, 0+j*40, 0 +i*100);
    		}
        }
		
		Assets.backButton.draw(batch);
		Assets.totalCash.draw(batch);
		Assets.header.draw(batch);
		Assets.myProfileHeader.draw(batch);
		Assets.profileBoard.draw(batch);
		
		// Centers the coin count on x 380 by subtracting half its text width.
		Assets.gamePlayFont.draw(batch, "" + GameProgress.coinCount, 380 - Assets.gamePlayFont.getBounds("" + GameProgress.coinCount).width / 2, 635);

	
		batch.setProjectionMatrix(camera.combined);		
		// Converts panelBounds from world coordinates into screen pixels using the camera,
		// viewport and batch transform; pushScissors then limits drawing to that area.
		ScissorStack.calculateScissors(camera,ScissorStack.getViewport().x,ScissorStack.getViewport().y,
				ScissorStack.getViewport().width, ScissorStack.getViewport().height,batch.getTransformMatrix(), panelBounds,scissorOut);
		ScissorStack.pushScissors(scissorOut);			
	
		// Every panel item adds this sprite's y to its own, so they all move together with it.
		Assets.starFillBoard.draw(batch);
		
		for(int i = 0; i < starCount; i++)
			batch.draw(Assets.starFill,  143+ i*68, 470+Assets.starFillBoard.getY());

		batch.draw(Assets.profileNameSpace, 30, 355 + Assets.starFillBoard.getY());
		batch.draw(Assets.profileNameSpace, 30, 200 + Assets.starFillBoard.getY());
		
		Assets.gamePlayFont.draw(batch, "TOTAL", 240.0f-Assets.gamePlayFont.getBounds("TOTAL").width/2, 235+Assets.starFillBoard.getY());
		Assets.gamePlayFont.draw(batch, "PERSONAL BEST", 240.0f-Assets.gamePlayFont.getBounds("PERSONAL BEST").width/2, 390+Assets.starFillBoard.getY());
		
		Assets.gamePlayFont.draw(batch, (rankIndex + 1) + ":", 170, 552+Assets.starFillBoard.getY());
		// Centers the rank name on x 250; rankIndex must be a valid index into rankNames.
		Assets.gamePlayFont.draw(batch, highScores.rankNames[rankIndex], 250.0f-Assets.gamePlayFont.getBounds(highScores.rankNames[rankIndex]).width/2, 552+Assets.starFillBoard.getY());

		drawScoreRows();
		// Flushing draws the batched panel sprites while the scissor is still set; popping it
		// first would let them draw unclipped.
		batch.flush();
		ScissorStack.popScissors();
		batch.end();
	}

	@Override
	public void backPressed() {
		// Leaves for StashScreen on BACK, but only when a tracker exists.
		if (Analytics.context != null)
		{
			
			game.setScreen(new StashScreen(game));
		}
	}

	@Override
	public void touchUp() {
	}

	@Override
	public void touchDown() {
	
	}
	
	/**
	 * Draws stat rows 0 to 3 downward from y 355 and rows 4 to 8 downward from y 190, 23 units
	 * apart, with labels at x 35 and values right-aligned at x 448.
	 */
	private void drawScoreRows(){

		for(int i = 0; i < 4; i++){
			
			Assets.defaultFont.draw(batch, scoreRows.statLabels[i], 35, 355- i * 23+Assets.starFillBoard.getY());
			Assets.defaultFont.draw(batch, scoreRows.statValues[i], 448 -Assets.defaultFont.getBounds(scoreRows.statValues[i]).width, 355- i * 23+Assets.starFillBoard.getY());
		}
		
		for(int i = 0; i < 5; i++) {
			
			Assets.defaultFont.draw(batch, scoreRows.statLabels[i+4], 35, 190- i * 23+Assets.starFillBoard.getY());
			Assets.defaultFont.draw(batch, scoreRows.statValues[i+4], 448 -Assets.defaultFont.getBounds(scoreRows.statValues[i+4]).width, 190- i * 23+Assets.starFillBoard.getY());
		}
	
		
	}
}
