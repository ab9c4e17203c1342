/*
 * Runs a shop of four one-off purchases whose state lives in public static fields. Those fields
 * outlive each screen instance and can be read from other screens. update() checks a new touch
 * against the back rectangle first, then against the buy rectangles. A successful purchase deducts
 * coins from GameProgress and saves. render() hides the buy button of a bought item and draws
 * every price above its slot. Items 0 and 1 form a head-start pair that sets headStartActive and
 * headStartDistance when bought, while items 2 and 3 are bought independently.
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

public final class UpgradeScreen extends GameScreen
{
	GameBase game;
	AssetCache tweens;
	SpriteBatch batch;
	Rectangle backBounds;
	/**
	 * One hit rectangle per item, in the same order as prices and purchased.
	 */
	Rectangle[] buyBounds = new Rectangle[4];
	OrthographicCamera camera;
	Vector3 touch;
	
	/**
	 * Static, so it keeps its values when this screen is rebuilt; index i marks item i as bought.
	 */
	public static boolean[] purchased = new boolean[4];
	public static boolean headStartActive = false;
	/**
	 * Distance granted by the head-start item bought, set in update(); 0 until then.
	 */
	public static float headStartDistance = 0;
	
	/**
	 * Coin price of each item, indexed like buyBounds.
	 */
	int[] prices = new int[] { 3000, 4000, 2500, 2000};
	
	public UpgradeScreen(GameBase game)
	{
		super(game);
		
		this.game = game;
		batch = game.batch;
		camera = game.camera;
		camera.position.set(240, 400, 0);
		
		touch = new Vector3();
		
		tweens = game.assets;
		
		Assets.playMusic(Assets.menuMusic, 0.4f);
		
		// The buttons are stacked 115 units apart downward from y = 496, matching the draw
		// positions in render().
		for(int i = 0; i < 4; i++)
		  buyBounds[i] = new Rectangle(377, 496 - i * 115, 51, 47);
		
		backBounds = new Rectangle(0, 610, 110, 42);
		
		if(Analytics.context != null)
		  Analytics.context.trackScreen("StashScreen");
		
	}
	
	@Override
	public void backPressed()
	{
		if(Analytics.context != null)
		  game.setScreen(new StashScreen(game));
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
			// Converts the touch from screen pixels to world units so it can be compared with the
			// rectangles.
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(),0));
			
			if(Collisions.containsPoint(backBounds, touch.x, touch.y))
			{
				game.setScreen(new StashScreen(game));
				Assets.playSound(Assets.buttonPressSound, 0.7f);
			}
			
			else
			{
				// The first two items exclude each other: buying one hides both.
				for(int i = 0; i < 2; i++)
					if(!purchased[0] && !purchased[1] && Collisions.containsPoint(buyBounds[i], touch.x, touch.y))
					{
						// Coins are checked before anything changes, so a failed purchase leaves
						// both coins and flags untouched.
						if(GameProgress.coinCount >= prices[i])
						{
						  GameProgress.coinCount -= prices[i];
						  purchased[i] = true;
						  headStartActive = true;
						  
						  // Item 0 sets 500 and item 1 sets 750.
						  headStartDistance = 500 + i * 250;
						  
						  GameProgress.save();
						  Assets.playSound(Assets.buttonPressSound, 0.7f);
						}
						
						else
						{
							if(Analytics.context != null)
							  Analytics.context.trackFailure();
						}
					}
				
				// Items 2 and 3 are each bought at most once and do not affect each other.
				for(int i = 2; i < 4; i++)
				if(!purchased[i] && Collisions.containsPoint(buyBounds[i], touch.x, touch.y))
				{
					if(GameProgress.coinCount >= prices[i])
					{
					  GameProgress.coinCount -= prices[i];
					  purchased[i] = true;
					  
					  GameProgress.save();
					  Assets.playSound(Assets.buttonPressSound, 0.7f);
					}
					
					else
					{
						if(Analytics.context != null)
						  Analytics.context.trackFailure();
					}
				}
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
		
		for(int y = 0; y < 8; y++)
			for(int x = 0; x < 12; x++)
				batch.draw(Assets.transparentBlack, x * 40 + 0, y * 100 + 0);
		
		Assets.utilityScreen.draw(batch);
		
		for(int i = 0; i < 4; i++)
		{
			// Uses the same rules as update(): items 2 and 3 hide only their own button, while a
			// purchase of either item 0 or item 1 hides both of theirs.
			if(!(i == 0 || i == 1))
			{
				if(!purchased[i])
				  batch.draw(Assets.getNormalRegions[i], 377, 496 - i * 115);
			}
			
			else
			{
				if(!purchased[0] && !purchased[1])
				  batch.draw(Assets.getNormalRegions[i], 377, 496 - i * 115);
			}
			
			// Each price is drawn 74 units above its button's lower edge (570 against 496),
			// whether or not the item is bought.
			Assets.defaultFont.draw(batch, "" + prices[i], 377, 570 - i * 115);
		}
		
		// Centres the coin total on x = 380 in the same way as the stash screen.
		Assets.gamePlayFont.draw(batch, "" + GameProgress.coinCount, 380 - Assets.gamePlayFont.getBounds("" + GameProgress.coinCount).width/2, 635);
		
		batch.end();
	}
}
