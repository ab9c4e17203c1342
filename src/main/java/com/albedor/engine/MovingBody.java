/*
 * A Body that also carries velocity and acceleration vectors, both starting at zero; nothing here
 * applies them to position.
 */
package com.albedor.engine;

import com.badlogic.gdx.math.Vector2;

public class MovingBody extends Body {
	public final Vector2 velocity = new Vector2();
	public final Vector2 acceleration = new Vector2();

	public MovingBody(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
