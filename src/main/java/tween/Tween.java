package tween;

/**
 * Time-driven state machine. While inverted is set, a step spans elapsed 0..repeatDelay. While it
 * is clear, a step spans 0..cycleDuration. Crossing a boundary flips inverted and moves stepIndex
 * by one.
 */
public abstract class Tween<T> {
   protected float duration;
   protected float repeatDelay;
   boolean removable;
   boolean needsStart;
   private int stepIndex;
   private int repeatCount;
   private boolean inverted;
   private boolean yoyo;
   private float cycleDuration;
   private float elapsed;
   private float pendingTime;
   private boolean ready;
   private boolean started;
   private boolean completed;
   private boolean finished;
   private boolean paused;
   private Callback listener;
   private int listenerMask;
   private Object target;

   /**
    * stepIndex ends at -2, which is below the -1 that start() sets.
    */
   protected void reset() {
      this.duration = this.repeatDelay = this.cycleDuration = this.elapsed = this.pendingTime = 0.0F;
      this.repeatCount = this.stepIndex = 0;
      this.stepIndex = -2;
      this.inverted = this.yoyo = this.ready = this.started = this.completed = this.paused = this.finished = false;
      this.listener = null;
      this.listenerMask = 0;
      this.target = null;
      this.removable = true;
      this.needsStart = true;
   }

   public T self() {
      return (T)this;
   }

   /**
    * update() does nothing until this sets ready. It also zeroes elapsed, so calling it again
    * restarts the initial wait.
    */
   public T prepare() {
      this.self();
      this.elapsed = 0.0F;
      this.ready = true;
      return (T)this;
   }

   public final T addTo(AssetCache manager) {
      manager.add(this);
      return (T)this;
   }

   /**
    * Adds to duration, which update() waits out before onStart. Calls accumulate: delay(0.5F)
    * twice adds 1.0.
    */
   public final T delay(float delay) {
      this.duration += delay;
      return (T)this;
   }

   public void onRemove() {
   }

   /**
    * The mask is fixed at 8, so fireEvent only passes type-8 events to the listener. settle()
    * raises type 8 when stepIndex runs past repeatCount * 2.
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
    * A negative repeatCount means endless, reported as -1. Example: duration 1, repeatDelay 0.5,
    * cycleDuration 2, repeatCount 2 gives 1 + 0.5 + 2.5 * 2 = 6.5.
    */
   public final float getDuration() {
      return this.repeatCount < 0 ? -1.0F : this.duration + this.repeatDelay + (this.cycleDuration + this.repeatDelay) * this.repeatCount;
   }

   public final float getElapsed() {
      return this.elapsed;
   }

   public final boolean isStarted() {
      return this.started;
   }

   public final boolean isComplete() {
      return this.completed || this.finished;
   }

   protected void onStart() {
   }

   protected void onStep(int previousIndex, int currentIndex, boolean forward, float deltaTime) {
   }

   protected abstract void onForward();

   protected abstract void onBackward();

   protected final void start() {
      // A negative elapsed makes the delay count up towards zero.
      this.elapsed = -this.duration;
      this.stepIndex = -1;
      this.inverted = false;
      if (this.isYoyoStep(0)) {
         this.onBackward();
      } else {
         this.onForward();
      }

   }

   /**
    * Places the tween one index past the last step, with elapsed measured back from the total
    * duration.
    */
   protected final void seek(float percent) {
      this.elapsed = percent - this.getDuration();
      this.stepIndex = this.repeatCount * 2 + 1;
      this.inverted = false;
      if (this.isYoyoStep(this.repeatCount * 2)) {
         this.onForward();
      } else {
         this.onBackward();
      }

   }

   private void fireEvent(int type) {
      if (this.listener != null && (this.listenerMask & type) > 0) {
         this.listener.onEvent();
      }

   }

   /**
    * Java % keeps the dividend's sign, so -2 % 4 is -2. Math.abs makes indices 2, 6, 10 and -2, -6
    * all match.
    */
   protected final boolean isYoyoStep(int index) {
      return this.yoyo && Math.abs(index % 4) == 2;
   }

