/*
 * Walks the stash navigation in one pass, from the menu to the stash and then to the upgrade,
 * store and profile screens and back, checking the screen type after each touch. It also checks
 * that opening the stash is tracked as a screen and that the banner reports only trackEvent 2.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.game.GameHost;

public class StashScreenTest {
   @Before
   public void start() throws Exception {
      GameHost.start();
   }

   @Test
   public void stashLeadsToShopStoreProfileAndMenuAndBannerReports() {
      GameHost.game.setScreen(new MenuScreen(GameHost.game));
      GameHost.touch(235, 360);
      assertTrue(GameHost.screen() instanceof StashScreen);
      assertEquals("trackScreen StashScreen", GameHost.calls.get(GameHost.calls.size() - 1));
      GameHost.touch(127, 418);
      assertTrue(GameHost.screen() instanceof UpgradeScreen);
      // Leaves the upgrade screen; the store check below depends on this landing back on the
      // stash.
      GameHost.touch(55, 630);
      GameHost.touch(127, 176);
      assertTrue(GameHost.screen() instanceof StoreScreen);
      GameHost.touch(455, 725);
      GameHost.touch(350, 176);
      assertTrue(GameHost.screen() instanceof ScoreScreen);
      GameHost.touch(79, 614);
      assertTrue(GameHost.screen() instanceof StashScreen);
      // Clearing first makes the next check exact: the banner touch must log that one event and
      // nothing else.
      GameHost.calls.clear();
      GameHost.touch(240, 50);
      assertEquals(Arrays.asList("trackEvent 2"), GameHost.calls);
      GameHost.touch(79, 614);
      assertTrue(GameHost.screen() instanceof MenuScreen);
   }
}
