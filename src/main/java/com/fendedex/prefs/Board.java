/*
 * Tracks up to three active missions for a run and awards them when per-run counters or saved
 * totals in GameProgress reach a threshold. The constructor fills the three slots through
 * assignMissions from the first incomplete flags in GameProgress.missionFlags. checkMission tests
 * one mission id against the level screen and this board's counters, and calls completeMission
 * when the condition holds. completeMission sets the flag, counts the completion and appends the
 * badge and text in completion order, which MissionState later reads by index. Nothing in this
 * class increments the public counters; it only compares them.
 */
package com.fendedex.prefs;

import com.game.text.HighScores;
import com.game.text.Popup;
import com.game.screens.UpgradeScreen;
import com.albedor.engine.Assets;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import tween.Actions;
import tween.Sequence;

import java.util.ArrayList;

public final class Board {
   /**
    * Parallel arrays indexed by slot 0..2; assignMissions writes the text, id and icon of a slot
    * together.
    */
   public String[] activeMissionTexts = new String[3];
   /**
    * A slot that assignMissions cannot fill keeps its earlier id (0 on a new Board), so an id of 0
    * alone does not show that mission 0 is active; the placeholder text does.
    */
   public int[] activeMissionIds = new int[3];
   public TextureRegion[] activeMissionIcons = new TextureRegion[3];
   /**
    * Single-run cases in checkMission compare these counters directly, while cumulative cases add
    * them to the matching GameProgress total.
    */
   public int pedestrianKills;
   public int missilesFired;
   public int vehiclesHit;
   public int missileToasts;
   public int airSupportUses;
   /**
    * One icon per completion, in completion order; MissionState reads it at missionNumber - 1.
    */
   public ArrayList<TextureAtlas.AtlasSprite> completedBadges = new ArrayList<>();
   /**
    * Each assignMissions call appends three star sprites, so the list grows with repeated calls;
    * MissionState reads it at column - 1.
    */
   public ArrayList<TextureAtlas.AtlasSprite> slotSprites = new ArrayList<>();
   public int carStarts;
   /**
    * Gets the full mission text for single-run missions and the short summary for cumulative ones.
    */
   public ArrayList<String> completedTexts = new ArrayList<>();
   public boolean farmhouseEntered = false;
   Popup missions;
   /**
    * Only created here; no method in this class reads it.
    */
   HighScores missionRewards;

   public Board() {
      this.slotSprites.clear();
      this.missions = new Popup();
      this.missionRewards = new HighScores();
      // Must come after missions is assigned, because the texts are copied from it.
      assignMissions(this.missions);
   }

   /**
    * Resets all slots to the placeholder, then scans ids 0..26 in order and fills the slots with
    * the first three ids whose flag is clear. Example: flags 0, 1 and 3 set, others clear, gives
    * slots 2, 4, 5. With fewer than three incomplete missions, the remaining slots keep the
    * placeholder.
    */
   public final void assignMissions(Popup m) {
      int slot = 0;

      for(int i = 0; i < 3; ++i) {
         this.activeMissionTexts[i] = "NO NEW MISSION AVAILABLE";
         this.activeMissionIcons[i] = Assets.defaultIcon;
         this.slotSprites.add(new TextureAtlas.AtlasSprite(Assets.starFillMissions));
      }

      for(int i = 0; i < 27; ++i) {
         if (!GameProgress.missionFlags[i]) {
            this.activeMissionTexts[slot] = m.missionTexts[i];
            this.activeMissionIds[slot] = i;
            this.activeMissionIcons[slot] = getMissionIcon(i);
            // Stops once slot 2 is filled, so slot never reaches 3 and stays inside the arrays.
            if (slot >= 2) {
               break;
            }

            ++slot;
         }
      }

   }

