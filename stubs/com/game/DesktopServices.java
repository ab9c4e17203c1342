package com.game;

import com.albedor.engine.Scene;

/**
 * Stand-in for the phone's services (screen tracking, events, the rate pop-up's buttons, scores)
 * that a phone hands the game: on the desktop it prints each call it gets. isActive follows
 * activate and deactivate, starting inactive.
 */
public final class DesktopServices implements Scene {
   private boolean active;

   private static void log(String call) {
      System.out.println("[services] " + call);
   }

   @Override
   public void trackScreen(String screen) {
      log("trackScreen " + screen);
   }

   @Override
   public void activate() {
      active = true;
      log("activate");
   }

   @Override
   public void deactivate() {
      active = false;
      log("deactivate");
   }

   @Override
   public void onPopUpButton(int button) {
      log("onPopUpButton " + button);
   }

   @Override
   public void onPause() {
      log("onPause");
   }

   @Override
   public void trackFailure() {
      log("trackFailure");
   }

   @Override
   public void trackEvent(int event) {
      log("trackEvent " + event);
   }

   @Override
   public boolean isActive() {
      return active;
   }

   @Override
   public void flush() {
      log("flush");
   }

   @Override
   public void logScore(int score) {
      log("logScore " + score);
   }
}
