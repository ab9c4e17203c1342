/*
 * Checks the profile screen that ScoreScreen builds from GameProgress counters: the text of each
 * stat row and how the number of completed missions maps to a rank name and a star count. profile
 * sets the mission count, shows a new screen and runs one frame before handing it back, so every
 * value is read after the first frame.
 */
package com.game.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.fendedex.prefs.GameProgress;
import com.game.GameHost;

public class ScoreScreenTest {
   @Before
   public void start() throws Exception {
      GameHost.start();
   }

   static ScoreScreen profile(int missionsCompleted) {
      GameProgress.missionCompleted = missionsCompleted;
      GameHost.game.setScreen(new ScoreScreen(GameHost.game));
      GameHost.frame();
      return (ScoreScreen) GameHost.screen();
   }

   @Test
   public void profileShowsStatsRowsRankAndStars() {
      GameProgress.maxScore = 1234;
      GameProgress.diamondsCollected = 5;
      GameProgress.coinsCollected = 40;
      GameProgress.vehiclesDestroyed = 3;
      GameProgress.gamesPlayed = 7;
      GameProgress.distanceCovered = 900;
      GameProgress.currencyCollected = 5000;
      GameProgress.coinCount = 1200;
      ScoreScreen s = profile(7);
      // The last row, 3800 $, equals 5000 - 1200 from the currency and coin values set above.
      assertArrayEquals(new String[] {"1234", "5 DIAMONDS", "40 COINS", "3 VEHICLES", "7 TIMES", "900 M",
            "5000 $", "7 MISSIONS", "3800 $"}, s.scoreRows.statValues);
      assertEquals("AMATEUR", s.highScores.rankNames[s.rankIndex]);
      assertEquals(1, s.starCount);
   }

   @Test
   public void rankAndStarsFollowTheCompletedMissionsThreeAPage() {
      // Ranks change every three missions: 0 to 3 give BEGINNER with 0 to 3 stars, 4 starts
      // LEARNER at one star and 6 reaches three, and 25 and 27 fall in ACTION DRIVER.
      String[] ranks = {"BEGINNER", "BEGINNER", "BEGINNER", "BEGINNER", "LEARNER", "LEARNER", "ACTION DRIVER", "ACTION DRIVER"};
      int[] missions = {0, 1, 2, 3, 4, 6, 25, 27};
      int[] stars = {0, 1, 2, 3, 1, 3, 1, 3};
      for (int i = 0; i < missions.length; i++) {
         ScoreScreen s = profile(missions[i]);
         assertEquals(ranks[i], s.highScores.rankNames[s.rankIndex]);
         assertEquals(stars[i], s.starCount);
      }
   }
}
