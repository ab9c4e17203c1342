/*
 * Lays tiles out from the static spawnHeight, which each constructor resets to 120. spawn puts a
 * tile at a random x from 2.5 to 9.5 and the current spawnHeight, and sets its size by variant. It
 * then raises spawnHeight by a gap that grows with the matching upgrade level, or by a fixed 250
 * for variant 3.
 */
package com.game.core.objects;

import com.fendedex.prefs.GameProgress;
import com.fendedex.prefs.LevelScreen;
import com.badlogic.gdx.math.Rectangle;
import com.albedor.engine.Body;

public final class Tile extends Body {
	LevelScreen world;
	
	public int variant;
	
	public float[][] sizes = new float[1][2];
	
	public static float spawnHeight;
	
	public Tile(float x, float y, LevelScreen world) {
		super(1, -10, 1, 1);
		
		this.world = world;
		spawnHeight = 120;
	}

	public final void spawn(Tile t) {
		variant = world.random.nextInt(4);
		
		t.position.x = world.random.nextInt(8) + 2.5f;
		t.position.y = spawnHeight;
		
		switch (t.variant) {
		case 0:
			t.sizes[0][0] = 3/2f;
			t.sizes[0][1] = 9/5f;
			// For example, upgrade level 2 for variant 0 gives a gap of 270 + 2*20 = 310.
			spawnHeight += 270 + (GameProgress.upgradeLevels[t.variant] * 20);
			break;
			
		case 1:
			t.sizes[0][0] = 5/4f;
			t.sizes[0][1] = 19/10f;
			spawnHeight += 310 + (GameProgress.upgradeLevels[t.variant] * 30);
			break;
			
		case 2:
			t.sizes[0][0] = 47/20f;
			t.sizes[0][1] = 13/10f;
			spawnHeight += 310 + (GameProgress.upgradeLevels[t.variant] * 30);
			break;
			
		case 3:
			t.sizes[0][0] = 89/40f;
			t.sizes[0][1] = 69/40f;
			spawnHeight += 250;
			break;
		}
		
		t.setBounds(t.sizes[0][0], t.sizes[0][1]);
		bounds = new Rectangle(position.x-sizes[0][0]/2,position.y-sizes[0][1]/2,sizes[0][0],sizes[0][1]);
	}
	
	
}
