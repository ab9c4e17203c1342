/*
 * Drives missions and end-of-run bookkeeping of LevelScreen and Board through frames on GameHost's
 * stubbed game. setUp clears head start and purchases, marks every mission flag done and zeroes
 * missionCompleted, so each test opens only the missions it names. The tests check a mission
 * finished, shown and saved in a run, cumulative against single-run missions, and the score
 * penalty and counters flushed when a run ends.
 */
package com.fendedex.prefs;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.albedor.engine.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.game.GameHost;
import com.game.core.objects.Walker;
import com.game.screens.UpgradeScreen;
import com.game.text.Popup;
import com.game.text.ScoreRows;

public class BoardTest {
   @Before
   public void setUp() throws Exception {
      GameHost.start();
      UpgradeScreen.headStartActive = false;
      Arrays.fill(UpgradeScreen.purchased, false);
      Arrays.fill(GameProgress.missionFlags, true);
      GameProgress.missionCompleted = 0;
   }

   /**
    * Flags are cleared before the Board is built, so it starts with the listed missions open.
    */
   static LevelScreen level(int... open) {
      for (int id : open) {
         GameProgress.missionFlags[id] = false;
      }
      return new LevelScreen(GameHost.game, new Board());
   }

   /** One frame of a run, as GameScreen2 runs it. */
   static void frame(LevelScreen l) {
      l.assets.update(1 / 30f);
      l.update(1 / 30f, 0);
   }

   /** Crashed as takeHit leaves it, and stopped: the run ends. */
   static void end(LevelScreen l) {
      l.player.state = 8;
      l.player.acceleration.set(0, -4);
      l.player.velocity.y = 0;
      frame(l);
   }

   @Test
   public void missionDoneInARunShowsInTheHudAndIsSaved() {
      // Four starts already recorded plus the carStarts bump below make five, the count mission 12
      // asks for.
      GameProgress.carsStarted = 4;
      LevelScreen l = level(12, 25, 26);
      l.board.carStarts++;
      for (int i = 0; i < 200; i++) {
         l.assets.update(0.05f); // other tests' message box slides end first
      }
      Assets.missionCompleteGameplay.setPosition(0, 76);
      // Clears mission 12's saved status first, so a true read after the run can only come from
      // this run.
      Gdx.app.getPreferences("actionDriverGamePrefs").putBoolean("acionDrivePrefs_Completed_status12", false);
      for (int i = 0; i < 300 && !GameProgress.missionFlags[12]; i++) {
         frame(l);
      }
      assertEquals(1, GameProgress.missionCompleted);
      assertEquals("START CAR 5 TIMES", l.statusText);
      for (int i = 0; i < 45; i++) {
         frame(l);
      }
      assertEquals(0, Assets.missionCompleteGameplay.getY(), 0.01);
      end(l);
      // A new LwjglPreferences reads the file afresh, so the value must have been written out, not
      // only held in the cached object.
      assertTrue(new LwjglPreferences("actionDriverGamePrefs").getBoolean("acionDrivePrefs_Completed_status12"));
      assertEquals(25, new Board().activeMissionIds[0]);
   }

   @Test
   public void cumulativeAndSingleRunMissionsCompleteOnce() {
      GameProgress.currencyEarned = 2500;
      LevelScreen l = level(1, 14, 23);
      Board b = l.board;
      // 499 falls short of both: 2500 plus 499 is 2999, under mission 1's 3000, and under mission
      // 14's 1200; at 1200 both pass, and a second check completes neither again.
      l.pendingScore = 499;
      b.checkMission(1, l);
      b.checkMission(14, l);
      assertFalse(GameProgress.missionFlags[1] || GameProgress.missionFlags[14]);
      l.pendingScore = 1200;
      for (int i = 0; i < 2; i++) {
         b.checkMission(1, l);
         b.checkMission(14, l);
      }
      assertEquals(2, GameProgress.missionCompleted);
      assertEquals(Arrays.asList("EARN  3000$", "EARN  1200$ IN SINGLE GAME"), b.completedTexts);
      assertEquals("EARN  1200$ IN SINGLE GAME", l.statusText);
      b.assignMissions(new Popup());
      assertEquals(23, b.activeMissionIds[0]);
      assertEquals("NO NEW MISSION AVAILABLE", b.activeMissionTexts[1]);
   }

   static void pedestrian(LevelScreen l, int i) {
      Walker w = l.pedestrians.get(i);
      w.position.set(l.player.position);
      w.setBounds(1.55f, 1.8f);
      w.stage = 0;
   }

   @Test
   public void penaltyScoreAndEndOfRunCountersOnce() {
      GameProgress.currencyEarned = GameProgress.pedestrianKilled = GameProgress.missilesFired = 0;
      GameProgress.currencyCollected = 1000;
      GameProgress.coinCount = 300;
      LevelScreen l = level(1, 16, 18);
      l.player.position.y = 20;
      l.board.missilesFired = 3;
      l.diamonds = 10;
      l.coins = 5;
      pedestrian(l, 0);
      frame(l);
      // Ten diamonds at 5 and five coins at 2 make 60, less 20 for the hit pedestrian.
      assertEquals(10 * 5 + 5 * 2 - 20, l.pendingScore);
      assertEquals((int) (l.player.position.y + 2 * 40), l.altitudeScore);
      // A penalty above the 60 earned floors the score at 0 instead of going negative.
      l.penalty = 61;
      frame(l);
      assertEquals(0, l.pendingScore);
      l.penalty = 20;
      UpgradeScreen.purchased[3] = true;
      pedestrian(l, 1);
      // With upgrade 3 bought the second kill still counts but the penalty stays at 20, so the
      // score is 60 less 20.
      frame(l);
      assertEquals(40, l.pendingScore);
      assertEquals(2, l.board.pedestrianKills);

      String spent = new ScoreRows().statValues[8];
      GameProgress.pendingCount = 1; // this run's end flushes the tracker, here none
      GameHost.withoutServices(() -> end(l));
      assertEquals(0, GameProgress.pendingCount);
      // Each counter grows once at the end: coins 300 plus the run's 40, and the 40 earned, 2
      // kills and 3 missiles.
      assertEquals(340, GameProgress.coinCount);
      assertEquals(40, GameProgress.currencyEarned);
      assertEquals(2, GameProgress.pedestrianKilled);
      assertEquals(3, GameProgress.missilesFired);
      assertEquals(spent, new ScoreRows().statValues[8]);
   }
}
