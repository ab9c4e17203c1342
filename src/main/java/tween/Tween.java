/*
 * Base class for time-based animations. Subclasses supply onForward and onBackward and may
 * override onStart, onStep and onRemove. After reset and prepare, AssetCache calls update each
 * frame: update waits out delay, starts step 0 and hands the leftover time to settle. settle walks
 * step and gap boundaries in either direction and reports the time spent in each to onStep. With
 * repeatCount r, steps sit at even indexes 0..2r and gaps at odd ones, and the tween completes at
 * index 2r + 1.
 */
package tween;

/**
 * Time-driven state machine. While inStep is set, a step spans elapsed 0..duration. While it
 * is clear, the gap spans 0..repeatDelay. Crossing a boundary flips inStep and moves stepIndex
 * by one.
 */
public abstract class Tween<T> {
   /**
    * Initial wait before step 0; forceToStart places elapsed at -delay.
    */
   protected float delay;
   protected float duration;
   /**
    * When set, AssetCache drops the tween once isComplete is true; reset sets it.
    */
   boolean autoRemove;
   /**
    * When set, AssetCache.add calls prepare straight away; reset sets it.
    */
   boolean autoStart;
   /**
    * Even values are steps and odd values are gaps; -1 means before the first step and 2 *
    * repeatCount + 1 means past the last.
    */
   private int stepIndex;
   /**
    * Negative means endless: getDuration returns -1, settle skips its bounds exit and completed
    * never becomes true.
    */
   private int repeatCount;
   private boolean inStep;
   private boolean yoyo;
   /**
    * Length of each gap between steps.
    */
   private float repeatDelay;
   /**
    * Time inside the current step or gap; it is negative while waiting after forceToStart.
    */
   private float elapsed;
   /**
    * Part of the current delta not yet spent on a step or gap.
    */
   private float pendingTime;
   private boolean initialized;
   private boolean started;
   private boolean completed;
   private boolean finished;
   private boolean paused;
   private Callback listener;
   /**
    * Bit mask compared with the type passed to fireEvent.
    */
   private int listenerMask;
   private Object target;

   /**
    * stepIndex ends at -2, which is below the -1 that forceToStart() sets.
    */
   protected void reset() {
      this.delay = this.duration = this.repeatDelay = this.elapsed = this.pendingTime = 0.0F;
      this.repeatCount = this.stepIndex = 0;
      this.stepIndex = -2;
      this.inStep = this.yoyo = this.initialized = this.started = this.completed = this.paused = this.finished = false;
      this.listener = null;
      this.listenerMask = 0;
      this.target = null;
      this.autoRemove = true;
      this.autoStart = true;
   }

   /**
    * Unchecked cast, so the builder methods work only when T is the subclass's own type.
    */
   public T self() {
      return (T)this;
   }

   /**
    * update() does nothing until this sets initialized. It also zeroes elapsed, so calling it again
    * restarts the initial wait.
    */
   public T prepare() {
      this.self();
      this.elapsed = 0.0F;
      this.initialized = true;
      return (T)this;
   }

   /**
    * Registering can prepare the tween at once if autoStart is set.
    */
   public final T addTo(AssetCache manager) {
      manager.add(this);
      return (T)this;
   }

   /**
    * Adds to delay, which update() waits out before onStart. Calls accumulate: delay(0.5F)
    * twice adds 1.0.
    */
   public final T delay(float delay) {
      this.delay += delay;
      return (T)this;
   }

   public void onRemove() {
   }

   /**
    * Replaces any earlier callback and sets the mask to 8 alone, so only the event fired when the
    * last step ends reaches it.
    */
   public final T setListener(Callback callback) {
      this.listener = callback;
      this.listenerMask = 8;
      return (T)this;
   }

   public final int getRepeatCount() {
      return this.repeatCount;
   }

   /**
    * A negative repeatCount means endless, reported as -1. Example: delay 1, duration 0.5,
    * repeatDelay 2, repeatCount 2 gives 1 + 0.5 + 2.5 * 2 = 6.5.
    */
   public final float getDuration() {
      return this.repeatCount < 0 ? -1.0F : this.delay + this.duration + (this.repeatDelay + this.duration) * this.repeatCount;
   }

   public final float getElapsed() {
      return this.elapsed;
   }

   public final boolean isStarted() {
      return this.started;
   }

   public final boolean isComplete() {
      // True once update finds the index past either end, or when finished is set.
      return this.completed || this.finished;
   }

   protected void onStart() {
   }

   protected void onStep(int step, int lastStep, boolean inStep, float delta) {
   }

   protected abstract void onForward();

   protected abstract void onBackward();

   /**
    * isYoyoStep(0) is false for any yoyo setting, so this always calls onForward.
    */
   protected final void forceToStart() {
      this.elapsed = -this.delay;
      this.stepIndex = -1;
      this.inStep = false;
      if (this.isYoyoStep(0)) {
         this.onBackward();
      } else {
         this.onForward();
      }

   }

   /**
    * isYoyoStep(2r) holds for a yoyo tween when repeatCount is odd, e.g. r = 1 gives index 2, and
    * then onForward is called.
    */
   protected final void forceToEnd(float time) {
      this.elapsed = time - this.getDuration();
      this.stepIndex = this.repeatCount * 2 + 1;
      this.inStep = false;
      if (this.isYoyoStep(this.repeatCount * 2)) {
         this.onForward();
      } else {
         this.onBackward();
      }

   }

   /**
    * Calls the listener only when the type's bit is in listenerMask.
    */
   private void fireEvent(int type) {
      if (this.listener != null && (this.listenerMask & type) > 0) {
         this.listener.onEvent();
      }

   }

