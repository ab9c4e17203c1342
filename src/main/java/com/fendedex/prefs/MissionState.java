/*
 * Plays the badge animation for one completed mission, using the badges and star sprites of the
 * level screen's Board. The constructor fixes missionNumber at 1 and runs layoutSlot to work out
 * the star column and GameProgress.rankIndex. animateIn then runs its sequence once, guarded by
 * pendingAnimation.
 */
package com.fendedex.prefs;

import tween.engine.easing.Easing2;
import com.game.text.HighScores;
import com.albedor.engine.Assets;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import tween.Actions;
import tween.Sequence;

public final class MissionState {
   public int missionNumber;
   public TextureAtlas.AtlasSprite missionSprite;
   public HighScores rankNames;
   public TextureAtlas.AtlasSprite rewardSprite;
   public int column;
   LevelScreen game;
   /**
    * True until animateIn has run; later animateIn calls do nothing.
    */
   boolean pendingAnimation = true;

   /**
    * game must be assigned before layoutSlot(), which reads game.board.
    */
   public MissionState(LevelScreen g) {
      this.game = g;
      this.missionNumber = 1;
      this.layoutSlot();
      this.rankNames = new HighScores();
   }

   /**
    * Needs column in 1..3, which layoutSlot sets only when missionCompleted > 0. The badge is
    * centred on (570, 464) and the star starts on it. The star shrinks to 0.4 and holds 0.3 s,
    * then both slide 480 left together. After 0.6 s the star regrows and moves to x = (column - 1)
    * * 70 + 143, so column 2 ends at x 213, y 332.
    */
   public final void animateIn() {
      if (this.pendingAnimation) {
         this.missionSprite = this.game.board.completedBadges.get(this.missionNumber - 1);
         this.rewardSprite = this.game.board.slotSprites.get(this.column - 1);
         this.missionSprite.setPosition(570 - this.missionSprite.getRegionWidth() / 2, 464 - this.missionSprite.getRegionHeight() / 2);
         this.rewardSprite.setPosition(this.missionSprite.getX(), this.missionSprite.getY());
         Sequence.create().add(Actions.animate(this.rewardSprite, 3, 0.1F).target(0.4F, 0.4F).ease(Easing2.SCALE_CURVE)).hold(0.3F).beginGroup().add(Actions.animate(this.missionSprite, 1, 0.4F).targetRelative(-480.0F, 0.0F)).add(Actions.animate(this.rewardSprite, 1, 0.4F).targetRelative(-480.0F, 0.0F)).endGroup().hold(0.6F).beginGroup().add(Actions.animate(this.rewardSprite, 3, 0.4F).target(1.0F, 1.0F)).add(Actions.animate(this.rewardSprite, 1, 0.4F).target((this.column - 1) * 70 + 143, 332.0F)).endGroup()
               .addTo(this.game.assets).setListener(this.game.onSequenceEnd);
         this.pendingAnimation = false;
         Assets.playSound(Assets.missionCompleteSound, 0.8F);
      }

   }

   /**
    * missionCompleted minus this run's badge count is the number of completions from earlier runs,
    * and missionNumber counts on from there. column wraps into 1..3 by mapping remainder 0 to 3.
    */
   final void layoutSlot() {
      // Example: missionCompleted 5, 2 badges, missionNumber 1: 5 - 2 + 1 = 4 > 0. rankIndex
      // = (5 - 2 + 0) / 3 = 1, and column = 4 % 3 = 1.
      if (GameProgress.missionCompleted - this.game.board.completedBadges.size() + this.missionNumber > 0) {
         GameProgress.rankIndex = (GameProgress.missionCompleted - this.game.board.completedBadges.size() + (this.missionNumber - 1)) / 3;
      }

      if (GameProgress.missionCompleted > 0) {
         this.column = (GameProgress.missionCompleted - this.game.board.completedBadges.size() + this.missionNumber) % 3;
         if (this.column == 0) {
            this.column = 3;
         }
      }

   }
}
