package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.albedor.engine.Assets;
import com.game.screens.MenuScreen;

public class StartTest {
   @Test
   public void logoThenLoadingThenMenuWithAssetsFilled() throws Exception {
      long start = System.currentTimeMillis();
      GameHost.start();
      assertTrue(GameHost.screen() instanceof MenuScreen);
      assertTrue(System.currentTimeMillis() - start >= 7800);
      assertNotNull(Assets.missionFont);
      assertNotNull(Assets.carCrashSound);
      assertNotNull(Assets.menuMusic);
      assertEquals("trackScreen MenuScreen", GameHost.calls.get(GameHost.calls.size() - 1));
   }
}
