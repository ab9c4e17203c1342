/*
 * Entry class of the game. It stores the platform Scene in a static field, registers a
 * SpriteAccessor for Sprite with Actions on create, and starts on a LogoScreen. The input
 * callbacks forward the back key, touch down and touch up to the current screen. Each callback
 * returns false, so libGDX treats the event as not handled.
 */
package com.game;

import com.game.screens.GameScreen;
import com.game.screens.LogoScreen;
import com.albedor.engine.GameBase;
import com.albedor.engine.Scene;
import com.albedor.engine.SpriteAccessor;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import tween.Actions;

public final class Analytics extends GameBase {
   public static Scene context;
   LogoScreen logoScreen;

   public Analytics(Scene context) {
      // Static, so each new instance replaces the context seen by all code.
      Analytics.context = context;
   }

   @Override
   public final void create() {
      super.create();
      // Registers SpriteAccessor as the accessor Actions uses for Sprite targets.
      Actions.register(Sprite.class, new SpriteAccessor());
   }

   @Override
   public final GameScreen createStartScreen() {
      this.logoScreen = new LogoScreen(this);
      return this.logoScreen;
   }

   @Override
   public final void dispose() {
      super.dispose();
   }

   @Override
   public final boolean keyDown(int keycode) {
      // Only the back key is forwarded; the keycode is not passed to the screen.
      if (keycode == Input.Keys.BACK) {
         this.screen.backPressed();
      }

      return false;
   }

   @Override
   public final boolean keyUp(int keycode) {
      return false;
   }

   @Override
   public final boolean keyTyped(char character) {
      return false;
   }

   @Override
   public final boolean touchDown(int x, int y, int pointer, int button) {
      // Coordinates, pointer and button are dropped; the screen receives only the touch event
      // itself.
      this.screen.touchDown();
      return false;
   }

   @Override
   public final boolean touchUp(int x, int y, int pointer, int button) {
      this.screen.touchUp();
      return false;
   }

   @Override
   public final boolean touchDragged(int x, int y, int pointer) {
      return false;
   }

   @Override
   public final boolean scrolled(int amount) {
      return false;
   }

   @Override
   public final boolean mouseMoved(int x, int y) {
      return false;
   }
}
