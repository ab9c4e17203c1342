package tween;

/**
 * Told when a tween or a sequence it is set on completes.
 */
public interface Callback {
   public void onEvent();
}
