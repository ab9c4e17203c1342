/*
 * Places a fixed body at rising heights: respawn gives a block a random x, the current nextY as
 * its y and a width and height for its variant, then raises nextY by 350.
 */
package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.badlogic.gdx.math.Rectangle;
import com.albedor.engine.Body;

public final class Block extends Body {
	
	LevelScreen world;
	
	public int variant, nextY = 100;

	public float[][] sizes = new float[1][2];
	
	public Block(float x, float y, LevelScreen world) {
		super(1, 1, 1, 1);
		this.world = world;
		
		variant = 1;
		sizes = sizeFor(variant);
	}

	public final void respawn(Block b) {
		variant = world.random.nextInt(3);
		
		b.sizes = b.sizeFor(b.variant);
		b.setBounds(b.sizes[0][0], b.sizes[0][1]);
		
		// nextInt(8) gives 0 to 7, so x falls between 2.5 and 9.5.
		b.position.x = world.random.nextInt(8) + 2.5f;
		b.position.y = nextY;
		
		bounds = new Rectangle(position.x-sizes[0][0]/2,position.y-sizes[0][1]/2,sizes[0][0],sizes[0][1]);
		
		nextY += 350;
	}
	
	/**
	 * Writes into the one sizes array and returns that same array; an index outside 0 to 2 keeps
	 * the earlier values.
	 */
	private float[][] sizeFor(int index) {
		switch (index) {
		case 0:
			sizes[0][0] = 99/40f;
			sizes[0][1] = 13/5f;
			break;
			
		case 1:
			sizes[0][0] = 103/40f;
			sizes[0][1] = 29/10f;
			break;
			
		case 2:
			sizes[0][0] = 91/40f;
			sizes[0][1] = 99/40f;
			break;
		}
		return sizes;
	}
	
}
