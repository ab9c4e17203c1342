/*
 * Keeps the list of running tweens. add registers a tween and prepares it when autoStart is set;
 * update drops finished tweens, then advances the rest by the frame delta.
 */
package tween;

import java.util.ArrayList;

public final class AssetCache {
   private final ArrayList<Tween<?>> tweens;
   private boolean paused;

   public AssetCache() {
      this.tweens = new ArrayList<>(20);
      this.paused = false;
   }

   /**
    * Duplicates are not added twice to the list. prepare() still runs whenever autoStart is set.
    */
   public final AssetCache add(Tween<?> tween) {
      if (!this.tweens.contains(tween)) {
         this.tweens.add(tween);
      }
      if (tween.autoStart) {
         tween.prepare();
      }

      return this;
   }

   /**
    * First removes tweens that are complete and auto-removable, walking backwards so a removal
    * does not shift unvisited indexes; onRemove runs after the tween is out of the list. The rest
    * then advance unless paused: in list order for delta >= 0, in reverse for a negative delta.
    */
   public final void update(float delta) {
      for(int i = this.tweens.size() - 1; i >= 0; --i) {
         Tween<?> tween = this.tweens.get(i);
         if (tween.isComplete() && tween.autoRemove) {
            this.tweens.remove(i);
            tween.onRemove();
         }
      }

      if (!this.paused) {
         if (delta >= 0.0F) {
            int size = this.tweens.size();

            for(int i = 0; i < size; ++i) {
               this.tweens.get(i).update(delta);
            }
         } else {
            for(int i = this.tweens.size() - 1; i >= 0; --i) {
               this.tweens.get(i).update(delta);
            }
         }
      }

   }
}
