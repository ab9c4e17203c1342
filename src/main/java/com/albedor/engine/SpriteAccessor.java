/*
 * Reads and writes a sprite's tweenable values by type code, so the tween engine can animate
 * Sprite objects. Code 1 is the corner position, 2 the centre, 3 the scale, 4 the rotation, 5 the
 * alpha, and 6 the red, green and blue channels. getValues fills the array and returns how many
 * slots it used, and setValues reads that many back.
 */
package com.albedor.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import tween.Accessor;

public class SpriteAccessor implements Accessor {

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		int count = 0;
		Sprite sprite = (Sprite) target;
		switch (tweenType) {
		case 1:
			returnValues[0] = sprite.getX();
			returnValues[1] = sprite.getY();
			count = 2;
			break;
		// The centre is the corner plus half the size, and setValues subtracts that half again: a
		// sprite 40 wide at x 100 reads as 120.
		case 2:
			returnValues[0] = sprite.getX() + sprite.getWidth() / 2;
			returnValues[1] = sprite.getY() + sprite.getHeight() / 2;
			count = 2;
			break;
		case 3:
			returnValues[0] = sprite.getScaleX();
			returnValues[1] = sprite.getScaleY();
			count = 2;
			break;
		case 4:
			returnValues[0] = sprite.getRotation();
			count = 1;
			break;
		case 5:
			returnValues[0] = sprite.getColor().a;
			count = 1;
			break;
		case 6:
			returnValues[0] = sprite.getColor().r;
			returnValues[1] = sprite.getColor().g;
			returnValues[2] = sprite.getColor().b;
			count = 3;
			break;
		default:
			assert false;
			// With assertions off, an unknown code returns -1.
			count = -1;
		}
		return count;
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		Sprite sprite = (Sprite) target;
		switch (tweenType) {
		case 1:
			sprite.setPosition(newValues[0], newValues[1]);
			break;
		case 2:
			sprite.setPosition(newValues[0] - sprite.getWidth() / 2, newValues[1]
					- sprite.getHeight() / 2);
			break;
		case 3:
			sprite.setScale(newValues[0], newValues[1]);
			break;
		case 4:
			sprite.setRotation(newValues[0]);
			break;
		case 5:
			// Changes only alpha and keeps the current colour channels.
			Color c = sprite.getColor();
			c.set(c.r, c.g, c.b, newValues[0]);
			sprite.setColor(c);
			break;
		case 6:
			Color c1 = sprite.getColor();
			c1.set(newValues[0], newValues[1], newValues[2], c1.a);
			sprite.setColor(c1);
			break;
		default:
			assert false;
		}
	}
}
