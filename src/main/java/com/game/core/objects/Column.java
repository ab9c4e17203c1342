/*
 * Stacks columns on a static nextY: each constructor resets it to 40, and advance adds 20, puts
 * the column at that y and copies the level's phase.
 */
package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.albedor.engine.Body;

public final class Column extends Body {
	LevelScreen world;
	
	public int phase = 0;
	
	public static float nextY;
	
	public Column(int index, float x, float y, LevelScreen world) {
		super(0, y, 12, 20);
		nextY = 40;
		this.world = world;
	}

	public final void advance(Column c) {
		c.phase = world.phase;
		
		nextY += 20;
		c.position.y = nextY;
	}
	
}