   /**
    * Evaluates only the condition of the given id; ids outside 0..25 fall to default and do
    * nothing, 26 included. Every case also tests its own flag, so calls after completion are
    * no-ops. Cumulative ids add the run counter to a saved total, e.g. case 4 with vehicleHits 45
    * and vehiclesHit 5 reaches 50 and completes.
    */
   public final void checkMission(int missionId, LevelScreen game) {
      switch(missionId) {
      case 0:
         if (game.player.position.y >= 1000.0F && !GameProgress.missionFlags[0]) {
            completeMission(game, 0, false);
         }
         break;
      case 1:
         // Example: currencyEarned 2500 plus pendingScore 500 reaches 3000.
         if (GameProgress.currencyEarned + game.pendingScore >= 3000 && !GameProgress.missionFlags[1]) {
            completeMission(game, 1, true);
            // Cumulative missions pass cumulative true, so completeMission skips the status text
            // and the summary is set here instead.
            game.statusText = this.missions.missionSummaries[0];
            this.completedTexts.add(this.missions.missionSummaries[0]);
         }
         break;
      case 2:
         if (this.pedestrianKills >= 12 && !GameProgress.missionFlags[2]) {
            completeMission(game, 2, false);
         }
         break;
      case 3:
         if (this.missilesFired >= 15 && !GameProgress.missionFlags[3]) {
            completeMission(game, 3, false);
         }
         break;
      case 4:
         if (GameProgress.vehicleHits + this.vehiclesHit >= 50 && !GameProgress.missionFlags[4]) {
            completeMission(game, 4, true);
            game.statusText = this.missions.missionSummaries[1];
            this.completedTexts.add(this.missions.missionSummaries[1]);
         }
         break;
      case 5:
         if (UpgradeScreen.purchased[0] && !GameProgress.missionFlags[5]) {
            completeMission(game, 5, false);
         }
         break;
      case 6:
         if (this.missileToasts >= 12 && !GameProgress.missionFlags[6]) {
            completeMission(game, 6, false);
         }
         break;
      case 7:
         if (GameProgress.distanceTravelled + game.player.position.y >= 6000.0F && !GameProgress.missionFlags[7]) {
            completeMission(game, 7, true);
            game.statusText = this.missions.missionSummaries[2];
            this.completedTexts.add(this.missions.missionSummaries[2]);
         }
         break;
      case 8:
         if (game.altitudeScore >= 5000 && !GameProgress.missionFlags[8]) {
            completeMission(game, 8, false);
         }
         break;
      case 9:
         if (game.phase == 2 && !GameProgress.missionFlags[9]) {
            completeMission(game, 9, false);
         }
         break;
      case 10:
         if (GameProgress.airsupportGrabs + this.airSupportUses >= 10 && !GameProgress.missionFlags[10]) {
            completeMission(game, 10, true);
            game.statusText = this.missions.missionSummaries[3];
            this.completedTexts.add(this.missions.missionSummaries[3]);
         }
         break;
      case 11:
         if (this.farmhouseEntered && !GameProgress.missionFlags[11]) {
            completeMission(game, 11, false);
         }
         break;
      case 12:
         if (GameProgress.carsStarted + this.carStarts >= 5 && !GameProgress.missionFlags[12]) {
            completeMission(game, 12, true);
            game.statusText = this.missions.missionSummaries[4];
            this.completedTexts.add(this.missions.missionSummaries[4]);
         }
         break;
      case 13:
         // Both bounds are inclusive, so 800 and 850 both qualify, and the player state must also
         // equal 8.
         if (game.player.position.y >= 800.0F && game.player.position.y <= 850.0F && game.player.state == 8 && !GameProgress.missionFlags[13]) {
            completeMission(game, 13, false);
         }
         break;
      case 14:
         if (game.pendingScore >= 1200 && !GameProgress.missionFlags[14]) {
            completeMission(game, 14, false);
         }
         break;
      case 15:
         if (UpgradeScreen.purchased[2] && !GameProgress.missionFlags[15]) {
            completeMission(game, 15, false);
         }
         break;
      case 16:
         if (GameProgress.pedestrianKilled + this.pedestrianKills >= 40 && !GameProgress.missionFlags[16]) {
            completeMission(game, 16, true);
            game.statusText = this.missions.missionSummaries[5];
            this.completedTexts.add(this.missions.missionSummaries[5]);
         }
         break;
      case 17:
         // Needs 750 reached while this run's vehiclesHit is still zero.
         if (game.player.position.y >= 750.0F && this.vehiclesHit == 0 && !GameProgress.missionFlags[17]) {
            completeMission(game, 17, false);
         }
         break;
      case 18:
         if (GameProgress.missilesFired + this.missilesFired >= 50 && !GameProgress.missionFlags[18]) {
            completeMission(game, 18, true);
            game.statusText = this.missions.missionSummaries[6];
            this.completedTexts.add(this.missions.missionSummaries[6]);
         }
         break;
      case 19:
         if (UpgradeScreen.purchased[1] && !GameProgress.missionFlags[19]) {
            completeMission(game, 19, false);
         }
         break;
      case 20:
         // Needs 1000 reached while this run's missilesFired is still zero.
         if (game.player.position.y >= 1000.0F && this.missilesFired == 0 && !GameProgress.missionFlags[20]) {
            completeMission(game, 20, false);
         }
         break;
      case 21:
         if (this.vehiclesHit >= 25 && !GameProgress.missionFlags[21]) {
            completeMission(game, 21, false);
         }
         break;
      case 22:
         if (GameProgress.vehicleMissileKills + this.missileToasts >= 50 && !GameProgress.missionFlags[22]) {
            completeMission(game, 22, true);
            game.statusText = this.missions.missionSummaries[7];
            this.completedTexts.add(this.missions.missionSummaries[7]);
         }
         break;
      case 23:
         if (game.pendingScore >= 2200 && !GameProgress.missionFlags[23]) {
            completeMission(game, 23, false);
         }
         break;
      case 24:
         if (game.altitudeScore >= 8000 && !GameProgress.missionFlags[24]) {
            completeMission(game, 24, false);
         }
         break;
      case 25:
         if (game.player.position.y >= 1200.0F && game.player.position.y <= 1300.0F && game.player.state == 8 && !GameProgress.missionFlags[25]) {
            completeMission(game, 25, false);
         }
         break;
      default:
         break;
      }

   }

