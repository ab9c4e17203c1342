package tween;

/**
 * Reads and writes the values of one kind of target that Actions animates.
 */
public interface Accessor {
   /**
    * Fills values with the target's values of this type and returns how many it filled.
    */
   public int getValues(Object target, int type, float[] values);

   /**
    * Only as many values as getValues filled for this type carry meaning; the array may be longer.
    */
   public void setValues(Object target, int type, float[] values);
}
