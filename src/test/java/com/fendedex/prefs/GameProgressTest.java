/*
 * Round-trips every public static field of GameProgress through save and load: each int, boolean
 * or array element gets its own value, is saved, is overwritten, and must come back when load
 * reads a fresh preferences object. The finally block restores the prefs object and the old values
 * and saves again, leaving the file as it was.
 */
package com.fendedex.prefs;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.game.GameHost;

public class GameProgressTest {
   /** One int or boolean of GameProgress: a static field, or an element of a static array. */
   static final class Slot {
      final String name;
      final Field field;
      final int index;

      Slot(Field field, int index) {
         this.field = field;
         this.index = index;
         // An index below 0 marks a plain field; element slots get the index in their name, so a
         // failed assert names the slot.
         this.name = field.getName() + (index < 0 ? "" : "[" + index + "]");
      }

      Object get() throws Exception {
         return index < 0 ? field.get(null) : Array.get(field.get(null), index);
      }

      void set(Object v) throws Exception {
         if (index < 0) {
            field.set(null, v);
         } else {
            Array.set(field.get(null), index, v);
         }
      }
   }

   @Test
   public void everySavedValueIsReadBackOnTheNextStart() throws Exception {
      GameHost.start();
      // pendingCount and carUnlocked[0] are never saved: the first car is always owned.
      List<Slot> slots = new ArrayList<>();
      for (Field f : GameProgress.class.getFields()) {
         Object v = f.get(null);
         if (!v.getClass().isArray() && !f.getName().equals("pendingCount")) {
            slots.add(new Slot(f, -1));
         }
         for (int i = f.getName().equals("carUnlocked") ? 1 : 0; v.getClass().isArray() && i < Array.getLength(v); i++) {
            slots.add(new Slot(f, i));
         }
      }
      List<Object> before = new ArrayList<>(), saved = new ArrayList<>();
      for (int i = 0; i < slots.size(); i++) {
         before.add(slots.get(i).get());
         // Booleans alternate by slot position and ints take position plus one; the overwrite
         // flips each boolean and sets each int to -1, so only load can restore them.
         saved.add(before.get(i) instanceof Boolean ? (Object) (i % 2 == 0) : (Object) (i + 1));
         slots.get(i).set(saved.get(i));
      }
      GameProgress.save();
      for (int i = 0; i < slots.size(); i++) {
         slots.get(i).set(saved.get(i) instanceof Boolean ? (Object) (i % 2 != 0) : (Object) (-1));
      }
      Preferences prefs = GameProgress.prefs;
      try {
         // A new LwjglPreferences reads what save wrote to disk rather than the cached object.
         GameProgress.prefs = new LwjglPreferences("actionDriverGamePrefs");
         GameProgress.load();
         for (int i = 0; i < slots.size(); i++) {
            assertEquals(slots.get(i).name, saved.get(i), slots.get(i).get());
         }
      } finally {
         GameProgress.prefs = prefs;
         for (int i = 0; i < slots.size(); i++) {
            slots.get(i).set(before.get(i));
         }
         GameProgress.save();
      }
   }
}
