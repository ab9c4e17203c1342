/*
 * Follows the player vertically for a limited time. Each update picks a state, sets the speed from
 * the player's speed, then moves. When it is deactivated it also stops the helicopter music.
 */
package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.badlogic.gdx.math.Vector2;
import com.albedor.engine.Assets;

public final class Chaser {
public final Vector2 position = new Vector2(0, -40), velocity = new Vector2();
    
    LevelScreen world;
    
    public static int STATE_FOLLOW = 0,
                      STATE_LEAVE = 1;
    
    public boolean active = false;
    
    public int state = 0;
    
    public long startTime, timeout = 7000;
    
    
    public Chaser(LevelScreen world, float x, float y) {
        velocity.set(0, 30);
        this.world = world;
    }
    
    public final void update(float delta) {
        // Once timeout ms (7000 by default) have passed since startTime, it always leaves. Before
        // that it switches to follow only when more than 2 units above the player, and otherwise
        // keeps its current state.
        if (timeout + startTime < System.currentTimeMillis())
            state = STATE_LEAVE;
        else if (position.y > world.player.position.y + 2)
            state = STATE_FOLLOW;
        
        if (state == STATE_FOLLOW) {
            velocity.set(0, world.player.velocity.y + 0.3f);
        } else {
            velocity.set(0, world.player.velocity.y + 15);
        }
        
        position.add(velocity.x * delta, velocity.y * delta);
        
        // Deactivation happens only once it is more than 25 units above the player.
        if (position.y -25 > world.player.position.y) {
            active = false;
            Assets.stopMusic(Assets.helicopterComingMusic);
        }
    }

}
