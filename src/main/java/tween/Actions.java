package tween;

import java.util.HashMap;
import java.util.Map;

import tween.engine.easing.Easing2;

/**
 * A tween of one value of one target (its position, scale, alpha...) through the accessor registered
 * for the target's class: from where the value stands when the tween starts to its target, through its
 * waypoints on the way, along its easing curve.
 */
public final class Actions extends Tween<Actions> {
   /**
    * Keyed by exact class; animate walks up the superclasses to find a match.
    */
   private static final Map<Class<?>, Accessor> accessors = new HashMap<>();
   /**
    * Both limits size each tween's arrays when it is constructed, so set them before creating
    * tweens; later changes leave existing tweens as they are. With a limit of 0, waypoint always
    * throws.
    */
   private static int waypointLimit = 0;
   private static int combinedAttributesLimit = 3;

   private Object object;
   private int type;
   private Accessor accessor;
   private Easing2 easing = Easing2.IN_OUT;
   private boolean relative;
   private boolean initialized;
   private int count;
   private int waypointCount;
   private final float[] startValues = new float[combinedAttributesLimit];
   private final float[] targetValues = new float[combinedAttributesLimit];
   private final float[] values = new float[combinedAttributesLimit];
   /**
    * Waypoint n's values start at n * combinedAttributesLimit: with a limit of 3, the second
    * waypoint's x sits at 3 and its y at 4.
    */
   private final float[] waypoints = new float[waypointLimit * combinedAttributesLimit];

   public static void register(Class<?> someClass, Accessor accessor) {
      accessors.put(someClass, accessor);
   }

   public static void setWaypointLimit(int limit) {
      waypointLimit = limit;
   }

   public static void setCombinedAttributesLimit(int limit) {
      combinedAttributesLimit = limit;
   }

   /**
    * Moves the target's values of this type to their target over duration seconds.
    */
   public static Actions animate(Object target, int type, float duration) {
      Actions tween = new Actions();
      tween.reset();
      tween.object = target;
      tween.type = type;
      tween.duration = duration;
      // Targets are often subclasses of the registered class (an AtlasSprite is a Sprite).
      for (Class<?> c = target.getClass(); tween.accessor == null && c != null; c = c.getSuperclass()) {
         tween.accessor = accessors.get(c);
      }
      // The accessor is still null if no class up the chain is registered, and starting the tween
      // then throws NullPointerException.
      return tween;
   }

   /**
    * Sets the target's values at once.
    */
   public static Actions animate(Object target, int type) {
      // A zero duration makes onStep use t = 1 on the first step.
      return animate(target, type, 0.0F);
   }

   public Actions target(float value) {
      // Only the first value is set; the others keep what they held, zero on a new tween.
      this.targetValues[0] = value;
      return this;
   }

   public Actions target(float x, float y) {
      this.targetValues[0] = x;
      this.targetValues[1] = y;
      return this;
   }

   /**
    * The target is given as a distance from the values the tween starts with.
    */
   public Actions targetRelative(float x, float y) {
      // The offset is added to the start values once, in initialize.
      this.relative = true;
      return this.target(x, y);
   }

   public Actions waypoint(float x, float y) {
      if (this.waypointCount == waypointLimit) {
         throw new IllegalStateException("Waypoint limit reached: " + waypointLimit);
      }
      this.waypoints[this.waypointCount * combinedAttributesLimit] = x;
      this.waypoints[this.waypointCount * combinedAttributesLimit + 1] = y;
      this.waypointCount++;
      return this;
   }

   public Actions ease(Easing2 easing) {
      this.easing = easing;
      return this;
   }

   private void initialize() {
      // Start values are read when the tween starts, not when it is built; only the first count
      // entries are interpolated or offset.
      this.count = this.accessor.getValues(this.object, this.type, this.startValues);
      if (this.relative) {
         for (int i = 0; i < this.count; i++) {
            this.targetValues[i] += this.startValues[i];
         }
      }
      // Keeps onBackward from reading the start values again and adding a relative offset twice.
      this.initialized = true;
   }

   @Override
   protected void onStart() {
      this.initialize();
   }

   // Progress p runs along start, the waypoints and the target, one equal share of it a stretch.
   private void apply(float p) {
      // With one waypoint there are 2 stretches, and p = 0.75 gives stretch 1 and local 0.5:
      // halfway from the waypoint to the target. p = 1 clamps to stretch 1 with local 1, the
      // target itself. A p above 1, as SCALE_CURVE gives, extrapolates past the target.
      int stretches = this.waypointCount + 1;
      int stretch = Math.max(0, Math.min((int) (p * stretches), stretches - 1));
      float local = p * stretches - stretch;
      for (int i = 0; i < this.count; i++) {
         float from = stretch == 0 ? this.startValues[i] : this.waypoints[(stretch - 1) * combinedAttributesLimit + i];
         float to = stretch == stretches - 1 ? this.targetValues[i] : this.waypoints[stretch * combinedAttributesLimit + i];
         this.values[i] = from + (to - from) * local;
      }
      this.accessor.setValues(this.object, this.type, this.values);
   }

   @Override
   protected void onStep(int step, int lastStep, boolean inStep, float delta) {
      if (inStep) {
         // Elapsed time past the duration holds t at 1.
         float t = this.duration > 0.0F ? Math.min(this.getElapsed() / this.duration, 1.0F) : 1.0F;
         this.apply(this.easing.apply(t));
      } else if (step > lastStep) {
         this.onBackward();
      } else {
         this.onForward();
      }
   }

   @Override
   protected void onForward() {
      // Before the tween has started there are no start values to restore.
      if (this.initialized) {
         this.accessor.setValues(this.object, this.type, this.startValues);
      }
   }

   @Override
   protected void onBackward() {
      // A tween jumped over without starting still reads its start values, so a relative target is
      // resolved before it is written.
      if (!this.initialized) {
         this.initialize();
      }
      this.accessor.setValues(this.object, this.type, this.targetValues);
   }
}
