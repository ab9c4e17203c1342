/*
 * Drives the main menu through GameHost touches and frame steps and checks what each touch does:
 * the sound toggle is saved to preferences at once, the mission board and rate pop-up slide in and
 * out, the bottom-left corner switches the services, and the help screen has two pages. Each test
 * starts from a fresh MenuScreen set by freshMenu. It reads sprite positions back from the shared
 * Assets and checks service calls through the last entry of GameHost.calls. Touch coordinates are
 * fixed points on the menu layout, so moving a button means updating them here.
 */
package com.game.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.albedor.engine.Assets;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Analytics;
import com.game.GameHost;
import com.fendedex.prefs.GameProgress;

public class MenuScreenTest {
   /**
    * Replaced before each test, and again in the mission test, so assertions on board and flags
    * read the screen currently shown.
    */
   MenuScreen menu;

   @Before
   public void freshMenu() throws Exception {
      GameHost.start();
      GameHost.game.setScreen(menu = new MenuScreen(GameHost.game));
   }

   /**
    * Reads the newest entry of GameHost.calls, and throws an index error if no call has been
    * recorded yet.
    */
   static String lastCall() {
      return GameHost.calls.get(GameHost.calls.size() - 1);
   }

   /**
    * Zero tolerance, so a slide must finish exactly on its end position within the frames a test
    * steps.
    */
   static void at(Sprite s, float x, float y) {
      assertEquals(x, s.getX(), 0);
      assertEquals(y, s.getY(), 0);
   }

   /**
    * The default is the opposite of the in-memory flag, so an unwritten key makes the check fail
    * instead of passing by chance.
    */
   static boolean savedMusic() {
      return new LwjglPreferences("actionDriverGamePrefs").getBoolean("music_status", !GameProgress.musicOn);
   }

   @Test
   public void soundToggleIsSavedAtOnce() {
      GameProgress.musicOn = true;
      GameHost.touch(422, 265);
      assertFalse(GameProgress.musicOn);
      assertFalse(savedMusic());
      GameHost.touch(422, 265);
      assertTrue(GameProgress.musicOn);
      assertTrue(savedMusic());
   }

   @Test
   public void missionBoardSlidesOpenAndShutWithTheThreeCurrentMissions() {
      // Flags are restored right after the screen is built, because the board picks its missions
      // at construction and GameProgress is shared with other tests.
      boolean[] flags = GameProgress.missionFlags.clone();
      Arrays.fill(GameProgress.missionFlags, true);
      // With every mission done except 3 and 5, the board lists those two plus a slot with no
      // mission, whose icon is the default one.
      GameProgress.missionFlags[3] = GameProgress.missionFlags[5] = false;
      GameHost.game.setScreen(menu = new MenuScreen(GameHost.game));
      System.arraycopy(flags, 0, GameProgress.missionFlags, 0, flags.length);
      assertArrayEquals(new String[] {"FIRE MISSILE 15 TIMES", "PURCHASE 500m HEADSTART FROM STASH",
            "NO NEW MISSION AVAILABLE"}, menu.board.activeMissionTexts);
      assertNotSame(Assets.defaultIcon, menu.board.activeMissionIcons[0]);
      assertNotSame(Assets.defaultIcon, menu.board.activeMissionIcons[1]);
      assertSame(Assets.defaultIcon, menu.board.activeMissionIcons[2]);

      // Eight frames move the board from x 268 to 0 and both arrows from 450 to 182, a shift of
      // 268 each.
      GameHost.touch(455, 100);
      GameHost.frames(8);
      at(Assets.missionBoard, 0, -20);
      at(Assets.arrowOnMission, 182, 168);
      at(Assets.arrowOnMissionAlt, 182, 18);
      assertTrue(menu.boardOpen);
      // While the board is open a touch on play only shuts it.
      GameHost.touch(174, 431);
      GameHost.frames(8);
      assertSame(menu, GameHost.screen());
      at(Assets.missionBoard, 268, -20);
      at(Assets.arrowOnMission, 450, 168);
      at(Assets.arrowOnMissionAlt, 450, 18);
      assertFalse(menu.boardOpen);
   }

   @Test
   public void ratePopUpSlidesInReportsItsButtonsAndSlidesOut() {
      GameHost.touch(425, 360);
      GameHost.frames(20);
      at(Assets.rateAppPopUp, 0, 0);
      GameHost.touch(149, 500);
      assertEquals("onPopUpButton 1", lastCall());
      GameHost.touch(338, 500);
      assertEquals("onPopUpButton 0", lastCall());
      GameHost.touch(53, 566);
      GameHost.frames(20);
      at(Assets.rateAppPopUp, 480, 0);
      assertFalse(menu.popUpOpen || menu.boardOpen);
      assertSame(menu, GameHost.screen());
   }

   @Test
   public void bottomLeftCornerSwitchesTheServicesOnAndOff() {
      // Compares against the state before the test, so it passes whichever way the services start;
      // two touches must bring it back there.
      boolean active = Analytics.context.isActive();
      GameHost.touch(60, 60);
      assertEquals(active ? "deactivate" : "activate", lastCall());
      GameHost.touch(60, 60);
      assertEquals(active ? "activate" : "deactivate", lastCall());
      assertEquals(active, Analytics.context.isActive());
   }

   @Test
   public void helpPagesSlideWithTheArrowsAndCloseReturnsToTheMenu() {
      GameHost.touch(224, 135);
      assertTrue(GameHost.screen() instanceof HelpScreen);
      assertEquals("trackScreen Help Screen", lastCall());
      // The left arrow on the first page leaves it at 0, while the right arrow moves both pages
      // 480 to the left.
      GameHost.touch(20, 115);
      GameHost.frames(20);
      at(Assets.helpPage, 0, 0);
      GameHost.touch(460, 115);
      GameHost.frames(20);
      at(Assets.helpPage, -480, 0);
      at(Assets.helpPageAlt, 0, 0);
      // There is no third page.
      GameHost.touch(460, 115);
      GameHost.frames(20);
      at(Assets.helpPageAlt, 0, 0);
      GameHost.touch(20, 115);
      GameHost.frames(20);
      at(Assets.helpPage, 0, 0);
      at(Assets.helpPageAlt, 480, 0);
      // The close touch only needs to reach some MenuScreen, not the same instance.
      GameHost.touch(455, 725);
      assertTrue(GameHost.screen() instanceof MenuScreen);
   }
}
