package com.albedor.engine;

/**
 * The phone's services, handed to the game by whatever starts it and kept in
 * com.game.Analytics.context.
 */
public interface Scene {

	public void trackScreen(String screen);

	public void activate();

	public void deactivate();

	public void onPopUpButton(int button);

	public void onPause();

	public void trackFailure();

	public void trackEvent(int event);

	public boolean isActive();

	public void flush();

	public void logScore(int score);

}
