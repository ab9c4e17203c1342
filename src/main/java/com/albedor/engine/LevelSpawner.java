package com.albedor.engine;

import com.fendedex.prefs.LevelScreen;
import com.game.core.objects.Crate;

/**
 * easy to read pattern spawner utility
 * 
 */
public final class LevelSpawner {

	// use 0 for empty space and 1 for valid position
	// these are the 5 basic pattern types
	public int[][] rowPatternA = { { 0, 1, 0 }, { 1, 2, 1 }, { 0, 1, 0 } };
	/**
	 * Cells equal to 1 get a pickup; 0 and 2 leave a gap, since the spawner tests for 1 only.
	 */
	public int[][] plusPattern = { { 1, 1, 1 }, { 1, 2, 1 }, { 1, 1, 1 } };
	public int[][] zigzagPattern = { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 },
			{ 0, 1, 0 }, { 1, 0, 0 } };
	public int[][] vPattern = { { 1, 0, 1 }, { 0, 1, 0 }, { 1, 0, 1 } }; // minigap
	public int[][] widePattern = { { 1, 0, 0, 0, 1 }, { 0, 1, 0, 1, 0 },
			{ 0, 0, 1, 0, 0 } }; // well spaced

	// only its length is used: the number of items per row spawn
	public int[] rowPattern = { 1, 1, 1, 1, 1 };

	// baseline spawners
	public int[][] grid6Pattern = { { 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1 } };
	public int[][] grid4Pattern = { { 1, 1, 1, 1 }, { 1, 1, 1, 1 },
			{ 1, 1, 1, 1 }, { 1, 1, 1, 1 }, { 1, 1, 1, 1 }, { 1, 1, 1, 1 },
			{ 1, 1, 1, 1 } };
	public int[][] blockPattern = { { 0, 0, 1, 1, 0, 0 }, { 0, 1, 0, 0, 1, 0 },
			{ 1, 1, 1, 1, 1, 1 }, { 0, 0, 1, 1, 0, 0 }, { 0, 0, 1, 1, 0, 0 },
			{ 0, 0, 1, 1, 0, 0 } };
	public int[][] ringPattern = { { 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1 },
			{ 0, 0, 1, 1, 0, 0 }, { 0, 0, 1, 1, 0, 0 }, { 0, 0, 1, 1, 0, 0 },
			{ 0, 0, 1, 1, 0, 0 } };
	public int[][] smallGridPattern = { { 1, 1 }, { 1, 1 } };

	// the game objects
	LevelScreen game;

	/**
	 * The Spawner is done through a pattern array. The pattern is designed
	 * using zeros and ones to indicate where the items are to be placed.
	 * 
	 * @param game
	 *            : the level whose pickups are placed
	 */
	public LevelSpawner(LevelScreen game) {
		this.game = game;
	}

	/**
	 * Pattern spawning routine
	 * 
	 * @param level
	 *            : 0 to 8, one of the 9 wave layouts
	 */
	public final void spawnWave(int level) {

		// Levels outside 0 to 8 spawn nothing and leave the counters unchanged.
		switch (level) {

		// --------------------------------------------------------- 1
		case 0:
			spawnGrid(blockPattern, 2.7f, 1f, 1.375f, game.random.nextInt(4));
			// warningHeight rises by a fixed step per wave, setting where the next wave starts.
			game.warningHeight += 60;
			// initialSpeed is used as the vertical spawn cursor; each wave ends by snapping it to
			// warningHeight, so the offsets added inside the wave only place this wave's rows.
			game.initialSpeed = game.warningHeight;
			break;

		// --------------------------------------------------------- 2
		case 1:
			spawnGrid(smallGridPattern, 3f, 1f, 0.875f,
					1 + game.random.nextInt(3));
			game.initialSpeed += 6;
			spawnGrid(smallGridPattern, 8f, 1f, 0.875f,
					1 + game.random.nextInt(3));
			game.initialSpeed += 6;
			spawnGrid(smallGridPattern, 3f, 1f, 0.875f,
					1 + game.random.nextInt(3));
			game.warningHeight += 70;
			game.initialSpeed = game.warningHeight;
			break;

		// --------------------------------------------------------- 3
		case 2:
			spawnRow(3f, 0f, 1f, game.random.nextInt(4));
			// Moves the cursor back so the second row starts slightly below the top of the first.
			game.initialSpeed -= 3.2f;
			spawnRow(9f, 0f, 1f, game.random.nextInt(4));
			game.warningHeight += 60;
			game.initialSpeed = game.warningHeight;
			break;

		case 3:
			game.initialSpeed += 2;
			spawnRow(3f, 0f, 0.5f, 1 + game.random.nextInt(3));
			game.initialSpeed += 3;
			spawnRow(8.5f, 0f, 0.5f, 1 + game.random.nextInt(3));
			game.initialSpeed += 3;
			spawnRow(3f, 0f, 0.5f, 1 + game.random.nextInt(3));
			game.warningHeight += 80;
			game.initialSpeed = game.warningHeight;
			break;

		case 4:
			game.initialSpeed += 3f;
			spawnGrid(grid4Pattern, 4.5f, 1f, 1.875f, game.random.nextInt(4));
			game.initialSpeed -= 4f;
			game.warningHeight += 70;
			game.initialSpeed = game.warningHeight;
			break;

		case 5:
			game.initialSpeed += 3;
			spawnGrid(grid6Pattern, 2.7f, 1f, 2.875f, game.random.nextInt(4));
			game.initialSpeed -= 3;
			game.warningHeight += 70;
			game.initialSpeed = game.warningHeight;
			break;

		case 6:
			spawnRow(3f, 1.675f, 0f, game.random.nextInt(4));
			game.initialSpeed += 4;
			spawnRow(3f, 1.675f, 0f, game.random.nextInt(4));
			game.initialSpeed += 4;
			spawnRow(3f, 1.675f, 0f, game.random.nextInt(4));
			game.initialSpeed += 4;
			spawnRow(3f, 1.675f, 0f, game.random.nextInt(4));
			game.warningHeight += 100;
			game.initialSpeed = game.warningHeight;
			break;

		case 7:
			game.initialSpeed += 1f;
			spawnGrid(smallGridPattern, 5f, 1f, 1f, game.random.nextInt(4));
			game.initialSpeed += 6;
			spawnGrid(smallGridPattern, 5f, 1f, 1f, game.random.nextInt(4));
			game.initialSpeed += 6;
			spawnGrid(smallGridPattern, 5f, 1f, 1f, game.random.nextInt(4));
			game.warningHeight += 80;
			game.initialSpeed = game.warningHeight;
			break;

		case 8:
			game.initialSpeed += 3f;
			spawnGrid(ringPattern, 4f, 0.5f, 1.875f, game.random.nextInt(4));
			game.warningHeight += 60;
			game.initialSpeed = game.warningHeight;
			break;

		}
	}

	/**
	 * Grid spawner
	 */
	private void spawnGrid(int[][] pattern, float xx, float gap, float rowHt,
			int brickType) {
		Crate pickup;
		// Pattern rows are placed bottom row first while the cursor climbs, so the array is drawn
		// upright.
		for (int y = pattern.length - 1; y >= 0; y--) { // last pattern row first
			for (int x = 0; x < pattern[y].length; x++) {
				if (pattern[y][x] == 1) {
					// Scans the 40 pooled pickups for the first with active set; that one is
					// claimed by clearing active. If none is free, the cell is skipped without
					// notice.
					for (int i = 0; i < 40; i++) {
						pickup = game.pickups.get(i);
						if (pickup.active) {
							pickup.active = false;
							// Columns are 0.3375 plus gap apart: with gap 1 and xx 2.7, column 2
							// sits at 5.375.
							pickup.position.x = (x * (0.3375f + gap)) + xx;
							pickup.position.y = game.initialSpeed;
							pickup.syncBounds();
							pickup.row = brickType;
							// sizes must follow row, since it is looked up from the brick type
							// just set.
							pickup.sizes = pickup.sizeFor(pickup.row);
							break;
						}
					}
				}
			}
			// The cursor moves up once per pattern row, even for rows with no 1 cells.
			game.initialSpeed += rowHt;
		}
	}

	/**
	 * Row spawner
	 */
	private void spawnRow(float xx, float gap, float space, int brickType) {
		Crate pickup;

		// Only rowPattern's length matters: five pickups per call.
		for (int x = 0; x < rowPattern.length; x++) {
			for (int i = 0; i < 40; i++) {
				pickup = game.pickups.get(i);
				if (pickup.active) {
					pickup.active = false;
					pickup.position.x = (x * gap) + xx;
					pickup.position.y = game.initialSpeed;
					pickup.syncBounds();
					pickup.row = brickType;
					pickup.sizes = pickup.sizeFor(pickup.row);
					// Unlike the grid spawner, bounds here are resized to the first size entry of
					// the brick type.
					pickup.setBounds(pickup.sizes[0][0], pickup.sizes[0][1]);
					// Each placed pickup raises the cursor by 0.875 plus space, so with gap 0 a
					// row becomes a vertical column.
					game.initialSpeed += (0.875 + space);
					break;
				}
			}
		}
	}
}
