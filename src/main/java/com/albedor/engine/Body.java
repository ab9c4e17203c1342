/*
 * Keeps a centre point and a rectangle centred on it; bounds is rebuilt around position only by
 * setBounds, not when position moves.
 */
package com.albedor.engine;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public abstract class Body {
	public final Vector2 position;
	public Rectangle bounds;

	public final void setBounds(float width, float height) {
		bounds = new Rectangle(position.x - width / 2, position.y - height / 2,
				width, height);
	}

	public Body(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}
}
