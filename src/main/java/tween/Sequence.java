package tween;

import java.util.ArrayList;

/**
 * Tweens, pauses and groups that run one after another; the children of a group run together. A group
 * that is never closed ends with the sequence.
 */
public final class Sequence extends Tween<Sequence> {
   // Each child is a Tween, or a Float: a pause of that many seconds.
   private final ArrayList<Object> children = new ArrayList<>();
   /**
    * In a group every child starts at delay 0.
    */
   private boolean group;
   private Sequence parent;
   /**
    * The sequence or open group that add, hold and beginGroup write into; parent lets endGroup
    * step back out.
    */
   private Sequence current;
   private boolean built;

   public static Sequence create() {
      Sequence sequence = new Sequence();
      sequence.reset();
      sequence.current = sequence;
      return sequence;
   }

   public Sequence add(Tween<?> tween) {
      this.current.children.add(tween);
      return this;
   }

   public Sequence hold(float time) {
      // Stored as a boxed Float, which self() tells apart from a tween.
      this.current.children.add(time);
      return this;
   }

   public Sequence beginGroup() {
      Sequence g = create();
      g.group = true;
      g.parent = this.current;
      this.current.children.add(g);
      this.current = g;
      return this;
   }

   public Sequence endGroup() {
      // With no group open, parent is null, so current becomes null and the next add throws
      // NullPointerException.
      this.current = this.current.parent;
      return this;
   }

   /**
    * Gives each child its start, once: in a sequence the end of the one before it, in a group the
    * start of the group. The step of the sequence lasts until its last child ends.
    */
   @Override
   public Sequence self() {
      // Delays are set only once; without the flag, a second call would push every child later
      // again.
      if (!this.built) {
         this.built = true;
         float end = 0.0F;
         for (Object child : this.children) {
            float childEnd;
            if (child instanceof Tween) {
               Tween<?> tween = (Tween<?>) child;
               // hold(0.5) followed by a tween gives that tween a delay of 0.5 in a sequence, but
               // 0 in a group.
               tween.delay(this.group ? 0.0F : end);
               tween.prepare();
               childEnd = tween.getDuration();
            } else {
               childEnd = (this.group ? 0.0F : end) + (Float) child;
            }
            // In a group the longest child sets the end, wherever it stands in the list.
            end = Math.max(end, childEnd);
         }
         this.duration = end;
      }
      return this;
   }

   @Override
   protected void onStep(int step, int lastStep, boolean inStep, float delta) {
      // Children also update on the move past the step's end, so they finish before the snap.
      if (inStep || step > lastStep) {
         for (Object child : this.children) {
            if (child instanceof Tween) {
               ((Tween<?>) child).update(delta);
            }
         }
      }
      if (!inStep) {
         if (step > lastStep) {
            this.onBackward();
         } else {
            this.onForward();
         }
      }
   }

   @Override
   protected void onForward() {
      // Reverse order writes the earliest child's start values last, so they win where children
      // share a value.
      for (int i = this.children.size() - 1; i >= 0; i--) {
         if (this.children.get(i) instanceof Tween) {
            ((Tween<?>) this.children.get(i)).onForward();
         }
      }
   }

   @Override
   protected void onBackward() {
      // Forward order writes the last child's targets last, so they win where children share a
      // value.
      for (Object child : this.children) {
         if (child instanceof Tween) {
            ((Tween<?>) child).onBackward();
         }
      }
   }
}
