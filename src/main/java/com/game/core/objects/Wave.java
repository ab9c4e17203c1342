/*
 * Stacks pieces on the static LevelScreen.placementY. spawn gives a piece a kind from 0 to 10.
 * While placementY is below Column.nextY plus 10, it raises placementY by the previous piece's
 * height, read through the static lastWave, plus a random 0 to 2, and puts this piece there.
 * Otherwise only the kind changes.
 */
package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.badlogic.gdx.math.Vector2;

public final class Wave {
	LevelScreen world;
	
	public final Vector2 position = new Vector2(0, -20);
	
	public float[][] sizes = new float[1][2];

	public int kind;

	public static int lastWave;
	
	public Wave(int wave, float x, float y, LevelScreen world) {
		this.world = world;
		
		// Each construction overwrites lastWave, so the last one built sets the height used for
		// the first gap.
		lastWave = wave;
	}
	
	public final void spawn(Wave w) {
		w.kind = world.random.nextInt(11);
		
		if (LevelScreen.placementY - 10 < Column.nextY) {
			int waveType = w.kind;
			
			// The old lastWave height is read before lastWave is replaced; for example, a previous
			// kind 10 adds 2.05 plus 0 to 2.
			w.sizes = w.sizeFor(lastWave);
			LevelScreen.placementY += w.sizes[0][1] + world.random.nextInt(3);
			
			lastWave = waveType;

			w.sizes = w.sizeFor(w.kind);
			
			w.position.y = LevelScreen.placementY;
		}
	}
	
	private float[][] sizeFor(int index) {
		switch (index) {
		case 0:
			sizes[0][0] = 21/20f;
			sizes[0][1] = 241/20f;
			break;
			
		case 1:
			sizes[0][0] = 49/40f;
			sizes[0][1] = 289/40f;
			break;
			
		case 2:
			sizes[0][0] = 27/20f;
			sizes[0][1] = 263/40f;
			break;
			
		case 3:
			sizes[0][0] = 1;
			sizes[0][1] = 229/40f;
			break;
			
		case 4:
			sizes[0][0] = 41/40f;
			sizes[0][1] = 193/40f;
			break;
			
		case 5:
			sizes[0][0] = 1;
			sizes[0][1] = 191/40f;
			break;

		case 6:
			sizes[0][0] = 9/5f;
			sizes[0][1] = 159/40f;
			break;
			
		case 7:
			sizes[0][0] = 51/40f;
			sizes[0][1] = 29/8f;
			break;
			
		case 8:
			sizes[0][0] = 39/40f;
			sizes[0][1] = 23/8f;
			break;
			
		case 9:
			sizes[0][0] = 39/40f;
			sizes[0][1] = 14/5f;
			break;
			
		case 10:
			sizes[0][0] = 43/40f;
			sizes[0][1] = 41/20f;
			break;
		}
		return sizes;
	}
	
}
