/*
 * Tests rectangles for overlap and points for containment.
 */
package com.albedor.engine;

import com.badlogic.gdx.math.Rectangle;

public final class Collisions {
	/**
	 * Uses strict comparisons, so rectangles that only touch along an edge do not overlap, while
	 * containsPoint counts edge points as inside.
	 */
	public static boolean overlaps(Rectangle r1, Rectangle r2) {
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x
				&& r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}

	public static boolean containsPoint(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
