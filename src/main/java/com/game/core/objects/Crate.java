/*
 * A moving body whose size comes from sizeFor: type 0 is 1.25 by 1, and any other number is 1.375
 * by 0.9. Bounds follow position only when syncBounds is called.
 */
package com.game.core.objects;

import com.albedor.engine.Animation;
import com.albedor.engine.Assets;
import com.albedor.engine.MovingBody;

public final class Crate extends MovingBody {
	public Animation sprite;
	
	public float[][] sizes = new float[1][2];
	
	public boolean retired = true, collecting = false;
	
	public int type;

	public Crate(float x, float y) {
		super(0, -10, 27/40f, 7/8f);
		
		sizes = sizeFor(0);
		
		sprite = new Animation(Assets.coinEffectAnimation);
	}

	public final void syncBounds() {
		bounds.x = position.x - sizes[0][0]/2;
		bounds.y = position.y - sizes[0][1]/2;
	}

	/**
	 * Overwrites the shared sizes array in place, so any holder of it sees the new values.
	 */
	public final float[][] sizeFor(int number) {
		switch (number) {
		case 0:
			sizes[0][0] = 1.25f;
			sizes[0][1] = 1f;
			break;
			
		default:
			sizes[0][0] = 1.375f;
			sizes[0][1] = 0.9f;
			break;
			
		}
		
		return sizes;
	}
	
}
