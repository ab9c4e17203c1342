/*
 * Shows an animated splash while an AssetManager loads the game's car atlas, music and sound
 * effects in the background, then hands off to the menu. The constructor builds both animations
 * from the splash atlas and queues the files. Each update call advances loading by one step, and
 * render draws the current animation frames. Once loading has finished and at least five seconds
 * have passed since construction, the loaded manager goes to Assets.load and the menu screen
 * replaces this one.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.albedor.engine.Animation;
import com.albedor.engine.Assets;
import com.albedor.engine.GameBase;

public final class LoadingScreen extends GameScreen {

	/**
	 * Static so MenuScreen can keep drawing this animation as its background after this screen has
	 * been replaced.
	 */
	public static Animation splashAnim;
	public static Animation loadingAnim;
	
	public static TextureRegion splashFrame;
	/**
	 * Fraction of queued assets loaded, refreshed each update; render does not use it.
	 */
	float progress;

	SpriteBatch batch = null;
	OrthographicCamera camera = null;
	GameBase game = null;

	AssetManager assets;
	long startTime;

	public TextureAtlas atlas;

	public LoadingScreen(GameBase g) {
		super(g);
		this.game = g;
		assets = new AssetManager();
		batch = game.batch;
		camera = game.camera;
		// Centers the camera at 240,400, which puts world 0,0 at the lower-left corner when the
		// viewport is 480 by 800.
		camera.position.set(240.0f, 400.0f, 0);

		// The splash atlas is loaded directly rather than queued, so its frames can be drawn on
		// the first render, before any queued asset has loaded.
		atlas = new TextureAtlas(Gdx.files.internal("data/splash.txt"));
		
		// Six frames held 0.15 seconds each, a 0.9 second cycle; the loading text below uses five
		// frames, a 0.75 second cycle.
		splashAnim = new Animation(0.15f, atlas.findRegion("splash",0),
									      atlas.findRegion("splash",1),
									      atlas.findRegion("splash",2),
									      atlas.findRegion("splash",3),
									      atlas.findRegion("splash",4),
									      atlas.findRegion("splash",5));
		
		loadingAnim = new Animation(0.15f, atlas.findRegion("loadingText",0),
			      atlas.findRegion("loadingText",1),
			      atlas.findRegion("loadingText",2),
			      atlas.findRegion("loadingText",3),
			      atlas.findRegion("loadingText",4));

		splashFrame = atlas.findRegion("splash",0);
		
		// Start of the minimum display time that update checks before leaving.
		startTime = System.currentTimeMillis();

		// Queuing only records the requests; nothing is read from disk until update calls
		// assets.update().
		assets.load("data/car.txt", TextureAtlas.class);

		// These are queued as Music, which streams, while the later group is queued as Sound,
		// which is held in memory for short effects.
		assets.load("sounds/gamePlayMusic.ogg", Music.class);
		assets.load("sounds/carContinueSound.ogg", Music.class);
		assets.load("sounds/embulanceSound.ogg", Music.class);
		assets.load("sounds/helicopterComing.ogg", Music.class);
		assets.load("sounds/shieldActive.ogg", Music.class);
		assets.load("sounds/menu.ogg", Music.class);
		
		assets.load("sounds/turbo.ogg", Music.class);
		assets.load("sounds/nitrous.ogg", Music.class);
		
		assets.load("sounds/carCrash.ogg", Sound.class);
		assets.load("sounds/carStart.ogg", Sound.class);
		assets.load("sounds/enemyCarHit.ogg", Sound.class);
		assets.load("sounds/missilelaunch.ogg", Sound.class);
		assets.load("sounds/scenechangeSfx.ogg", Sound.class);
		assets.load("sounds/collectibleSfx.ogg", Sound.class);
		assets.load("sounds/buttonPress.ogg", Sound.class);
		assets.load("sounds/wings.ogg", Sound.class);
		assets.load("sounds/emw.ogg", Sound.class);
		assets.load("sounds/checkpointsCrowd.ogg", Sound.class);
		assets.load("sounds/manCrush.ogg", Sound.class);
		assets.load("sounds/missileBlast.ogg", Sound.class);
		assets.load("sounds/boom.ogg", Sound.class);
		
		assets.load("sounds/starImpact1.ogg", Sound.class);
		assets.load("sounds/starImpact2.ogg", Sound.class);
		assets.load("sounds/starImpact3.ogg", Sound.class);
		
		assets.load("sounds/missionComplete.ogg", Sound.class);
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		
		
		
		
		batch.draw(splashAnim.getFrame(true),0,0);
		batch.draw(loadingAnim.getFrame(true),175, 112);
		
		batch.end();
	}

	@Override
	public void update(float deltaTime) {

		// Read before assets.update() below, so the stored value lags one loading step behind.
		progress = assets.getProgress();
		
		// Returns true only once every queued asset is done; it must run each frame or loading
		// stalls.
		if (assets.update()) {
			// Example: if loading ends at 3 seconds, the splash stays until 5000 ms after
			// construction; if loading takes 7 seconds, the screen leaves as soon as it ends.
			if(startTime + 5000 < System.currentTimeMillis())
			{
				// Fills the shared Assets fields before the MenuScreen constructor reads them,
				// such as the menu music and button sprites.
				Assets.load(assets);
				batch.flush();
				game.setScreen(new MenuScreen(game));
			}
		}
	}

	@Override
	public void backPressed() {
		
	}

	@Override
	public void touchUp() {
		
	}

	@Override
	public void touchDown() {
	}

}
