/*
 * A moving body holding a lives count of 10 and a ready flag.
 */
package com.game.core.objects;

import com.albedor.engine.MovingBody;

public final class Pellet extends MovingBody {
	public int lives = 10;
	
	public boolean ready = true;
	
	public Pellet(float x, float y) {
		super(1, 1, 5/4f, 113/40f);
	}

}
