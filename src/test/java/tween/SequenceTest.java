/*
 * Checks Sequence and Actions tweens driven by AssetCache.update. It covers a tween through a
 * waypoint to an absolute target, a relative tween from where the last one stopped, holds between
 * steps, a group whose tweens run together, and a listener called once at the end. run updates in
 * quarter-second ticks, so each run covers whole 0.25 steps.
 */
package tween;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.GameHost;

public class SequenceTest {
   final AssetCache cache = new AssetCache();
   final Sprite a = new Sprite(), b = new Sprite();
   int ends;

   @Before
   public void start() throws Exception {
      GameHost.start();
   }

   /**
    * Loops while t is below seconds, so run(0.5f) makes two updates and run(0.75f) three.
    */
   void run(float seconds) {
      for (float t = 0; t < seconds; t += 0.25f) {
         cache.update(0.25f);
      }
   }

   void at(Sprite s, float x, float y) {
      assertEquals(x, s.getX(), 0);
      assertEquals(y, s.getY(), 0);
   }

   @Test
   public void tweenPassesItsWaypointAndStopsExactlyOnItsTargetThenARelativeOneFromThere() {
      a.setPosition(10, 20);
      Sequence.create().add(Actions.animate(a, 1, 1).waypoint(100, 50).target(30, 40)).hold(0.5f)
            .add(Actions.animate(a, 1, 0.5f).targetRelative(5, -5)).addTo(cache);
      // Half of the first tween reaches the waypoint (100, 50); two 0.3 updates pass its end and
      // must stop exactly on (30, 40).
      run(0.5f);
      at(a, 100, 50);
      cache.update(0.3f);
      cache.update(0.3f);
      at(a, 30, 40);
      run(1);
      at(a, 35, 35);
   }

   @Test
   public void sequenceRunsInTurnHoldsRunsAGroupTogetherAndTellsItsEndOnce() {
      Sequence.create().add(Actions.animate(a, 1, 1).target(100, 0)).hold(0.5f)
            .beginGroup().add(Actions.animate(a, 1, 1).target(100, 100)).add(Actions.animate(b, 1, 1).target(50, 50)).endGroup()
            .addTo(cache).setListener(() -> ends++);
      // After 0.5, a is halfway to 100; 0.75 more ends the tween at 1.0 and uses 0.25 of the hold;
      // the next 0.75 ends the hold at 1.5 and runs the group halfway, and the last 0.75 finishes
      // it.
      run(0.5f);
      at(a, 50, 0);
      at(b, 0, 0);
      run(0.75f);
      at(a, 100, 0);
      at(b, 0, 0);
      run(0.75f);
      at(a, 100, 50);
      at(b, 25, 25);
      assertEquals(0, ends);
      run(0.75f);
      at(a, 100, 100);
      at(b, 50, 50);
      assertEquals(1, ends);
      // Further updates after the end must not call the listener again.
      run(2);
      assertEquals(1, ends);
   }
}
