/*
 * Shows one logo image for about 2.8 seconds, then replaces itself with the loading screen. The
 * constructor loads the logo atlas and records the start time, and update compares the clock
 * against it each frame.
 */
package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Analytics;
import com.albedor.engine.GameBase;

public final class LogoScreen extends GameScreen {
	GameBase game = null;
	long startTime;

	public static TextureRegion logoRegion;
	

	SpriteBatch batch = null;
	OrthographicCamera camera = null;
	public TextureAtlas atlas;

	public LogoScreen(GameBase g) {
		super(g);
		this.game = g;
		
		batch = game.batch;
		camera = game.camera;
		camera.position.set(240.0f, 400.0f, 0);

		
		
		// The atlas is disposed once the loading screen takes over.
		atlas = new TextureAtlas(Gdx.files.internal("data/logo"));
    	
		logoRegion = atlas.findRegion("logo");
		
		startTime = System.currentTimeMillis();
		
		// Screen tracking runs only when an Analytics context has been set.
		if(Analytics.context!= null){
			Analytics.context.trackScreen("Game Screen");
		}
		
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(logoRegion, 0, 0);
		batch.end();
	}

	@Override
	public void update(float delta) {
		// After 2800 ms the loading screen takes over and the logo atlas is disposed, leaving the
		// static logoRegion pointing into a freed texture, so it must not be drawn again.
		if(startTime+2800< System.currentTimeMillis()){
			game.setScreen(new LoadingScreen(game));
			atlas.dispose();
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