   public final void update(float delta) {
      if (this.ready && !this.paused && !this.finished) {
         this.pendingTime = delta;
         // Starts once the initial wait is used up. Example: elapsed 0, duration 0.3, delta 0.5
         // leaves 0.2 pending for step 0.
         if (!this.started && this.elapsed + this.pendingTime >= this.duration) {
            this.onStart();
            this.started = true;
            this.inverted = true;
            this.stepIndex = 0;
            this.pendingTime -= this.duration - this.elapsed;
            this.elapsed = 0.0F;
            this.fireEvent(1);
            this.fireEvent(2);
         }

         if (this.started) {
            float dt;
            // Re-enters step 0 from before the start when time moves forward again.
            if (!this.inverted && this.repeatCount >= 0 && this.stepIndex < 0 && this.elapsed + this.pendingTime >= 0.0F) {
               assert this.stepIndex == -1;

               this.inverted = true;
               this.stepIndex = 0;
               dt = 0.0F - this.elapsed;
               this.pendingTime -= dt;
               this.elapsed = 0.0F;
               this.fireEvent(1);
               this.fireEvent(2);
               this.onStep(this.stepIndex, this.stepIndex - 1, this.inverted, dt);
            } else if (!this.inverted && this.repeatCount >= 0 && this.stepIndex > this.repeatCount * 2 && this.elapsed + this.pendingTime < 0.0F) {
               assert this.stepIndex == this.repeatCount * 2 + 1;

               this.inverted = true;
               this.stepIndex = this.repeatCount * 2;
               dt = 0.0F - this.elapsed;
               this.pendingTime -= dt;
               this.elapsed = this.repeatDelay;
               this.fireEvent(16);
               this.fireEvent(32);
               this.onStep(this.stepIndex, this.stepIndex + 1, this.inverted, dt);
            }

            this.settle();
            // Recomputed on every update. It is never true for a negative repeatCount.
            this.completed = this.repeatCount >= 0 && (this.stepIndex > this.repeatCount * 2 || this.stepIndex < 0);
         }

         // Before the start, the whole delta simply accumulates into elapsed.
         this.elapsed += this.pendingTime;
         this.pendingTime = 0.0F;
      }
   }

   // Walks across step boundaries until the pending time fits inside the current step.
   private void settle() {
      // For a finite repeatCount, stops once stepIndex leaves 0..repeatCount * 2. An endless tween
      // only stops when the time fits inside a step.
      while(true) {
         if ((this.stepIndex < 0 || this.stepIndex > this.repeatCount * 2) && this.repeatCount >= 0) {
            return;
         }

         float dt;
         if (!this.inverted && this.elapsed + this.pendingTime <= 0.0F) {
            this.inverted = true;
            --this.stepIndex;
            dt = 0.0F - this.elapsed;
            this.pendingTime -= dt;
            this.elapsed = this.repeatDelay;
            if (this.isYoyoStep(this.stepIndex)) {
               this.onForward();
            } else {
               this.onBackward();
            }

            this.fireEvent(32);
            this.onStep(this.stepIndex, this.stepIndex + 1, this.inverted, dt);
         } else if (!this.inverted && this.elapsed + this.pendingTime >= this.cycleDuration) {
            this.inverted = true;
            ++this.stepIndex;
            dt = this.cycleDuration - this.elapsed;
            this.pendingTime -= dt;
            this.elapsed = 0.0F;
            if (this.isYoyoStep(this.stepIndex)) {
               this.onBackward();
            } else {
               this.onForward();
            }

            this.fireEvent(2);
            this.onStep(this.stepIndex, this.stepIndex - 1, this.inverted, dt);
         } else if (this.inverted && this.elapsed + this.pendingTime < 0.0F) {
            this.inverted = false;
            --this.stepIndex;
            dt = 0.0F - this.elapsed;
            this.pendingTime -= dt;
            this.elapsed = 0.0F;
            this.onStep(this.stepIndex, this.stepIndex + 1, this.inverted, dt);
            this.fireEvent(64);
            // Type 128 is raised only when running backward past step 0. Otherwise elapsed goes to
            // the end of the previous step.
            if (this.stepIndex < 0) {
               this.fireEvent(128);
            } else {
               this.elapsed = this.cycleDuration;
            }
         } else {
            // The remaining time fits in the current step and is consumed whole. onStep is
            // reported only while inverted.
            if (!this.inverted || !(this.elapsed + this.pendingTime > this.repeatDelay)) {
               if (this.inverted) {
                  float delta = this.pendingTime;
                  this.pendingTime -= delta;
                  this.elapsed += delta;
                  this.onStep(this.stepIndex, this.stepIndex, this.inverted, delta);
               } else {
                  float delta = this.pendingTime;
                  this.pendingTime -= delta;
                  this.elapsed += delta;
               }

               return;
            }

            this.inverted = false;
            ++this.stepIndex;
            dt = this.repeatDelay - this.elapsed;
            this.pendingTime -= dt;
            this.elapsed = this.repeatDelay;
            this.onStep(this.stepIndex, this.stepIndex - 1, this.inverted, dt);
            this.fireEvent(4);
            // Type 8 is raised when the step just left was the last index.
            if (this.stepIndex > this.repeatCount * 2) {
               this.fireEvent(8);
            }

            this.elapsed = 0.0F;
         }
      }
   }
}
