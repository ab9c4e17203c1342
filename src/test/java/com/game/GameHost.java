package com.game;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import com.albedor.engine.Scene;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.game.screens.GameScreen;
import com.game.screens.MenuScreen;

/**
 * Runs the real game with libGDX's display, audio and input replaced by stubs that do nothing: the
 * natives, the files and the preferences (under target/home) are real. Touches go in through
 * Gdx.input at world coordinates of the 480 by 800 screen.
 */
public final class GameHost {
   public static Analytics game;
   /** The calls the phone's services received, as "name" or "name value". */
   public static final List<String> calls = new ArrayList<>();
   static final Map<String, Preferences> preferences = new HashMap<>();
   static boolean touched;
   static int touchX, touchY;
   static int keyDown = -1;
   static boolean active;
   /** How long the logo and loading screens took to reach the menu. */
   public static long startMillis;

   /** Each call answers what answers gives, else the return type's default. */
   @SuppressWarnings("unchecked")
   static <T> T stub(Class<T> type, BiFunction<String, Object[], Object> answers) {
      return (T) Proxy.newProxyInstance(GameHost.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
         // Object methods answer by identity, so a stub works as a map key; toString gives the
         // interface name.
         if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0]
                  : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
         }
         Object value = answers.apply(method.getName(), args);
         Class<?> r = method.getReturnType();
         // A null answer to a primitive return would fail on unboxing, so it becomes that type's
         // default: 0, false or 0.0.
         return value != null || !r.isPrimitive() || r == void.class ? value : Array.get(Array.newInstance(r, 1), 0);
      });
   }

   /** The game started and its assets loaded, once for all tests. */
   public static synchronized Analytics start() throws Exception {
      if (game != null) {
         return game;
      }
      // Natives load before the files and preferences that need them.
      GdxNativesLoader.load();
      Gdx.files = new LwjglFiles();
      GL11 gl = stub(GL11.class, (m, a) -> null);
      // One GL stub answers every GL entry point.
      Gdx.gl = Gdx.gl10 = Gdx.gl11 = gl;
      Gdx.graphics = stub(Graphics.class, (m, a) -> m.equals("getDeltaTime") ? 1 / 30f
            : m.equals("getWidth") ? 480 : m.equals("getHeight") ? 800 : m.startsWith("getGL") ? gl : null);
      Gdx.audio = stub(Audio.class, (m, a) -> m.equals("newSound") ? stub(Sound.class, (n, b) -> null)
            : m.equals("newMusic") ? stub(Music.class, (n, b) -> null) : null);
      // justTouched and isTouched both follow touched, so in touch() a press lasts exactly one
      // frame.
      Gdx.input = stub(Input.class, (m, a) -> m.equals("justTouched") || m.equals("isTouched") ? touched
            : m.equals("getX") ? touchX : m.equals("getY") ? touchY
            : m.equals("isKeyPressed") ? a[0].equals(keyDown) : null);
      // One Preferences object per name, so the game keeps reading what it wrote; tests open a new
      // LwjglPreferences to see the file.
      Gdx.app = stub(Application.class, (m, a) -> m.equals("getPreferences")
            ? preferences.computeIfAbsent((String) a[0], LwjglPreferences::new) : null);

      long begin = System.currentTimeMillis();
      game = new Analytics(services());
      game.create();
      // The logo screen waits 2.8 s and the loading screen 5 s of the clock.
      while (!(game.screen instanceof MenuScreen)) {
         frame();
         // The screens time themselves by the clock, so the loop sleeps instead of only rendering.
         Thread.sleep(20);
      }
      startMillis = System.currentTimeMillis() - begin;
      return game;
   }

   /** The phone's services: records each call; isActive follows activate and deactivate. */
   static Scene services() {
      return stub(Scene.class, (name, args) -> {
         if (name.equals("isActive")) {
            return active;
         }
         // activate sets the flag, deactivate clears it, and any other call keeps it. isActive
         // itself is not recorded.
         active = name.equals("activate") || !name.equals("deactivate") && active;
         // Only the first argument is recorded.
         calls.add(args == null ? name : name + " " + args[0]);
         return null;
      });
   }

   public static void frame() {
      game.render();
   }

   public static void frames(int count) {
      for (int i = 0; i < count; i++) {
         frame();
      }
   }

   /** One frame with the pointer resting over the world point x, y, as a mouse does before a click. */
   public static void hover(float x, float y) {
      touchX = (int) x;
      // World y runs up and screen rows run down: world y 0 is row 799, and y 55 is row 744.
      touchY = 799 - (int) y;
      frame();
   }

   /** One frame with a touch at the world point x, y; the touch goes down and up through the game too. */
   public static void touch(float x, float y) {
      touchX = (int) x;
      touchY = 799 - (int) y;
      // Down before the frame and up after it, so the frame sees the press in between.
      game.touchDown(touchX, touchY, 0, 0);
      touched = true;
      frame();
      touched = false;
      game.touchUp(touchX, touchY, 0, 0);
   }

   /** Runs the steps with no phone services handed in, then hands the services back. */
   public static void withoutServices(Runnable steps) {
      Scene services = Analytics.context;
      Analytics.context = null;
      try {
         steps.run();
      } finally {
         Analytics.context = services;
      }
   }

   public static void key(int keycode) {
      // The key stays held until key(-1).
      keyDown = keycode;
   }

   public static GameScreen screen() {
      return game.screen;
   }
}
