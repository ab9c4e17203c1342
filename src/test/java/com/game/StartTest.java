/*
 * Checks the first start: the logo and loading screens take at least 7.8 s, their 2.8 and 5 s
 * waits, the first two recorded service calls track the screens in order, and assets are loaded.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.albedor.engine.Assets;

public class StartTest {
   @Test
   public void logoThenLoadingThenMenuWithAssetsFilled() throws Exception {
      GameHost.start();
      assertTrue(GameHost.startMillis >= 7800);
      assertEquals(Arrays.asList("trackScreen Game Screen", "trackScreen MenuScreen"), GameHost.calls.subList(0, 2));
      assertNotNull(Assets.missionFont);
      assertNotNull(Assets.carCrashSound);
      assertNotNull(Assets.menuMusic);
   }
}
