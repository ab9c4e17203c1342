/*
 * Feeds keys and touches straight into the Analytics game GameHost started: back leaves help for
 * the menu and, from the menu, pauses; touches reach the missile, nitro and pause buttons of a
 * running GameScreen2.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.fendedex.prefs.LevelScreen;
import com.game.screens.GameScreen2;
import com.game.screens.HelpScreen;
import com.game.screens.MenuScreen;
import com.game.screens.UpgradeScreen;

public class AnalyticsTest {
   Analytics game;

   @Before
   public void start() throws Exception {
      game = GameHost.start();
   }

   @Test
   public void backKeyPausesTheCurrentScreen() {
      game.setScreen(new HelpScreen(game));
      game.keyDown(Input.Keys.LEFT);
      assertTrue(game.screen instanceof HelpScreen);
      game.keyDown(Input.Keys.BACK);
      assertTrue(game.screen instanceof MenuScreen);
      game.keyDown(Input.Keys.BACK);
      // The pause shows as onPause, the last call the stubbed services recorded.
      assertEquals("onPause", GameHost.calls.get(GameHost.calls.size() - 1));
   }

   @Test
   public void touchDownAndUpReachTheRunsMissileNitroAndPauseButtons() throws Exception {
      UpgradeScreen.headStartActive = false;
      GameScreen2 run = new GameScreen2(game);
      game.setScreen(run);
      for (int i = 0; i < 150 && GameScreen2.screenMode != GameScreen2.GAME_RUNNING; i++) {
         GameHost.frame();
      }
      // The level is read by reflection, as gameState is not visible from this package.
      Field f = GameScreen2.class.getDeclaredField("gameState");
      f.setAccessible(true);
      LevelScreen level = (LevelScreen) f.get(run);
      level.missile.ready = true;
      int missiles = level.player.missileCount;

      // Each hover frame moves the pointer over the button in world coordinates; touchDown takes
      // screen coordinates with y from the top, so 744 is 799 less 55.
      GameHost.hover(55, 55);
      game.touchDown(55, 744, 0, 0);
      assertEquals(missiles - 1, level.player.missileCount);
      assertFalse(level.missile.ready);
      GameHost.hover(440, 60);
      game.touchDown(440, 739, 0, 0);
      // Nitro holds state 6 while touched and drops back to 0 on release.
      assertEquals(6, level.player.state);
      game.touchUp(440, 739, 0, 0);
      assertEquals(0, level.player.state);
      GameHost.hover(430, 750);
      game.touchDown(430, 49, 0, 0);
      assertEquals(GameScreen2.GAME_PAUSED, GameScreen2.screenMode);
   }
}