   /**
    * Yoyo steps are indexes 2, 6, 10 and so on; Math.abs keeps negative indexes such as -2
    * matching too.
    */
   protected final boolean isYoyoStep(int index) {
      return this.yoyo && Math.abs(index % 4) == 2;
   }

   /**
    * Does nothing unless prepared, not paused and not finished.
    */
   public final void update(float delta) {
      if (this.initialized && !this.paused && !this.finished) {
         this.pendingTime = delta;
         // Starts once the initial wait is used up. Example: elapsed 0, delay 0.3, delta 0.5
         // leaves 0.2 pending for step 0.
         if (!this.started && this.elapsed + this.pendingTime >= this.delay) {
            this.onStart();
            this.started = true;
            this.inStep = true;
            this.stepIndex = 0;
            this.pendingTime -= this.delay - this.elapsed;
            this.elapsed = 0.0F;
            this.fireEvent(1);
            this.fireEvent(2);
         }

         if (this.started) {
            float dt;
            // Rewinding case: the tween sits before step 0 and time has moved back to 0 or later,
            // so it re-enters step 0 at its start.
            if (!this.inStep && this.repeatCount >= 0 && this.stepIndex < 0 && this.elapsed + this.pendingTime >= 0.0F) {
               assert this.stepIndex == -1;

               this.inStep = true;
               this.stepIndex = 0;
               dt = 0.0F - this.elapsed;
               this.pendingTime -= dt;
               this.elapsed = 0.0F;
               this.fireEvent(1);
               this.fireEvent(2);
               this.onStep(this.stepIndex, this.stepIndex - 1, this.inStep, dt);
            } else if (!this.inStep && this.repeatCount >= 0 && this.stepIndex > this.repeatCount * 2 && this.elapsed + this.pendingTime < 0.0F) {
               assert this.stepIndex == this.repeatCount * 2 + 1;

               this.inStep = true;
               this.stepIndex = this.repeatCount * 2;
               dt = 0.0F - this.elapsed;
               this.pendingTime -= dt;
               this.elapsed = this.duration;
               this.fireEvent(16);
               this.fireEvent(32);
               this.onStep(this.stepIndex, this.stepIndex + 1, this.inStep, dt);
            }

            this.settle();
            // Recomputed on every update, so moving back inside the range clears it again.
            this.completed = this.repeatCount >= 0 && (this.stepIndex > this.repeatCount * 2 || this.stepIndex < 0);
         }

         // Adds whatever settle left unspent; before the start this is what builds up elapsed
         // toward delay.
         this.elapsed += this.pendingTime;
         this.pendingTime = 0.0F;
      }
   }

   // Walks across step boundaries until the pending time fits inside the current step.
   private void settle() {
      while(true) {
         // Leaves as soon as the index is outside 0..2r, unless the tween is endless.
         if ((this.stepIndex < 0 || this.stepIndex > this.repeatCount * 2) && this.repeatCount >= 0) {
            return;
         }

         float dt;
         // Going back through a gap past its start re-enters the previous step at its end.
         if (!this.inStep && this.elapsed + this.pendingTime <= 0.0F) {
            this.inStep = true;
            --this.stepIndex;
            dt = 0.0F - this.elapsed;
            this.pendingTime -= dt;
            this.elapsed = this.duration;
            if (this.isYoyoStep(this.stepIndex)) {
               this.onForward();
            } else {
               this.onBackward();
            }

            this.fireEvent(32);
            this.onStep(this.stepIndex, this.stepIndex + 1, this.inStep, dt);
         } else if (!this.inStep && this.elapsed + this.pendingTime >= this.repeatDelay) {
            this.inStep = true;
            ++this.stepIndex;
            dt = this.repeatDelay - this.elapsed;
            this.pendingTime -= dt;
            this.elapsed = 0.0F;
            if (this.isYoyoStep(this.stepIndex)) {
               this.onBackward();
            } else {
               this.onForward();
            }

            this.fireEvent(2);
            this.onStep(this.stepIndex, this.stepIndex - 1, this.inStep, dt);
         } else if (this.inStep && this.elapsed + this.pendingTime < 0.0F) {
            this.inStep = false;
            --this.stepIndex;
            dt = 0.0F - this.elapsed;
            this.pendingTime -= dt;
            this.elapsed = 0.0F;
            this.onStep(this.stepIndex, this.stepIndex + 1, this.inStep, dt);
            this.fireEvent(64);
            if (this.stepIndex < 0) {
               this.fireEvent(128);
            } else {
               // Places elapsed at the gap's end so the backward walk continues through the gap.
               this.elapsed = this.repeatDelay;
            }
         } else {
            // The remaining time fits in the current step and is consumed whole. onStep is
            // reported only while inStep.
            if (!this.inStep || !(this.elapsed + this.pendingTime > this.duration)) {
               if (this.inStep) {
                  float delta = this.pendingTime;
                  this.pendingTime -= delta;
                  this.elapsed += delta;
                  this.onStep(this.stepIndex, this.stepIndex, this.inStep, delta);
               } else {
                  float delta = this.pendingTime;
                  this.pendingTime -= delta;
                  this.elapsed += delta;
               }

               return;
            }

            this.inStep = false;
            ++this.stepIndex;
            dt = this.duration - this.elapsed;
            this.pendingTime -= dt;
            // elapsed is set to duration before onStep so getElapsed reads the step's end, then it
            // is cleared to 0 for the gap.
            this.elapsed = this.duration;
            this.onStep(this.stepIndex, this.stepIndex - 1, this.inStep, dt);
            this.fireEvent(4);
            // Leaving the last step fires event 8, the one setListener subscribes to.
            if (this.stepIndex > this.repeatCount * 2) {
               this.fireEvent(8);
            }

            this.elapsed = 0.0F;
         }
      }
   }
}
