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
	public final void spawnWave(int layout) {

		// Levels outside 0 to 8 spawn nothing and leave the counters unchanged.
		switch (layout) {

		// --------------------------------------------------------- 1
		case 0:
			spawnGrid(blockPattern, 2.7f, 1f, 1.375f, game.random.nextInt(4));
			// nextWaveY rises by a fixed step per wave, setting where the next wave starts.
			game.nextWaveY += 60;
			// waveY is the vertical spawn cursor; each wave ends by snapping it to
			// nextWaveY, so the offsets added inside the wave only place this wave's rows.
			game.waveY = game.nextWaveY;
			break;

		// --------------------------------------------------------- 2
		case 1:
			spawnGrid(smallGridPattern, 3f, 1f, 0.875f,
					1 + game.random.nextInt(3));
			game.waveY += 6;
			spawnGrid(smallGridPattern, 8f, 1f, 0.875f,
					1 + game.random.nextInt(3));
			game.waveY += 6;
			spawnGrid(smallGridPattern, 3f, 1f, 0.875f,
					1 + game.random.nextInt(3));
			game.nextWaveY += 70;
			game.waveY = game.nextWaveY;
			break;

		// --------------------------------------------------------- 3
		case 2:
			spawnRow(3f, 0f, 1f, game.random.nextInt(4));
			// Moves the cursor back so the second row starts slightly below the top of the first.
			game.waveY -= 3.2f;
			spawnRow(9f, 0f, 1f, game.random.nextInt(4));
			game.nextWaveY += 60;
			game.waveY = game.nextWaveY;
			break;

		case 3:
			game.waveY += 2;
			spawnRow(3f, 0f, 0.5f, 1 + game.random.nextInt(3));
			game.waveY += 3;
			spawnRow(8.5f, 0f, 0.5f, 1 + game.random.nextInt(3));
			game.waveY += 3;
			spawnRow(3f, 0f, 0.5f, 1 + game.random.nextInt(3));
			game.nextWaveY += 80;
			game.waveY = game.nextWaveY;
			break;

		case 4:
			game.waveY += 3f;
			spawnGrid(grid4Pattern, 4.5f, 1f, 1.875f, game.random.nextInt(4));
			game.waveY -= 4f;
			game.nextWaveY += 70;
			game.waveY = game.nextWaveY;
			break;

		case 5:
			game.waveY += 3;
			spawnGrid(grid6Pattern, 2.7f, 1f, 2.875f, game.random.nextInt(4));
			game.waveY -= 3;
			game.nextWaveY += 70;
			game.waveY = game.nextWaveY;
			break;

		case 6:
			spawnRow(3f, 1.675f, 0f, game.random.nextInt(4));
			game.waveY += 4;
			spawnRow(3f, 1.675f, 0f, game.random.nextInt(4));
			game.waveY += 4;
			spawnRow(3f, 1.675f, 0f, game.random.nextInt(4));
			game.waveY += 4;
			spawnRow(3f, 1.675f, 0f, game.random.nextInt(4));
			game.nextWaveY += 100;
			game.waveY = game.nextWaveY;
			break;

		case 7:
			game.waveY += 1f;
			spawnGrid(smallGridPattern, 5f, 1f, 1f, game.random.nextInt(4));
			game.waveY += 6;
			spawnGrid(smallGridPattern, 5f, 1f, 1f, game.random.nextInt(4));
			game.waveY += 6;
			spawnGrid(smallGridPattern, 5f, 1f, 1f, game.random.nextInt(4));
			game.nextWaveY += 80;
			game.waveY = game.nextWaveY;
			break;

		case 8:
			game.waveY += 3f;
			spawnGrid(ringPattern, 4f, 0.5f, 1.875f, game.random.nextInt(4));
			game.nextWaveY += 60;
			game.waveY = game.nextWaveY;
			break;

		}
	}

	/**
	 * Grid spawner
	 */
	private void spawnGrid(int[][] pattern, float startX, float gap, float rowHeight,
			int coinType) {
		Crate pickup;
		// Pattern rows are placed bottom row first while the cursor climbs, so the array is drawn
		// upright.
		for (int y = pattern.length - 1; y >= 0; y--) { // last pattern row first
			for (int x = 0; x < pattern[y].length; x++) {
				if (pattern[y][x] == 1) {
					// Scans the 40 pooled pickups for the first with retired set; that one is
					// claimed by clearing retired. If none is free, the cell is skipped without
					// notice.
					for (int i = 0; i < 40; i++) {
						pickup = game.collectibles.get(i);
						if (pickup.retired) {
							pickup.retired = false;
							// Columns are 0.3375 plus gap apart: with gap 1 and startX 2.7, column 2
							// sits at 5.375.
							pickup.position.x = (x * (0.3375f + gap)) + startX;
							pickup.position.y = game.waveY;
							pickup.syncBounds();
							pickup.type = coinType;
							// sizes must follow type, since it is looked up from the coin type
							// just set.
							pickup.sizes = pickup.sizeFor(pickup.type);
							break;
						}
					}
				}
			}
			// The cursor moves up once per pattern row, even for rows with no 1 cells.
			game.waveY += rowHeight;
		}
	}

	/**
	 * Row spawner
	 */
	private void spawnRow(float startX, float gap, float space, int coinType) {
		Crate pickup;

		// Only rowPattern's length matters: five pickups per call.
		for (int x = 0; x < rowPattern.length; x++) {
			for (int i = 0; i < 40; i++) {
				pickup = game.collectibles.get(i);
				if (pickup.retired) {
					pickup.retired = false;
					pickup.position.x = (x * gap) + startX;
					pickup.position.y = game.waveY;
					pickup.syncBounds();
					pickup.type = coinType;
					pickup.sizes = pickup.sizeFor(pickup.type);
					// Unlike the grid spawner, bounds here are resized to the first size entry of
					// the coin type.
					pickup.setBounds(pickup.sizes[0][0], pickup.sizes[0][1]);
					// Each placed pickup raises the cursor by 0.875 plus space, so with gap 0 a
					// row becomes a vertical column.
					game.waveY += (0.875 + space);
					break;
				}
			}
		}
	}
}
