/*
 * Checks the one-run items sold by UpgradeScreen: their prices, that the two head starts exclude
 * each other, failure reporting when coins run short, and that bought items apply to the next run
 * and are cleared after it. This state lives in static fields of UpgradeScreen, so start resets
 * purchased and the head-start fields before each test. The first test plays a run through
 * GameScreen2 by stepping frames until a condition holds, with caps so a broken run fails instead
 * of looping forever.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.fendedex.prefs.GameProgress;
import com.game.GameHost;
import com.game.core.objects.Runner;

public class UpgradeScreenTest {
   /**
    * Touch x and the y of each buy button; the matching purchased indexes are 0 to 3 in this
    * order.
    */
   static final float X = 400, HEAD_500 = 520, HEAD_750 = 405, NO_TRESPASS = 290, NO_PENALTY = 175;

   @Before
   public void start() throws Exception {
      GameHost.start();
      Arrays.fill(UpgradeScreen.purchased, false);
      UpgradeScreen.headStartActive = false;
      UpgradeScreen.headStartDistance = 0;
      GameHost.game.setScreen(new UpgradeScreen(GameHost.game));
   }

   @Test
   public void boughtItemsLastTheNextRunOnly() {
      GameProgress.coinCount = 10000;
      GameHost.touch(X, HEAD_500);
      GameHost.touch(X, NO_TRESPASS);
      GameHost.touch(X, NO_PENALTY);
      // Head start 500 costs 3000, no trespass 2500 and no penalty 2000.
      assertEquals(10000 - 3000 - 2500 - 2000, GameProgress.coinCount);
      assertTrue(UpgradeScreen.purchased[0] && UpgradeScreen.purchased[2] && UpgradeScreen.purchased[3]);

      GameHost.game.setScreen(new MenuScreen(GameHost.game));
      // With a head start bought, the run begins with the player in state 7 rising at velocity 80.
      GameHost.touch(170, 430);
      Runner player = ((GameScreen2) GameHost.screen()).gameState.player;
      assertEquals(7, player.state);
      assertEquals(80, player.velocity.y, 0);
      // Steps until the head start ends near 500 (503 within 3), after which the player is in
      // state 5.
      for (int i = 0; i < 600 && UpgradeScreen.headStartActive; i++) {
         GameHost.frame();
      }
      assertFalse(UpgradeScreen.headStartActive);
      assertEquals(503, player.position.y, 3);
      assertEquals(5, player.state);

      // Waits for state 0, then forces a crash and steps until the game leaves GAME_RUNNING, which
      // must clear all four purchases.
      for (int i = 0; i < 300 && player.state != 0; i++) {
         GameHost.frame();
      }
      player.state = 8; // a crash ends the run
      player.acceleration.set(0, -4);
      for (int i = 0; i < 600 && GameScreen2.screenMode == GameScreen2.GAME_RUNNING; i++) {
         GameHost.frame();
      }
      assertEquals(Arrays.asList(false, false, false, false), Arrays.asList(UpgradeScreen.purchased[0],
            UpgradeScreen.purchased[1], UpgradeScreen.purchased[2], UpgradeScreen.purchased[3]));
      // A new game screen starts the player in state 0, so the head start did not carry over.
      assertEquals(0, new GameScreen2(GameHost.game).gameState.player.state);
   }

   @Test
   public void headStartsExcludeEachOtherAndTooFewCoinsIsReported() {
      GameProgress.coinCount = 10000;
      // Head start 750 costs 4000 and sets the distance to 750; while it is active neither head
      // start can be bought, so the coins stay at 6000.
      GameHost.touch(X, HEAD_750);
      assertEquals(6000, GameProgress.coinCount);
      assertTrue(UpgradeScreen.purchased[1] && UpgradeScreen.headStartActive);
      assertEquals(750, UpgradeScreen.headStartDistance, 0);
      GameHost.touch(X, HEAD_500);
      GameHost.touch(X, HEAD_750);
      assertEquals(6000, GameProgress.coinCount);
      assertFalse(UpgradeScreen.purchased[0]);

      GameProgress.coinCount = 1999;
      GameHost.calls.clear();
      GameHost.touch(X, NO_PENALTY);
      assertEquals(Arrays.asList("trackFailure"), GameHost.calls);
      assertEquals(1999, GameProgress.coinCount);
      assertFalse(UpgradeScreen.purchased[3]);

      // Clearing the 750 head start by hand makes HEAD_500 buyable again, so this failure comes
      // from 2999 coins, one short of 3000.
      UpgradeScreen.purchased[1] = UpgradeScreen.headStartActive = false;
      GameProgress.coinCount = 2999;
      GameHost.calls.clear();
      GameHost.touch(X, HEAD_500);
      assertEquals(Arrays.asList("trackFailure"), GameHost.calls);
      assertEquals(2999, GameProgress.coinCount);
      assertFalse(UpgradeScreen.purchased[0] || UpgradeScreen.headStartActive);

      GameProgress.coinCount = 1999; // without a tracker too
      // 1999 is short of both prices, so the count must stay the same.
      GameHost.withoutServices(() -> {
         GameHost.touch(X, HEAD_500);
         GameHost.touch(X, NO_PENALTY);
      });
      assertEquals(1999, GameProgress.coinCount);
   }
}
