/*
 * Builds the 27 mission texts and 8 short summaries used by Board. An index in missionTexts is the
 * mission id that Board switches on. missionSummaries hold the cumulative missions' text without
 * the remaining count, in the order used by ids 1, 4, 7, 10, 12, 16, 18 and 22. Remaining amounts
 * are computed from GameProgress once, when the constructor runs, so the strings are a snapshot.
 */
package com.game.text;

import com.fendedex.prefs.GameProgress;

public final class Popup {
   public String[] missionTexts = new String[27];
   public String[] missionSummaries = new String[8];

   public Popup() {
      this.missionTexts[0] = "TRAVEL 1000m";
      // Example: currencyEarned 1200 gives "EARN  3000$ , 1800$ TO GO"; the count is not clamped
      // and goes to zero or below once the total passes 3000.
      this.missionTexts[1] = "EARN  3000$ , " + (3000 - GameProgress.currencyEarned) + "$ TO GO";
      this.missionTexts[2] = "CRUSH 12 PEDESTRIAN";
      this.missionTexts[3] = "FIRE MISSILE 15 TIMES";
      this.missionTexts[4] = "HIT 50 VEHICLES , " + (50 - GameProgress.vehicleHits) + " TO GO";
      this.missionTexts[5] = "PURCHASE 500m HEADSTART FROM STASH";
      this.missionTexts[6] = "TOAST 12 VEHICLES USING MISSILE";
      this.missionTexts[7] = "TRAVEL 6000m , " + (6000 - GameProgress.distanceTravelled) + "m TO GO";
      this.missionTexts[8] = "BEAT THE SCORE OF 5000";
      this.missionTexts[9] = "ENTER CITY";
      this.missionTexts[10] = "GRAB  AIRSUPPORT 10 TIMES , " + (10 - GameProgress.airsupportGrabs) + " TO GO";
      this.missionTexts[11] = "ENTER FARMHOUSE WITH 450 CURRENCY";
      this.missionTexts[12] = "START CAR 5 TIMES , " + (5 - GameProgress.carsStarted) + " TO GO";
      this.missionTexts[13] = "FINISH A GAME BETWEEN 800-850m";
      this.missionTexts[14] = "EARN  1200$ IN SINGLE GAME";
      this.missionTexts[15] = "PURCHASE NO-TRESPASSING FROM STASH";
      this.missionTexts[16] = "CRUSH 40 PEDESTRIAN , " + (40 - GameProgress.pedestrianKilled) + " TO GO";
      this.missionTexts[17] = "DRIVE 750m WITHOUT CRASHING";
      this.missionTexts[18] = "FIRE MISSILE 50 TIMES , " + (50 - GameProgress.missilesFired) + " TO GO";
      this.missionTexts[19] = "PURCHASE 750m HEADSTART FROM STASH";
      this.missionTexts[20] = "TRAVEL 1000 WITHOUT FIRING MISSILE.";
      this.missionTexts[21] = "HIT 25 VEHICLES IN ONE GAME";
      this.missionTexts[22] = "TOAST 50 VEHICLES USING MISSILE , " + (50 - GameProgress.vehicleMissileKills) + " TO GO";
      this.missionTexts[23] = "EARN  2200$ IN SINGLE GAME";
      this.missionTexts[24] = "BEAT THE SCORE OF 8000";
      this.missionTexts[25] = "FINISH A GAME BETWEEN 1200-1300m";
      // Board.checkMission has no case for id 26, so this text can fill a slot but is never
      // completed there.
      this.missionTexts[26] = "COMPLETE 10 ACHIEVEMENTS";
      this.missionSummaries[0] = "EARN  3000$";
      this.missionSummaries[1] = "HIT 50 VEHICLES";
      this.missionSummaries[2] = "TRAVEL 6000m";
      this.missionSummaries[3] = "GRAB  AIRSUPPORT 10 TIMES";
      this.missionSummaries[4] = "START CAR 5 TIMES";
      this.missionSummaries[5] = "CRUSH 40 PEDESTRIAN";
      this.missionSummaries[6] = "FIRE MISSILE 50 TIMES";
      this.missionSummaries[7] = "TOAST 50 VEHICLES USING MISSILE";
   }
}