   /**
    * Sets the flag first so later checkMission calls skip this id, then counts the completion
    * globally. Both getMissionIcon calls return the same Assets.missionIcons element, so
    * messageIcon and the badge list share one sprite object. The banner sprite moves by -76 over 1
    * s, holds 4 s and moves +76 over 0.6 s, ending where it began.
    */
   private void completeMission(LevelScreen game, int missionId, boolean cumulative) {
      GameProgress.missionFlags[missionId] = true;
      GameProgress.missionCompleted++;
      game.messageIcon = getMissionIcon(missionId);
      this.completedBadges.add(getMissionIcon(missionId));
      Sequence.create().add(Actions.animate(Assets.missionCompleteGameplay, 1, 1.0F).targetRelative(0.0F, -76.0F)).hold(4.0F).add(Actions.animate(Assets.missionCompleteGameplay, 1, 0.6F).targetRelative(0.0F, 76.0F))
            .addTo(game.assets);
      // Cumulative callers set the summary text themselves, so only single-run missions take the
      // full text here.
      if (!cumulative) {
         game.statusText = this.missions.missionTexts[missionId];
         this.completedTexts.add(this.missions.missionTexts[missionId]);
      }

   }

   /**
    * Maps a mission id to an Assets.missionIcons entry; several ids share an entry (0 and 7 use 6;
    * 1, 14 and 23 use 8). Ids outside 0..26 return null.
    */
   private static TextureAtlas.AtlasSprite getMissionIcon(int missionId) {
      TextureAtlas.AtlasSprite icon = null;
      switch(missionId) {
      case 0:
         icon = Assets.missionIcons[6];
         break;
      case 1:
         icon = Assets.missionIcons[8];
         break;
      case 2:
         icon = Assets.missionIcons[13];
         break;
      case 3:
         icon = Assets.missionIcons[12];
         break;
      case 4:
         icon = Assets.missionIcons[4];
         break;
      case 5:
         icon = Assets.missionIcons[11];
         break;
      case 6:
         icon = Assets.missionIcons[3];
         break;
      case 7:
         icon = Assets.missionIcons[6];
         break;
      case 8:
         icon = Assets.missionIcons[1];
         break;
      case 9:
         icon = Assets.missionIcons[15];
         break;
      case 10:
         icon = Assets.missionIcons[0];
         break;
      case 11:
         icon = Assets.missionIcons[9];
         break;
      case 12:
         icon = Assets.missionIcons[5];
         break;
      case 13:
         icon = Assets.missionIcons[10];
         break;
      case 14:
         icon = Assets.missionIcons[8];
         break;
      case 15:
         icon = Assets.missionIcons[16];
         break;
      case 16:
         icon = Assets.missionIcons[13];
         break;
      case 17:
         icon = Assets.missionIcons[2];
         break;
      case 18:
         icon = Assets.missionIcons[12];
         break;
      case 19:
         icon = Assets.missionIcons[11];
         break;
      case 20:
         icon = Assets.missionIcons[7];
         break;
      case 21:
         icon = Assets.missionIcons[4];
         break;
      case 22:
         icon = Assets.missionIcons[3];
         break;
      case 23:
         icon = Assets.missionIcons[8];
         break;
      case 24:
         icon = Assets.missionIcons[1];
         break;
      case 25:
         icon = Assets.missionIcons[10];
         break;
      case 26:
         icon = Assets.missionIcons[14];
         break;
      default:
         break;
      }

      return icon;
   }
}
