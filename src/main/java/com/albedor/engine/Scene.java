package com.albedor.engine;

/**
 * Contract for one scene; the shown code never calls these methods, so their order and units are
 * set only by implementers.
 */
public interface Scene {

	public void load(String start);

	public void show();

	public void hide();

	public void update(int value);

	public void pause();

	public void resume();

	public void setSpeed(int speed);

	public boolean isDone();

	public void reset();

}
