/*
 * Runs the store screen, which has two carousels. Five car sprites are spaced 480 units apart, and
 * three upgrade boxes with their items are spaced 300 apart. An arrow tap starts a group of tweens
 * that shifts every sprite by one slot, and changes carIndex or upgradeIndex at once. carsReady or
 * upgradesReady stays false until the shared onTweenDone callback sets both back to true. Buying a
 * car, selecting a car or buying an upgrade changes GameProgress and saves it. refreshDigits()
 * then rebuilds the digit arrays that render() draws for the coin total, the car price and the
 * upgrade cost.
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
import tween.Actions;
import tween.AssetCache;
import tween.Callback;
import tween.Sequence;
import tween.engine.easing.Easing2;

public final class StoreScreen extends GameScreen
{	
	SpriteBatch batch = null;
	OrthographicCamera camera = null;
	
	Vector3 touch = null;
	GameBase game = null;
	
	/**
	 * Shared tween manager taken from the game; render() advances it every frame.
	 */
	AssetCache tweens;
	Rectangle carPrevBounds;
	Rectangle carNextBounds;
	Rectangle upgradePrevBounds;
	Rectangle upgradeNextBounds;
	Rectangle backBounds;
	Rectangle buyCarBounds;
	Rectangle buyUpgradeBounds;
	
	/**
	 * Read as carPrices[carIndex - 1], so car 0 has no entry and car 1 costs 10000.
	 */
	int[] carPrices = new int[] {10000, 7500, 5000, 10000};
	
	/**
	 * One row per upgrade and one column per upgrade level 0 to 4; the cost of the next level is
	 * upgradeCosts[upgradeIndex][current level].
	 */
	int[][] upgradeCosts = new int[][] 
			{ 
				{500,  750,  1000, 1500, 2500}, 
				{750,  1000, 1500, 3000, 4000}, 
				{750,  1000, 1500, 3000, 4000}, 
			};
	
	/**
	 * Cleared when a car slide starts and set back by onTweenDone. While it is false, the car
	 * arrows ignore taps and no lock, buy or select overlay is drawn.
	 */
	boolean carsReady = true;
	boolean upgradesReady = true;
	
	/**
	 * Passed as the listener of every slide sequence. It restores both flags, so the end of either
	 * carousel's slide re-enables both.
	 */
	Callback onTweenDone;
	
	/**
	 * Runs from 0 to 4. It indexes heroCars and GameProgress.carUnlocked, and it stays in step
	 * with the sprites because each step moves all cars by exactly 480.
	 */
	int carIndex = 0;
	/**
	 * The upgrade carousel starts on its middle box, index 1 of 0 to 2, which matches the box at x
	 * = 90 in the constructor's layout.
	 */
	int upgradeIndex = 1;
	
	int initialCoins = GameProgress.coinCount;
	
	/**
	 * Scratch string that refreshDigits() reuses for each number it splits.
	 */
	String text;
	/**
	 * Digits of the coin total, most significant first, stored as indices into
	 * Assets.digitRegions.
	 */
	int[] coinDigits;
	int[] priceDigits;
	int[] costDigits;
	
	public StoreScreen(GameBase game)
	{
		super(game);
		
		this.game = game;
		tweens = game.assets;
		touch = new Vector3();
		
		batch = game.batch;
		camera = game.camera;
		camera.position.set(240, 400, 0);
		camera.update();
		
		// Each arrow sprite sits at the lower-left corner of the matching arrow rectangle set
		// further down.
		Assets.carSlideArrow.setPosition(430, 395);
		Assets.dullArrow.setPosition(430, 395);
		Assets.carSlideArrowFlipped.setPosition(-10, 395);
		Assets.dullArrowFlipped.setPosition(-10, 395);
		
		Assets.carSlideArrowAlt.setPosition(430, 60);
		Assets.dullArrowAlt.setPosition(430, 60);
		Assets.carSlideArrowAltFlipped.setPosition(-10, 60);
		Assets.dullArrowAltFlipped.setPosition(-10, 60);
		
		// Each item sits 3 units right of a box (boxes at -210, 90, 390): shield with box 0, boost
		// with box 1, wings with box 2. Because the slides move all six by the same 300, the pairs
		// stay together.
		Assets.wingsItem.setPosition(393, 10);
		Assets.boostItem.setPosition(93, 10);
		Assets.shieldItem.setPosition(-207, 10);
		
		// Places the cars at x = 0, 480, 960, 1440 and 1920, so car 0 starts on screen, matching
		// carIndex 0.
		for(int i = 0; i < 5; i++)
			Assets.heroCars[i].setPosition(i * 480, 0);
		
		// Gives box x positions -210, 90 and 390.
		for(int i = 0; i < 3; i++)
			Assets.upgradeBoxes[i].setPosition(i * 300 -210, 10);
		
		carPrevBounds = new Rectangle(-10, 395, 60, 111);
		carNextBounds = new Rectangle(430, 395, 60, 111);
		upgradePrevBounds = new Rectangle(-10, 60, 60, 111);
		upgradeNextBounds = new Rectangle(430, 60, 60, 111);
		backBounds = new Rectangle(430, 705, 50, 40);
		buyCarBounds = new Rectangle(284, 294, 82, 52);
		buyUpgradeBounds = new Rectangle(277, 105, 40, 40);
		
		// Builds the digit arrays before the first render() call, which reads them.
		refreshDigits();
		
		onTweenDone = new Callback()
		{
			@Override public void onEvent()
			{
				carsReady = true;
				upgradesReady = true;
			}
		};
		
		if(Analytics.context != null)
		  Analytics.context.trackScreen("Store Screen");
		
	}
	
	@Override public void render()
	{			
		// Tweens advance here at frame time, so the slide animations move only while render() is
		// being called.
		tweens.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		Assets.storeBase.draw(batch);
		
		for(int i = 0; i < 5; i++)
			Assets.heroCars[i].draw(batch);
		
		// At most one overlay is drawn, and none during a car slide. A locked car gets the lock
		// image and buy button, an owned car not in use gets the select button, and the car in use
		// gets the selected label.
		if(!GameProgress.carUnlocked[carIndex] && carsReady) 
		{
			Assets.lockedCar.draw(batch);
			Assets.buyButtonPush.draw(batch);
		}
		
		else if(GameProgress.carUnlocked[carIndex] && carIndex != GameProgress.selectedCar && carsReady)
		    Assets.selectedButton.draw(batch);
		
		else if(GameProgress.carUnlocked[carIndex] && carIndex == GameProgress.selectedCar && carsReady)
			Assets.selectedText.draw(batch);
		
		// Price glyphs are drawn 16 units apart from x = 120. Car 1's "10000" gives five glyphs
		// starting at x = 120, 136, 152, 168 and 184.
		for(int i = 0; i < priceDigits.length; i++)
		  batch.draw(Assets.digitRegions[priceDigits[i]], 120 + i * 16, 298, 18, 20);
		
		Assets.arrow.draw(batch);
		
		Assets.upgradeBoxes[0].draw(batch);
		Assets.upgradeBoxes[1].draw(batch);
		Assets.upgradeBoxes[2].draw(batch);
		Assets.boostItem.draw(batch);
		Assets.wingsItem.draw(batch);
		Assets.shieldItem.draw(batch);
		
		// A bright arrow shows only when the index can still move that way; otherwise the dull one
		// is drawn.
		if(carIndex > 0)
		  Assets.carSlideArrowFlipped.draw(batch);
		else 
		  Assets.dullArrowFlipped.draw(batch);
		
		// Index 4 is the last car and index 2 the last upgrade, so past those limits the dull arrow
		// is shown.
		if(carIndex < 4)
		  Assets.carSlideArrow.draw(batch);
		else
		  Assets.dullArrow.draw(batch);
		
		if(upgradeIndex > 0)
		  Assets.carSlideArrowAltFlipped.draw(batch);
		else
		  Assets.dullArrowAltFlipped.draw(batch);
		
		if(upgradeIndex < 2)
		  Assets.carSlideArrowAlt.draw(batch);
		else
		  Assets.dullArrowAlt.draw(batch);
		
		if(upgradesReady)
		{
			Assets.outerGlow.draw(batch);
			
			// Cost glyphs are 14 by 15 and packed 11 units apart, so neighbouring digits overlap
			// slightly.
			for(int i = 0; i < costDigits.length; i++)
			  batch.draw(Assets.digitRegions[costDigits[i]], 142 + i * 11, 32, 14, 15);
			
			// Level 5 is the top, so the buy button disappears there, matching the level check in
			// update().
			if(GameProgress.upgradeLevels[upgradeIndex] < 5)
			  Assets.getNormalButton.draw(batch);
		
			// Draws one filled star per owned level, stepping 25 units right from x = 246.
			for(int i = 0; i < GameProgress.upgradeLevels[upgradeIndex]; i++)
			{
				Assets.fillStars[i].draw(batch);
				Assets.fillStars[i].setPosition(246 + i * 25, 172);
			}
			
		}
		
		// The coin glyphs are drawn at their region's own size, 19 units apart, from x = 260.
		for(int i = 0; i < coinDigits.length; i++)
		  batch.draw(Assets.digitRegions[coinDigits[i]], 260 + i * 19, 716);
		
		batch.end();
	}
	
	@Override
	public void backPressed()
	{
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
		// The pointer is unprojected every frame, but the result is only used when a new touch
		// begins.
		camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(),0));
		
		if(Gdx.input.justTouched())
		{
			// A previous-car tap needs room to move (carIndex > 0) and no car slide in progress.
			// All five cars then move 480 right together, bringing the previous car on screen.
			if(Collisions.containsPoint(carPrevBounds, touch.x, touch.y) && carIndex > 0 && carsReady)
			{
				carsReady = false;
				
				
				Sequence.create().beginGroup()
				.add(Actions.animate(Assets.heroCars[0], 1, 0.6f)
				.targetRelative(480, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.heroCars[1], 1, 0.6f)
				.targetRelative(480, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.heroCars[2], 1, 0.6f)
				.targetRelative(480, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.heroCars[3], 1, 0.6f)
				.targetRelative(480, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.heroCars[4], 1, 0.6f)
				.targetRelative(480, 0).ease(Easing2.SLIDE_IN))
				.setListener(onTweenDone)
				.addTo(tweens);
				
				Assets.playSound(Assets.sceneChangeSound, 1);
				// The index changes as the slide starts rather than when it ends, so the price
				// shown switches to the incoming car at once.
				carIndex--;
				refreshDigits();
			}
			
			else if(Collisions.containsPoint(backBounds, touch.x, touch.y))
			{
				Assets.playSound(Assets.buttonPressSound, 1);
				game.setScreen(new StashScreen(game));
				
			}
			
			else if(Collisions.containsPoint(carNextBounds, touch.x, touch.y) && carIndex < 4 && carsReady)
			{
				// Mirrors the previous-car branch, shifting every car 480 left to bring the next
				// one on screen.
				carsReady = false;
				
				Sequence.create().beginGroup()
				.add(Actions.animate(Assets.heroCars[0], 1, 0.6f)
				.targetRelative(-480, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.heroCars[1], 1, 0.6f)
				.targetRelative(-480, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.heroCars[2], 1, 0.6f)
				.targetRelative(-480, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.heroCars[3], 1, 0.6f)
				.targetRelative(-480, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.heroCars[4], 1, 0.6f)
				.targetRelative(-480, 0).ease(Easing2.SLIDE_IN))
				.setListener(onTweenDone)
				.addTo(tweens);
				
				Assets.playSound(Assets.sceneChangeSound, 1);
				carIndex++;
				refreshDigits();
			}
			
			else if(Collisions.containsPoint(upgradePrevBounds, touch.x, touch.y) && upgradeIndex > 0 && upgradesReady)
			{
				// Blocks further upgrade slides and hides the cost, glow and stars until
				// onTweenDone runs.
				upgradesReady = false;
				
				Sequence.create().beginGroup()
				.add(Actions.animate(Assets.upgradeBoxes[0], 1, 0.6f)
				.targetRelative(300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.boostItem, 1, 0.6f)
				.targetRelative(300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.upgradeBoxes[1], 1, 0.6f)
				.targetRelative(300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.shieldItem, 1, 0.6f)
				.targetRelative(300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.upgradeBoxes[2], 1, 0.6f)
				.targetRelative(300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.wingsItem, 1, 0.6f)
				.targetRelative(300, 0).ease(Easing2.SLIDE_IN))
				.setListener(onTweenDone)
				.addTo(tweens);
				
				Assets.playSound(Assets.sceneChangeSound, 1);
				upgradeIndex--;
				refreshDigits();
				
			}
			
			else if(Collisions.containsPoint(upgradeNextBounds, touch.x, touch.y) && upgradeIndex < 2 && upgradesReady)
			{
				upgradesReady = false;
				
				// Shifts the three boxes and three items 300 left, which brings the next upgrade
				// to the middle slot at x = 90.
				Sequence.create().beginGroup()
				.add(Actions.animate(Assets.upgradeBoxes[0], 1, 0.6f)
				.targetRelative(-300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.boostItem, 1, 0.6f)
				.targetRelative(-300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.upgradeBoxes[1], 1, 0.6f)
				.targetRelative(-300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.shieldItem, 1, 0.6f)
				.targetRelative(-300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.upgradeBoxes[2], 1, 0.6f)
				.targetRelative(-300, 0).ease(Easing2.SLIDE_IN))
				.add(Actions.animate(Assets.wingsItem, 1, 0.6f)
				.targetRelative(-300, 0).ease(Easing2.SLIDE_IN))
				.setListener(onTweenDone)
				.addTo(tweens);
				
				Assets.playSound(Assets.sceneChangeSound, 1);
				upgradeIndex++;
				refreshDigits();
			}
			
			else
			{
				// The buy areas are checked only when no arrow or back branch took the touch.
				if(Collisions.containsPoint(buyCarBounds, touch.x, touch.y))
				{
					// Buying needs a locked car and enough coins. For car 2 the price is
					// carPrices[1] = 7500, so 8000 coins leave 500.
					if(!GameProgress.carUnlocked[carIndex] && GameProgress.coinCount >= carPrices[carIndex - 1])
					{
						GameProgress.carUnlocked[carIndex] = true;
						GameProgress.coinCount -= carPrices[carIndex - 1];
						refreshDigits();
						
						GameProgress.save();
						Assets.playSound(Assets.buttonPressSound, 0.7f);
						// Ending here means the same touch cannot also reach the upgrade purchase
						// below.
						return;
					}
					
					else if(GameProgress.carUnlocked[carIndex] && carIndex != GameProgress.selectedCar)
					{
						// Tapping an owned car that is not in use makes it the selected car and
						// saves that choice.
						GameProgress.selectedCar = carIndex;
						GameProgress.save();
					}
						
					else if(Analytics.context != null)
					 Analytics.context.trackFailure();
				}
				
				if(Collisions.containsPoint(buyUpgradeBounds, touch.x, touch.y))
				{
					// For upgrade 0 at level 2 this checks coins against 1000, subtracts it, and
					// raises the level to 3.
					if(GameProgress.upgradeLevels[upgradeIndex] < 5 && GameProgress.coinCount >= upgradeCosts[upgradeIndex][GameProgress.upgradeLevels[upgradeIndex]])
					{
						GameProgress.coinCount -= upgradeCosts[upgradeIndex][GameProgress.upgradeLevels[upgradeIndex]];
						refreshDigits();
						GameProgress.upgradeLevels[upgradeIndex]++;
						refreshDigits();
						
						GameProgress.save();
						Assets.playSound(Assets.buttonPressSound, 0.7f);
					}
					else if(Analytics.context != null)
					 Analytics.context.trackFailure();
				}
			}
				
		}
	}
	
	// Splits the coin total and the shown prices into digit indices for drawing.
	private void refreshDigits()
	{
		// The coin total is split on every call, so any code that changes coinCount must call this
		// before the next render() to keep the display in step.
		text = "" + GameProgress.coinCount;
		coinDigits = new int[text.length()];
		
		// Each character is compared with the strings "0" to "9", and the match is stored, so 7500
		// becomes {7, 5, 0, 0}.
		for(int i = 0; i < coinDigits.length; i++)
		{
			String charToCheck = "" + text.charAt(i);
			
			for(int digit = 0; digit < 10; digit++)
			{
				if(charToCheck.equals("" + digit))
				  coinDigits[i] = digit;
			}
		}
		
		// Car 0 has no entry in carPrices, so its price shows as a single 0.
		if(carIndex > 0)
		  text = "" + carPrices[carIndex - 1];
		else
		  text = "0";
		
		priceDigits = new int[text.length()];
		
		for(int i = 0; i < priceDigits.length; i++)
		{
			String charToCheck = "" + text.charAt(i);
			int count = 0;
			
			while(count < 10)
			{
				if(charToCheck.equals("" + count))
				  priceDigits[i] = count;
				
				count++;
			}
		}
		
		// Levels 4 and 5 both show the last column, because level 5 would index past the five
		// columns. For example, upgrade 1 at level 4 or 5 shows 4000.
		if(GameProgress.upgradeLevels[upgradeIndex] < 4)
		  text = "" + upgradeCosts[upgradeIndex][GameProgress.upgradeLevels[upgradeIndex]];
		else
		  text = "" + upgradeCosts[upgradeIndex][4];
		
		costDigits = new int[text.length()];
		
		for(int i = 0; i < costDigits.length; i++)
		{
			String charToCheck = "" + text.charAt(i);
			int count = 0;
			
			while(count < 10)
			{
				if(charToCheck.equals("" + count))
				  costDigits[i] = count;
				
				count++;
			}
		}
	}
}
