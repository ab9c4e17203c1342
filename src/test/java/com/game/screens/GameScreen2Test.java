/*
 * Plays whole runs from the menu through GameScreen2 with GameHost's touches, keys and frames:
 * climbing, steering, scoring, missile and nitro; pause, resume, retry and quit; and a crash that
 * saves progress and walks the results, missions and end menus. setUp resets keys, head start,
 * purchases and mission flags, and play seeds the level's random with 7 so runs spawn alike.
 */
package com.game.screens;

import static com.game.GameHost.*;
import static com.game.screens.GameScreen2.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.fendedex.prefs.GameProgress;
import com.fendedex.prefs.LevelScreen;
import com.game.GameHost;
import com.game.core.objects.Brick;
import com.game.core.objects.Crate;

public class GameScreen2Test {
   @Before
   public void setUp() throws Exception {
      start();
      key(-1);
      UpgradeScreen.headStartActive = false;
      Arrays.fill(UpgradeScreen.purchased, false);
      Arrays.fill(GameProgress.missionFlags, true);
   }

   static GameScreen2 play() {
      game.setScreen(new MenuScreen(game));
      // Touching 170, 430 on the menu opens a GameScreen2, whose random is then replaced with a
      // seeded one.
      touch(170, 430);
      GameScreen2 s = (GameScreen2) screen();
      s.gameState.random = new Random(7);
      return go(s);
   }

   static GameScreen2 go(GameScreen2 s) {
      int n = 0;
      // Waits out the ready countdown, at most 300 frames; it must take over 20 and end running.
      for (; screenMode == GAME_READY && n < 300; n++) {
         frame();
      }
      assertTrue(n > 20);
      assertEquals(GAME_RUNNING, screenMode);
      return s;
   }

   static void press(float x, float y) {
      GameHost.hover(x, y);
      touch(x, y);
   }

   static void coin(LevelScreen g, int i, int row) {
      Crate c = g.collectibles.get(i);
      c.collecting = false;
      c.type = row;
      // Puts the crate half a unit ahead of the player as a live pickup: row 0 pays 2 and row 2
      // pays 5.
      c.position.set(g.player.position.x, g.player.position.y + 0.5f);
      c.syncBounds();
   }

   /** Returns the score and coins of the run's last frame. */
   static int[] crash(LevelScreen g) {
      // With health at 0, a brick set one unit ahead with a 1.4 by 3 box ends the run on contact.
      g.player.healthLevel = 0;
      Brick b = g.vehicles.get(0);
      b.retired = false;
      b.stage = 0;
      b.position.set(g.player.position.x, g.player.position.y + 1);
      b.setBounds(1.4f, 3);
      int[] last = new int[2];
      for (int i = 0; i < 600 && screenMode == GAME_RUNNING; i++) {
         // Recorded before each frame, so the result holds the values as the final running frame
         // began.
         last = new int[] {g.altitudeScore, g.pendingScore};
         frame();
      }
      return last;
   }

   @Test
   public void runClimbsSteersScoresFiresAndBoosts() throws Exception {
      GameScreen2 s = play();
      LevelScreen g = s.gameState;
      float y = g.player.position.y;
      frames(30);
      assertTrue(g.player.position.y > y);
      for (int key : new int[] {Input.Keys.LEFT, Input.Keys.RIGHT}) {
         float x = g.player.position.x;
         key(key);
         frames(3);
         assertEquals(key == Input.Keys.RIGHT, g.player.position.x > x);
      }
      key(-1);

      int score = g.pendingScore;
      coin(g, 0, 0);
      frame();
      coin(g, 1, 2);
      frame();
      assertEquals(score + 2 + 5, g.pendingScore); // a coin, a diamond

      int missiles = g.player.missileCount;
      // The missile button is at world 50, 50; one shot spends a missile, counts on the board, and
      // the missile then climbs.
      press(50, 50);
      assertEquals(missiles - 1, g.player.missileCount);
      assertEquals(1, s.board.missilesFired);
      float m = g.missile.position.y;
      frames(5);
      assertTrue(g.missile.position.y > m);

      int base = g.player.baseSpeed;
      GameHost.hover(440, 60);
      // Only touchDown is sent so nitro stays held over the frames; 739 is world y 60 counted from
      // the top.
      game.touchDown(440, 739, 0, 0);
      frames(5);
      assertEquals(6, g.player.state);
      assertEquals(base + 5, g.player.targetSpeed);
      game.touchUp(440, 739, 0, 0);
      assertEquals(0, g.player.state);
      assertEquals(base, g.player.targetSpeed);
   }

