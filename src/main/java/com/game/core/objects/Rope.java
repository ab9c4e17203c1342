/*
 * Stacks pieces on the static LevelScreen.placementY. Placing a piece raises that height by the
 * previous piece's height, read through the static lastKind, plus a random gap of 0 to 2. It then
 * records the new kind and puts the piece at the new height. spawn picks a kind from 0 to 8 and
 * places only while placementY is below Column.nextY plus 10.
 */
package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.badlogic.gdx.math.Vector2;

public final class Rope {
	LevelScreen world;
	
	public final Vector2 position = new Vector2();
	
	public float[][] sizes = new float[1][2];

	public int kind;

	public static int lastKind;
	
	public Rope(int type, LevelScreen world) {
		this.kind = type;
		this.world = world;
		
		place(kind);
	}
	
	public final void spawn(Rope s) {
		s.kind = world.random.nextInt(9);
		
		if (LevelScreen.placementY - 10 < Column.nextY)
			place(s.kind);
	}
	
	private void place(int type) {
		// The previous kind's height must be read before lastKind is overwritten; for example,
		// previous kind 7 adds 2.2 plus 0, 1 or 2.
		sizes = sizeFor(lastKind);
		LevelScreen.placementY += sizes[0][1] + world.random.nextInt(3);
		
		lastKind = type;

		kind = type;
		
		sizes = sizeFor(kind);
		
		position.y = LevelScreen.placementY;
	}
	
	private float[][] sizeFor(int index) {
		switch (index) {
		case 0:
			sizes[0][0] = 169/40f;
			sizes[0][1] = 173/40f;
			break;
			
		case 1:
			sizes[0][0] = 169/40f;
			sizes[0][1] = 139/40f;
			break;
			
		case 2:
			sizes[0][0] = 11/4f;
			sizes[0][1] = 209/40f;
			break;

		case 3:
			sizes[0][0] = 3/2f;
			sizes[0][1] = 147/20f;
			break;
			
		case 4:
			sizes[0][0] = 83/40f;
			sizes[0][1] = 321/40f;
			break;
			
		case 5:
			sizes[0][0] = 49/40f;
			sizes[0][1] = 183/40f;
			break;
			
		case 6:
			sizes[0][0] = 5/4f;
			sizes[0][1] = 319/40f;
			break;
			
		case 7:
			sizes[0][0] = 49/40f;
			sizes[0][1] = 11/5f;
			break;
			
		case 8:
			sizes[0][0] = 9/8f;
			sizes[0][1] = 48/5f;
			break;
			
		}
		
		return sizes;
	}
	
}
