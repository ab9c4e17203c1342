/*
 * Base application for the game. On create it sets up the sprite batch, a 480 by 800 camera,
 * itself as input handler, the tween limits and sprite accessor, an asset cache, and the first
 * screen from the subclass. Each render frame passes the frame delta to the current screen's
 * update and then draws that screen. Every input callback prints a message and returns false,
 * which reports the event as unhandled.
 */
package com.albedor.engine;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.screens.GameScreen;

import tween.Actions;
import tween.AssetCache;

public abstract class GameBase implements ApplicationListener, InputProcessor {
	public SpriteBatch batch;
	public OrthographicCamera camera = null;
	public GameScreen screen;

	public AssetCache assets;

	// --------------------------------------------------------------------------
	public final void setScreen(GameScreen screen) {

		// Only replaces the reference. The next render call updates and draws the new screen, and
		// the old screen gets no call.
		this.screen = screen;
	}

	public abstract GameScreen createStartScreen();

	// --------------------------------------------------------------------------

	@Override
	public void create() {

		batch = new SpriteBatch();
		camera = new OrthographicCamera(480, 800);
		Gdx.input.setInputProcessor(this);
		// enable gdx to handle back button as 'escape' key
		Gdx.input.setCatchBackKey(true);
		Actions.setWaypointLimit(10);
		Actions.setCombinedAttributesLimit(3);
		// Registering this accessor lets Sprite objects be tweened through the type codes that
		// SpriteAccessor handles.
		Actions.register(Sprite.class, new SpriteAccessor());
		assets = new AssetCache();
		// Screen stays null until this line runs, so render must not run before create.
		screen = createStartScreen();
	}

	@Override
	public void resume() {
	}

	@Override
	public void render() {
		// Update runs before render every frame, with the frame delta passed as the value.
		screen.update(Gdx.graphics.getDeltaTime());
		screen.render();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	// --------------------------------------------------------------------------

	@Override
	public boolean keyDown(int keycode) {
		System.out.println("keyDown ");
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		System.out.println("key up");
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		System.out.println("key Typed");
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		System.out.println("touch down");
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		System.out.println("touch up");
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		System.out.println("touch dragged");
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		System.out.println("scrolled");
		return false;
	}
}
