/*
 * Checks the store screen's car carousel and upgrade boxes: sliding with edge touches, buying then
 * selecting cars, buying upgrade levels, and the price and cost digits shown. It also checks that
 * too few coins change nothing and report trackFailure. Each test starts with only car 0 unlocked
 * and selected and all three upgrade levels at zero, since the store reads that shared
 * GameProgress state. slide waits 20 frames so the carousel settles before the next touch.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.albedor.engine.Assets;
import com.badlogic.gdx.Gdx;
import com.fendedex.prefs.GameProgress;
import com.game.GameHost;

public class StoreScreenTest {
   StoreScreen store;

   @Before
   public void start() throws Exception {
      GameHost.start();
      // Five cars and three boxes; the tests buy cars 1 to 4 and levels in boxes 0 to 2.
      GameProgress.carUnlocked = new boolean[] {true, false, false, false, false};
      GameProgress.selectedCar = 0;
      GameProgress.upgradeLevels = new int[3];
      GameHost.game.setScreen(store = new StoreScreen(GameHost.game));
   }

   static void slide(float x, float y) {
      GameHost.touch(x, y);
      GameHost.frames(20);
   }

   static void buyCar() {
      GameHost.touch(325, 320);
   }

   static void buyUpgrade() {
      GameHost.touch(297, 125);
   }

   /**
    * Joins the digits most significant first, so {7, 5, 0, 0} reads 7500.
    */
   static int shown(int[] digits) {
      int value = 0;
      for (int d : digits) {
         value = value * 10 + d;
      }
      return value;
   }

   @Test
   public void slidesCarsBuysAndSelectsThemAndBuysUpgradeLevels() {
      GameProgress.coinCount = 20000;
      // A right-edge touch brings car 1 to x 0; the first buy unlocks it for 10000 and saves
      // car1_status, and a second buy on an owned car selects it.
      slide(460, 450);
      assertEquals(0, Assets.heroCars[1].getX(), 0.01);
      buyCar();
      assertTrue(GameProgress.carUnlocked[1]);
      assertEquals(10000, GameProgress.coinCount);
      assertTrue(Gdx.app.getPreferences("actionDriverGamePrefs").getBoolean("car1_status"));
      buyCar();
      assertEquals(1, GameProgress.selectedCar);
      slide(20, 450);
      assertEquals(0, Assets.heroCars[0].getX(), 0.01);
      buyCar();
      assertEquals(0, GameProgress.selectedCar);

      // The upgrade carousel starts on box 1, so the first buy raises level 1; after a slide
      // right, box 2 also costs 750 at level 0, leaving 10000 - 750 - 750.
      buyUpgrade();
      assertEquals(1, GameProgress.upgradeLevels[1]);
      slide(460, 115);
      assertEquals(90, Assets.upgradeBoxes[2].getX(), 0.01);
      buyUpgrade();
      assertEquals(Arrays.toString(new int[] {0, 1, 1}), Arrays.toString(GameProgress.upgradeLevels));
      assertEquals(10000 - 750 - 750, GameProgress.coinCount);
   }

   @Test
   public void carPricesAndUpgradeCostsAndTooFewCoinsChangesNothing() {
      // Each price and level cost is tried one coin short and then exact, so every successful buy
      // must leave zero coins.
      int[] prices = {10000, 7500, 5000, 10000};
      int[][] costs = {{500, 750, 1000, 1500, 2500}, {750, 1000, 1500, 3000, 4000}, {750, 1000, 1500, 3000, 4000}};
      for (int car = 1; car <= 4; car++) {
         slide(460, 450);
         assertEquals(prices[car - 1], shown(store.priceDigits));
         GameProgress.coinCount = prices[car - 1] - 1;
         GameHost.calls.clear();
         buyCar();
         assertEquals(Arrays.asList("trackFailure"), GameHost.calls);
         assertFalse(GameProgress.carUnlocked[car]);
         GameProgress.coinCount = prices[car - 1];
         buyCar();
         assertTrue(GameProgress.carUnlocked[car]);
         assertEquals(0, GameProgress.coinCount);
      }
      // A left slide from the starting box reaches box 0 before the loop walks right.
      slide(20, 115);
      for (int box = 0; box < 3; box++) {
         if (box > 0) {
            slide(460, 115);
         }
         for (int level = 0; level < 5; level++) {
            assertEquals(costs[box][level], shown(store.costDigits));
            GameProgress.coinCount = costs[box][level] - 1;
            GameHost.calls.clear();
            buyUpgrade();
            assertEquals(Arrays.asList("trackFailure"), GameHost.calls);
            assertEquals(level, GameProgress.upgradeLevels[box]);
            GameProgress.coinCount = costs[box][level];
            buyUpgrade();
            assertEquals(level + 1, GameProgress.upgradeLevels[box]);
            assertEquals(0, GameProgress.coinCount);
         }
         // At level 5 a box is full: even 99999 coins buy nothing and nothing is charged.
         GameProgress.coinCount = 99999;
         buyUpgrade();
         assertEquals(5, GameProgress.upgradeLevels[box]);
         assertEquals(99999, GameProgress.coinCount);
      }

      GameProgress.carUnlocked[4] = false; // a failed buy without a tracker changes nothing either
      GameProgress.coinCount = 0;
      GameHost.withoutServices(() -> {
         buyUpgrade();
         buyCar();
      });
      assertFalse(GameProgress.carUnlocked[4]);
      assertEquals(5, GameProgress.upgradeLevels[2]);
   }
}
