/*
 * Configures a 480 by 800 window titled Car Climb with useGL20 off, then starts the LWJGL
 * application on an Analytics game built over DesktopServices.
 */
package com.game;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game in a 480 by 800 desktop window.
 */
public final class DesktopLauncher {
   public static void main(String[] args) {
      LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
      config.title = "Car Climb";
      config.width = 480;
      config.height = 800;
      config.useGL20 = false;
      new LwjglApplication(new Analytics(new DesktopServices()), config);
   }
}
