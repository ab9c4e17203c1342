/*
 * Holds the level's vehicle, truck, drum and pedestrian lists and the level screen. The
 * constructor keeps the caller's list objects rather than copies, so changes made through either
 * reference are shared.
 */
package com.fendedex.prefs;

import com.game.core.objects.Bird;
import com.game.core.objects.Brick;
import com.game.core.objects.Projectile;
import com.game.core.objects.Walker;

import java.util.ArrayList;

public final class SpawnManager {
   ArrayList<Brick> vehicleList;
   ArrayList<Bird> truckList;
   ArrayList<Projectile> drumList;
   ArrayList<Walker> pedestrianList;
   LevelScreen world;

   public SpawnManager(ArrayList<Brick> vehicles, ArrayList<Bird> trucks, ArrayList<Projectile> drums, ArrayList<Walker> pedestrians, LevelScreen w) {
      this.vehicleList = vehicles;
      this.truckList = trucks;
      this.drumList = drums;
      this.pedestrianList = pedestrians;
      this.world = w;
   }
}
