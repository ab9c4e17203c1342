/*
 * Builds nine label and value strings for a statistics display, where index i of statLabels pairs
 * with index i of statValues. Values are read from GameProgress once in the constructor and do not
 * follow later changes.
 */
package com.game.text;

import com.fendedex.prefs.GameProgress;

public final class ScoreRows {
   public String[] statLabels = new String[9];
   public String[] statValues = new String[9];

   public ScoreRows() {
      this.statLabels[0] = "BEST SCORE";
      this.statLabels[1] = "DIAMONDS COLLECTED";
      this.statLabels[2] = "COINS COLLECTED";
      this.statLabels[3] = "VEHICLES DESTROYED";
      this.statLabels[4] = "GAME PLAYED";
      this.statLabels[5] = "DISTANCE COVERED";
      this.statLabels[6] = "CURRENCY COLLECTED";
      this.statLabels[7] = "MISSIONS COMPLETED";
      this.statLabels[8] = "CURRENCY SPENT";
      this.statValues[0] = "" + GameProgress.maxScore;
      this.statValues[1] = GameProgress.diamondsCollected + " DIAMONDS";
      this.statValues[2] = GameProgress.coinsCollected + " COINS";
      this.statValues[3] = GameProgress.vehiclesDestroyed + " VEHICLES";
      this.statValues[4] = GameProgress.gamesPlayed + " TIMES";
      this.statValues[5] = GameProgress.distanceCovered + " M";
      this.statValues[6] = GameProgress.currencyCollected + " $";
      this.statValues[7] = GameProgress.missionCompleted + " MISSIONS";
      // Java evaluates left to right, so the subtraction runs before the concatenation: 900
      // collected and coinCount 300 give "600 $".
      this.statValues[8] = GameProgress.currencyCollected - GameProgress.coinCount + " $";
   }
}
