/*
 * Moves a bird upward by its velocity each frame, keeps its bounds centred on its position, and
 * raises the level's spawnHeight to the highest point it reaches. reset picks one of three sizes
 * at random and puts the bird in play.
 */
package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.albedor.engine.Animation;
import com.albedor.engine.Assets;
import com.albedor.engine.MovingBody;

public final class Bird extends MovingBody {

    public int startSpeed = 10;

    // physical size
    public float[][] size = new float[1][2];

    // spawn index
    public int variant;

    // sprite animations
    public boolean retired = true;
    public int stage;
    public Animation sprite;

    LevelScreen world;

    // constructor
    public Bird(float x, float y, LevelScreen mainLevel) {
        super(0, -40, 1.375f, 2.9f);

        // Field initializers have already run, so this is 10.
        velocity.y = startSpeed;

        // variant is still 0 here, so size becomes 2.75 by 6.85.
        size = applySize(variant);
        sprite = new Animation(Assets.boomAnimation);
        world = mainLevel;
    }

    public final void advance(float deltaTime) {
        // processes motion and ensures position
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        // Gives the lower-left corner, e.g. x 5 with width 2.75 yields 3.625.
        bounds.x = position.x - size[0][0]/2;
        bounds.y = position.y - size[0][1]/2;

        // spawnHeight only ever grows here.
        if(position.y > world.spawnHeight) {
            world.spawnHeight = position.y;
        }
    }

    /**
     * Writes into the existing size array and returns it; indices outside 0–2 leave it unchanged.
     */
    private float[][] applySize(int index) {
        switch (index) {
            case 0:
                size[0][0] = 2.75f;
                size[0][1] = 6.85f;
                break;
            case 1:
                size[0][0] = 3.1f;
                size[0][1] = 6.475f;
                break;
            case 2:
                size[0][0] = 3.05f;
                size[0][1] = 7.55f;
                break;
            default : break;
        }
        return size;
    }

    public final void reset() {
        // nextInt(3) yields 0, 1 or 2, each with a case.
        variant = world.random.nextInt(3);
        size = applySize(variant);
        setBounds((size[0][0]), (size[0][1]));
        stage = 0;
        // Puts the bird in play after a reset, unlike the retired it starts as.
        retired = false;
        velocity.x = 0;
        velocity.y = startSpeed;
    }
}
