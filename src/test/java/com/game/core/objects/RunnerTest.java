/*
 * Tests the Runner's power-ups on a fresh LevelScreen with upgrade levels at 0 and no head start:
 * how long each of three types lasts per upgrade level and the speed it adds, then that each
 * expires into its next state and that trigger 3 brings the helicopter.
 */
package com.game.core.objects;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.fendedex.prefs.Board;
import com.fendedex.prefs.GameProgress;
import com.fendedex.prefs.LevelScreen;
import com.game.GameHost;
import com.game.screens.UpgradeScreen;

public class RunnerTest {
   @Before
   public void setUp() throws Exception {
      GameHost.start();
      UpgradeScreen.headStartActive = false;
      Arrays.fill(GameProgress.upgradeLevels, 0);
   }

   @Test
   public void powerUpsLastLongerByUpgradeLevel() {
      // Rows are types, columns upgrade levels 0 to 4: type 0 at level 2 lasts 4200 ms and adds 3
      // to the base speed.
      long[][] ms = {{3500, 4000, 4200, 4500, 5000}, {2500, 3000, 3200, 3500, 4000}, {2500, 3000, 3200, 3500, 4000}};
      int[] speedUp = {3, 8, 8};
      Runner r = new LevelScreen(GameHost.game, new Board()).player;
      for (int type = 0; type < 3; type++) {
         for (int level = 0; level < 5; level++) {
            GameProgress.upgradeLevels[type] = level;
            r.trigger(type);
            assertEquals(ms[type][level], r.stateDuration);
            assertEquals(type + 1, r.state);
            assertEquals(r.baseSpeed + speedUp[type], r.targetSpeed);
         }
      }
   }

   @Test
   public void powerUpsRunOutAndAirSupportComes() {
      LevelScreen l = new LevelScreen(GameHost.game, new Board());
      l.onSequenceEnd = null; // its sequence would end after this test
      Runner r = l.player;
      assertEquals(2.9f, l.powerUp.sizes[0][1], 0); // the first power-up, variant 1
      int[] then = {5, 5, 4};
      for (int type = 0; type < 3; type++) {
         r.trigger(type);
         r.update(1 / 30f);
         assertEquals(type + 1, r.state);
         // Moving the start time back past the duration expires the power-up on the next update:
         // types 0 and 1 go to state 5, type 2 to 4.
         r.stateStartTime -= r.stateDuration + 1;
         r.update(1 / 30f);
         assertEquals(then[type], r.state);
      }
      r.trigger(3);
      assertEquals(1, l.board.airSupportUses);
      assertTrue(l.helicopter.active);
      assertEquals(Chaser.STATE_LEAVE, l.helicopter.state);
   }
}
