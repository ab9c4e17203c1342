package tween.engine.easing;

/**
 * Maps the linear progress of a tween, 0 to 1, to the progress of its value.
 */
public abstract class Easing2 {
   /** Overshoots the target a little and settles back on it: the pop of a scale. */
   public static final Easing2 SCALE_CURVE = new Easing2() {
      @Override
      public float apply(float t) {
         float s = 1.70158F;
         t -= 1;
         // Maps 0 to 0 and 1 to 1 but rises above 1 on the way, which Actions extrapolates past
         // the target.
         return t * t * ((s + 1) * t + s) + 1;
      }
   };

   /** Starts fast and slows down onto the target. */
   public static final Easing2 SLIDE_IN = new Easing2() {
      @Override
      public float apply(float t) {
         t -= 1;
         return t * t * t + 1;
      }
   };

   /** Starts slowly and speeds up onto the target. */
   public static final Easing2 SLIDE_OUT = new Easing2() {
      @Override
      public float apply(float t) {
         return t * t * t;
      }
   };

   /** Slow at both ends: the curve of a tween that is given none. */
   public static final Easing2 IN_OUT = new Easing2() {
      @Override
      public float apply(float t) {
         // Both halves give 0.5 at t = 0.5, so the curve has no jump.
         return t < 0.5F ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
      }
   };

   /**
    * Every curve here maps 0 to 0 and 1 to 1.
    */
   public abstract float apply(float t);
}
