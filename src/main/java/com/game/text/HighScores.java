/*
 * Fixed table of nine rank titles, filled in array order 0 to 8 by the constructor.
 */
package com.game.text;

public final class HighScores {
   public String[] rankNames = new String[9];

   public HighScores() {
      this.rankNames[0] = "BEGINNER";
      this.rankNames[1] = "LEARNER";
      this.rankNames[2] = "AMATEUR";
      this.rankNames[3] = "GRADUATE";
      this.rankNames[4] = "SKILLED";
      this.rankNames[5] = "PROFESSIONAL";
      this.rankNames[6] = "HOT SHOT";
      this.rankNames[7] = "WIZARD";
      this.rankNames[8] = "ACTION DRIVER";
   }
}
