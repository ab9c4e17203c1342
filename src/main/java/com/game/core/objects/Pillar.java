package com.game.core.objects;

import com.fendedex.prefs.LevelScreen;
import com.badlogic.gdx.math.Vector2;

public final class Pillar {

    // index of the size applied before the current one
    public static int lastIndex = 0;
    // margin below the placement line within which the next pillar is placed
    static final float JUMP_RANGE = 10;

    // physical size
    public float[][] dimensions = new float[1][2];

    // position
    public final Vector2 position = new Vector2(0, -20);

    // object type spawned
    public int spawnIndex;

    LevelScreen game;

    // constructor
    public Pillar(float x, float y, LevelScreen mainGame) {
        game = mainGame;
    }

    // pick the next size variant and advance the placement line when needed
    public final void spawn(Pillar p) {

        // pick a random size variant
        p.spawnIndex = game.random.nextInt(20);

        // Enters only when the placement line minus 10 is still below Column.nextY, and may run
        // again on later calls until the offset has moved past it.
        if ((LevelScreen.placementY - JUMP_RANGE) < Column.nextY) {
            int newIndex = p.spawnIndex;
            // Uses the height of the previous variant, so the offset moves past the pillar already
            // placed before the new size is taken.
            dimensions = applySize(lastIndex);
            // Adds that height plus 0 to 2 whole units, e.g. variant 15 gives 1.725 to 3.725.
            LevelScreen.placementY+=(dimensions[0][1] + game.random.nextInt(3));
            lastIndex = newIndex;
            spawnIndex = newIndex;
            // This result is always replaced by the applySize call after the block, since
            // spawnIndex here equals p.spawnIndex.
            dimensions = applySize(spawnIndex);
            // Sets the vertical position to the new placement line, replacing the -20 given
            // at construction.
            position.y = LevelScreen.placementY;
        }
        // Runs on every call, so dimensions always ends at the variant just drawn.
        dimensions = applySize(p.spawnIndex);
    }

    /**
     * Writes into dimensions in place and returns that same array, so every caller shares it; an
     * index outside 0 to 19 leaves the old size.
     */
    private float[][] applySize(int index) {
        switch (index) {
            case 0:
                dimensions[0][0] = 2.175f;
                dimensions[0][1] = 5.75f;
                break;
            case 1:
                dimensions[0][0] = 1.425f;
                dimensions[0][1] = 7.375f;
                break;
            case 2:
                dimensions[0][0] = 0.95f;
                dimensions[0][1] = 3.35f;
                break;
            case 3:
                dimensions[0][0] = 1.1f;
                dimensions[0][1] = 6.3f;
                break;
            case 4:
                dimensions[0][0] = 1.475f;
                dimensions[0][1] = 6.05f;
                break;
            case 5:
                dimensions[0][0] = 2f;
                dimensions[0][1] = 7.325f;
                break;
            case 6:
                dimensions[0][0] = 2.35f;
                dimensions[0][1] = 6.05f;
                break;
            case 7:
                dimensions[0][0] = 1.125f;
                dimensions[0][1] = 7.35f;
                break;
            case 8:
                dimensions[0][0] = 1.35f;
                dimensions[0][1] = 5.925f;
                break;
            case 9:
                dimensions[0][0] = 0.7f;
                dimensions[0][1] = 4.35f;
                break;
            case 10:
                dimensions[0][0] = 1.225f;
                dimensions[0][1] = 6.3f;
                break;
            case 11:
                dimensions[0][0] = 1.425f;
                dimensions[0][1] = 9.15f;
                break;
            case 12:
                dimensions[0][0] = 0.9f;
                dimensions[0][1] = 4.15f;
                break;
            case 13:
                dimensions[0][0] = 2f;
                dimensions[0][1] = 6.575f;
                break;
            case 14:
                dimensions[0][0] = 0.9f;
                dimensions[0][1] = 6.35f;
                break;
            case 15:
                dimensions[0][0] = 1.65f;
                dimensions[0][1] = 1.725f;
                break;
            case 16:
                dimensions[0][0] = 2.925f;
                dimensions[0][1] = 5.5f;
                break;
            case 17:
                dimensions[0][0] = 3.05f;
                dimensions[0][1] = 5.875f;
                break;
            case 18:
                dimensions[0][0] = 1.525f;
                dimensions[0][1] = 5.85f;
                break;
            case 19:
                dimensions[0][0] = 4.125f;
                dimensions[0][1] = 4.275f;
                break;
            default:
                break;
        }
        return dimensions;
    }
}
