package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.albedor.engine.Assets;
import com.albedor.engine.MovingBody;

public final class Dropper extends MovingBody {
	LevelScreen world;

	public boolean needsReset = true, triggered = false;
	public boolean destroyed = false;

	public Dropper(LevelScreen world, float x, float y) {
		super(0, -40, 9/4f, 23/5f);
		velocity.x = -7;
		this.world = world;
	}

	public final void update(float delta) {
		// The reset flips the sign of velocity.x on each reuse, so the drop direction alternates,
		// starting at +7 after the first reset from -7.
		if (needsReset) {
			position.x = 4.2f;
			velocity.x = -velocity.x;
			position.y = world.helicopter.position.y + 6.5f;
			Assets.bombAnimation.stateTime = 0;
			needsReset = false;
			destroyed = false;
			triggered = false;
		} else {
			// Movement only happens while x stays inside 1 to 8; once it is past either limit the
			// dropper stays put and is flagged triggered.
			if (position.x > 1 && position.x < 8)
				position.add(velocity.x * delta, velocity.y * delta);
				else { triggered = true; }
		}
	}

}
