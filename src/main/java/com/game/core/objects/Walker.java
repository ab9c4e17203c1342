package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.albedor.engine.Animation;
import com.albedor.engine.Assets;
import com.albedor.engine.MovingBody;

/**
 * Moves a body only horizontally. spawn picks side 0 or 1, placing it at x 1.5, 0.5 or -0.5 moving
 * right at 3.5, or at x 9, 10 or 11 moving left. update then moves it, recenters its bounds and
 * raises the level's spawnHeight to its y when higher.
 */
public final class Walker extends MovingBody {
	LevelScreen world;
	
	public int side = 0, stage;
	
	public boolean retired = true;
	
	public Animation sprite, blood;
	public Walker(float x, float y, LevelScreen world) {
		super(0, -10, 31/20f, 18/10f); // Bounds
		this.world = world;
		sprite = new Animation(Assets.manDeathAnimation);
		this.blood = new Animation(Assets.bloodAnimation);
	}

	public final void update(float delta) {
		// y never changes here, whatever velocity.y holds.
		position.add(velocity.x*delta, 0);
		
		bounds.x = position.x - 0.45f;
		bounds.y = position.y - bounds.height/2;
		
		if (position.y > world.spawnHeight) {
			world.spawnHeight = position.y;
		}
		
	}
	
	public final void spawn(Walker w) {
		w.side = world.random.nextInt(2);
		
		if (w.side == 0) {
			w.velocity.x = 3.5f;
			w.position.x = 1.5f - world.random.nextInt(3);
		} else {
			w.velocity.x = -3.5f;
			w.position.x = 9 + world.random.nextInt(3);
		}

		w.sprite.stateTime = 0;
		w.stage = 0;
		// Spawn puts the walker in play; other code retires it again.
		w.retired = false;
	}

}
