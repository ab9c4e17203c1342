/*
 * Checks the wave spawner on a fresh LevelScreen per case: how many pickups each wave places, how
 * far it raises nextWaveY and waveY from 50, and where the pickups of waves 0 and 2 land.
 * GameHost.start must run first so the game that the screen needs exists.
 */
package com.albedor.engine;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.fendedex.prefs.Board;
import com.fendedex.prefs.LevelScreen;
import com.game.GameHost;
import com.game.core.objects.Crate;

public class LevelSpawnerTest {
   @Before
   public void setUp() throws Exception {
      GameHost.start();
   }

   static LevelScreen level() {
      return new LevelScreen(GameHost.game, new Board());
   }

   /**
    * Counts the crates left unretired, which the test takes as the pickups a wave placed.
    */
   static int taken(LevelScreen l) {
      int n = 0;
      for (Crate c : l.collectibles) {
         n += c.retired ? 0 : 1;
      }
      return n;
   }

   static void at(Crate c, float x, float y) {
      assertEquals(x, c.position.x, 1e-4);
      assertEquals(y, c.position.y, 1e-4);
   }

   @Test
   public void eachWaveTakesItsPickupsAndRaisesTheCursor() {
      int[] counts = {16, 12, 10, 15, 28, 36, 20, 12, 20}, steps = {60, 70, 60, 80, 70, 70, 100, 80, 60};
      // Waves -1 and 9 lie outside the nine patterns, so nothing is placed and both cursors stay
      // at 50; wave 0, by contrast, places 16 and moves both to 110.
      for (int wave = -1; wave <= 9; wave++) {
         LevelScreen l = level();
         l.spawner.spawnWave(wave);
         boolean known = wave >= 0 && wave < 9;
         assertEquals(known ? counts[wave] : 0, taken(l));
         assertEquals(50 + (known ? steps[wave] : 0), l.nextWaveY);
         assertEquals(known ? l.nextWaveY : 50, l.waveY, 0);
      }
   }

   @Test
   public void gridsArePlacedUprightAndRowsStackUpward() {
      LevelScreen l = level();
      l.spawner.spawnWave(0); // blockPattern from y 50, bottom row first
      List<Crate> p = l.collectibles;
      at(p.get(0), 5.375f, 50);
      at(p.get(6), 2.7f, 54.125f);
      at(p.get(11), 9.3875f, 54.125f);
      at(p.get(15), 6.7125f, 56.875f);
      // All sixteen crates of wave 0 share one type.
      for (int i = 1; i < 16; i++) {
         assertEquals(p.get(0).type, p.get(i).type);
      }
      l = level();
      l.spawner.spawnWave(2); // two rows of five going up; the second starts 3.2 lower
      p = l.collectibles;
      at(p.get(4), 3, 57.5f);
      at(p.get(5), 9, 56.175f);
      assertEquals(p.get(5).type == 0 ? 1.25f : 1.375f, p.get(5).bounds.width, 0);
   }
}
