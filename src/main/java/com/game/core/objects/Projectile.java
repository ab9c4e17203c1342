/*
 * Reuses moving bodies from a list: launch takes a retired one, places it at a random x and the
 * given y, and sets it moving at startSpeed. After that, update moves it by velocity times delta,
 * keeps its bounds offset from position, and raises the level's spawnHeight to its y when higher.
 */
package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.albedor.engine.Animation;
import com.albedor.engine.Assets;
import com.albedor.engine.MovingBody;

import java.util.ArrayList;

public final class Projectile extends MovingBody {
	LevelScreen world;
	
	public boolean retired = true;
	
	public float startSpeed = -2;

	public Animation sprite, warningSign;
	
	public int state = 0;

	public Projectile(float x, float y, LevelScreen world) {
		super(0, -40, 89/40f, 69/40f);
		this.velocity.y = startSpeed;
		
		sprite = new Animation(Assets.boomAnimation);
		warningSign = new Animation(Assets.warningSignAnimation);
		this.world = world;
	}
	
	public final void update(float delta) {
		position.add(velocity.x*delta, velocity.y*delta);
		
		// Bounds use fixed offsets rather than half the body size.
		bounds.x = position.x - 0.9f;
		bounds.y = position.y - 0.8f;
		
		if (position.y > world.spawnHeight) {
			world.spawnHeight = position.y;
		}
	}
	
	/**
	 * At most one retired projectile is reused per call, searching only the first three entries, so
	 * the list needs at least 3 items. x falls between about 2.91 and 8.91.
	 */
	public final void launch(ArrayList<Projectile> o, float y) {
		int fired = 0;
		
		for (int i = 0; i < 3; i++) {
			Projectile p = o.get(i);
			if (!p.retired)
				continue;
			
			if (fired > 0)
				return;
			
			p.position.x = 233/80f + world.random.nextInt(7);
			p.position.y = y;
			// Clearing state and velocity leaves nothing over from the projectile's earlier
			// flight.
			p.state = 0;
			p.retired = false;
			p.velocity.x = 0;
			p.velocity.y = startSpeed;
			
			fired++;
		}
	}
}
