/*
 * Moves a reusable body: reset picks one of five size variants, sizes the bounds, clears retired
 * and restores startSpeed. After that, update moves the body by velocity times delta, recenters
 * its bounds and raises the level's spawnHeight to its y when higher. The constructor leaves the
 * body retired, so reset is what puts it back in play.
 */
package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.albedor.engine.Animation;
import com.albedor.engine.Assets;
import com.albedor.engine.MovingBody;

public final class Brick extends MovingBody {
	LevelScreen world;
	
	public boolean retired;
	
	public Animation sprite;
	
	public float[][] sizes = new float[1][2];
	
	public int variant;
	
	public int startSpeed = 10, stage;

	public Brick(float x, float y, LevelScreen world) {
		super(0, -40, 11/8f, 29/10f);
		retired = true;
		stage = 0;
		velocity.y = startSpeed;

		sizes = sizeFor(variant);
		
		this.sprite = new Animation(Assets.boomAnimation);
		this.world = world;
	}

	public final void update(float delta) {
		position.add(velocity.x*delta, velocity.y*delta);
		
		// Bounds stay centered on position using the current variant's size, so they follow any
		// change made by reset.
		bounds.x = position.x - sizes[0][0]/2;
		bounds.y = position.y - sizes[0][1]/2;
		
		if (position.y > world.spawnHeight) {
			world.spawnHeight = position.y;
		}
	}
	
	public final void reset() {
		variant = world.random.nextInt(5);
		
		sizes = sizeFor(variant);
		
		setBounds(sizes[0][0], sizes[0][1]);
		stage = 0;
		retired = false;
		velocity.x = 0;
		velocity.y = startSpeed;
	}
	
	/**
	 * Fills the shared sizes array in place and returns it; indexes other than 0 to 4 leave it
	 * unchanged.
	 */
	private float[][] sizeFor(int index) {
		switch (index) {
		case 0:
			sizes[0][0] = 11/8f;
			sizes[0][1] = 31/10f;
			break;
			
		case 1:
			sizes[0][0] = 13/8f;
			sizes[0][1] = 113/40f;
			break;
			
		case 2:
			sizes[0][0] = 51/40f;
			sizes[0][1] = 119/40f;
			break;
		case 3:
			sizes[0][0] = 31/20f;
			sizes[0][1] = 29/10f;
			break;
			
		case 4:
			sizes[0][0] = 57/40f;
			sizes[0][1] = 11/4f;
			break;
			
		}
		
		return sizes;
	}

}
