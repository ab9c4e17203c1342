/*
 * Runs the stash hub screen. render() draws a dimmed backdrop, four tile icons, header art, a
 * bottom banner and the coin total. update() matches each new touch against hit rectangles laid
 * out in the same world units. The constructor points the shared camera at (240, 400), and
 * update() converts touch positions through that camera. Touches go through one else-if chain, so
 * where rectangles overlap, the one tested first wins. The upgrade, store, profile and back tiles
 * each replace this screen with a newly built one.
 */
package com.game.screens;

import com.game.Analytics;
import com.fendedex.prefs.GameProgress;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.albedor.engine.Assets;
import com.albedor.engine.Collisions;
import com.albedor.engine.GameBase;
import tween.AssetCache;

public final class StashScreen extends GameScreen
{	
	GameBase game;
	AssetCache tweens;
	SpriteBatch batch;
	Rectangle upgradeBounds;
	Rectangle achievementBounds;
	Rectangle storeBounds;
	Rectangle profileBounds;
	Rectangle backBounds;
	Rectangle bottomBarBounds;
	OrthographicCamera camera;
	/**
	 * Reused for every touch, so update() creates no vector per frame; unproject overwrites it in
	 * place.
	 */
	Vector3 touch;
	
	public StashScreen(GameBase game)
	{
		super(game);
		
		this.game = game;
		batch = game.batch;
		camera = game.camera;
		// Moving the shared camera here keeps the fixed rectangles below and the draw positions in
		// render() in the same world space that update() unprojects into.
		camera.position.set(240, 400, 0);
		
		touch = new Vector3();
		
		tweens = game.assets;
		
		Assets.playMusic(Assets.menuMusic, 0.4f);
		
		// These rectangles match the icon draw positions in render(), so a tile's hit area starts at
		// the icon's lower-left corner.
		upgradeBounds = new Rectangle(30, 342, 195, 153);
		achievementBounds = new Rectangle(253, 342, 195, 153);
		storeBounds = new Rectangle(30, 100, 195, 153);
		profileBounds = new Rectangle(253, 100, 195, 153);
		backBounds = new Rectangle(18, 590, 122, 49);
		// The bottom bar spans the full width and the lowest 100 units, where render() draws the
		// banner at the origin.
		bottomBarBounds = new Rectangle(0, 0, 480, 100);
		
		if(Analytics.context != null)
		  Analytics.context.trackScreen("StashScreen");
		
	}
	
	@Override
	public void backPressed()
	{
		if(Analytics.context != null)
		  game.setScreen(new MenuScreen(game));
	}

	@Override
	public void touchUp()
	{
	}

	@Override
	public void touchDown()
	{
	}
	
	@Override public void update(float delta)
	{
		tweens.update(delta);
		
		if(Gdx.input.justTouched())
		{
			// Input reports screen pixels with y pointing down. Unprojecting through the camera
			// turns them into world units with y up, so they can be compared with the rectangles.
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(),0));
			
			// Only the first containing rectangle acts. For example, a touch at (100, 400) lies
			// inside upgradeBounds (x 30 to 225, y 342 to 495) and opens the upgrade screen.
			if(Collisions.containsPoint(upgradeBounds, touch.x, touch.y))
			{			
				game.setScreen(new UpgradeScreen(game));
				Assets.playSound(Assets.buttonPressSound, 0.7f);
			}
			
			else if(Collisions.containsPoint(achievementBounds, touch.x, touch.y))
			{
				System.out.println("achievement called");
			}
			
			else if(Collisions.containsPoint(storeBounds, touch.x, touch.y))
			{			
				game.setScreen(new StoreScreen(game));
				Assets.playSound(Assets.buttonPressSound, 0.7f);
			}
			
			else if(Collisions.containsPoint(profileBounds, touch.x, touch.y))
			{
				game.setScreen(new ScoreScreen(game));
				Assets.playSound(Assets.buttonPressSound, 0.7f);
			}
			
			else if(Collisions.containsPoint(backBounds, touch.x, touch.y))
			{
				game.setScreen(new MenuScreen(game));
				Assets.playSound(Assets.buttonPressSound, 0.7f);
			}
			
			else if(Collisions.containsPoint(bottomBarBounds, touch.x, touch.y))
			{
				// The bottom bar plays the click sound and reports event 2 without leaving this
				// screen.
				Assets.playSound(Assets.buttonPressSound, 0.7f);
				if(Analytics.context != null)
				  Analytics.context.trackEvent(2);
			}
		}
	}
	
	@Override public void render()
	{
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		// Draws a 12 by 8 grid of the dark overlay at 40-unit columns and 100-unit rows, with
		// origins from (0, 0) to (440, 700).
		for(int y = 0; y < 8; y++)
			for(int x = 0; x < 12; x++)
				batch.draw(Assets.transparentBlack, x * 40 + 0, y * 100 + 0);
		
		Assets.stashBase.draw(batch);	
		Assets.quitButton.draw(batch);
		Assets.totalCash.draw(batch);
		Assets.header.draw(batch);
		Assets.stashText.draw(batch);
		
		// The tiles are drawn at the same lower-left corners as the four tile rectangles, so each
		// hit area sits over its tile.
		batch.draw(Assets.baseIconRegions[0], 30, 342);
		batch.draw(Assets.baseIconRegions[1], 253, 342);
		batch.draw(Assets.baseIconRegions[2], 30, 100);
		batch.draw(Assets.baseIconRegions[3], 253, 100);
		
		Assets.achievementIcon.draw(batch);
		Assets.utilityIcon.draw(batch);
		Assets.myProfileIcon.draw(batch);
		Assets.storeIcon.draw(batch);
		
		Assets.comingSoon.draw(batch);
		Assets.comingSoon.setPosition(221f, -9f);
		
		// The total is centred on x = 380 by subtracting half the width of the same string in the
		// same font. A width of 40 starts the text at x = 360.
		Assets.gamePlayFont.draw(batch, "" + GameProgress.coinCount, 380 - Assets.gamePlayFont.getBounds("" + GameProgress.coinCount).width/2, 635);
		// Drawn last, at the origin, so the banner covers the bottom strip that bottomBarBounds
		// responds to.
		batch.draw(Assets.jojoAd, 0, 0);
		batch.end();
	}
}
