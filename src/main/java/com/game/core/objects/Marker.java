/*
 * A fixed body with a slot number that starts at 0.
 */
package com.game.core.objects;

import com.albedor.engine.Body;

public final class Marker extends Body {
	public int slot = 0;
	
	public Marker(float x, float y) {
		super(0, -40, 12, 171/20f);
	}

}