   @Test
   public void pauseResumesRetriesAndQuits() throws Exception {
      GameScreen2 s = play();
      frames(30);
      // Pause sits at world 430, 750; while paused the car keeps still, and on the pause menu x
      // 372 resumes, 229 retries with a new level and 94 quits.
      press(430, 750);
      assertEquals(GAME_PAUSED, screenMode);
      float y = s.gameState.player.position.y;
      frames(10);
      assertEquals(y, s.gameState.player.position.y, 0);
      touch(372, 355);
      assertEquals(GAME_RUNNING, screenMode);
      frames(10);
      assertTrue(s.gameState.player.position.y > y);

      press(430, 750);
      LevelScreen old = s.gameState;
      touch(229, 355);
      assertNotSame(old, s.gameState);
      go(s);
      press(430, 750);
      touch(94, 350);
      assertTrue(screen() instanceof MenuScreen);
   }

   @Test
   public void crashSavesThenResultsMissionsAndEndMenu() throws Exception {
      GameProgress.missionFlags[12] = GameProgress.missionFlags[26] = false; // 12: START CAR 5 TIMES
      GameProgress.carsStarted = 4;
      GameProgress.missionCompleted = GameProgress.maxScore = GameProgress.distanceCovered = 0;
      GameProgress.coinCount = 100;
      GameScreen2 s = play();
      LevelScreen g = s.gameState;
      // Frames run until the board shows a badge, the fifth start completing mission 12.
      for (int i = 0; i < 300 && s.board.completedBadges.isEmpty(); i++) {
         frame();
      }
      coin(g, 0, 0);
      frame();
      int[] last = crash(g);
      LwjglPreferences saved = new LwjglPreferences("actionDriverGamePrefs");
      // Saved coins are the 100 before plus the final frame's pendingScore; max score is its
      // altitude score and distance the player's height.
      assertEquals(100 + last[1], saved.getInteger("CoinCount_status"));
      assertEquals(last[0], saved.getInteger("MaxScore_status"));
      assertEquals((int) g.player.position.y, saved.getInteger("distanceCovered_status"));

      assertEquals(GAME_LEVEL_END, screenMode);
      assertEquals(Arrays.asList("START CAR 5 TIMES"), s.board.completedTexts);
      assertEquals(1, g.mission.column);
      assertEquals("BEGINNER", g.mission.rankNames.rankNames[GameProgress.rankIndex]);
      frames(60); // the badge and star slide in
      // On the results 400, 264 opens the missions list, where 26 now comes first, and 400, 176
      // goes on to the game over menu.
      touch(400, 264);
      assertEquals(GAME_SHOPPING, screenMode);
      assertEquals(26, s.board.activeMissionIds[0]);
      touch(400, 176);
      assertEquals(GAME_OVER, screenMode);

      // On the game over menu 298 retries with a new level, 235, 127 opens the store and 156
      // returns to the menu.
      touch(298, 236);
      assertNotSame(g, s.gameState);
      crash(go(s).gameState); // no mission this time: straight to the missions list
      assertEquals(GAME_SHOPPING, screenMode);
      touch(400, 176);
      touch(235, 127);
      assertTrue(screen() instanceof StoreScreen);

      crash(play().gameState);
      touch(400, 176);
      touch(156, 236);
      assertTrue(screen() instanceof MenuScreen);
   }
}
