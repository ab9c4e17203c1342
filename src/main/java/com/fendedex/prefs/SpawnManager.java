package com.fendedex.prefs;

import com.game.core.objects.Bird;
import com.game.core.objects.Brick;
import com.game.core.objects.Projectile;
import com.game.core.objects.Walker;

import java.util.ArrayList;

/**
 * Keeps the caller's lists themselves, so the caller's later changes show up here.
 */
public final class SpawnManager {
   ArrayList<Brick> vehicleList;
   ArrayList<Bird> pedestrianList;
   ArrayList<Projectile> obstacleList;
   ArrayList<Walker> pickupList;
   LevelScreen world;

   public SpawnManager(ArrayList<Brick> vehicles, ArrayList<Bird> pedestrians, ArrayList<Projectile> obstacles, ArrayList<Walker> pickups, LevelScreen w) {
      this.vehicleList = vehicles;
      this.pedestrianList = pedestrians;
      this.obstacleList = obstacles;
      this.pickupList = pickups;
      this.world = w;
   }
}
