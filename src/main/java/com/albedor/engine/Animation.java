package com.albedor.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Uma coleção de {@link TextureRegion} mostradas uma após a outra como uma animação. Uma animação tem dois modos de reprodução: looping e não-looping. Looping reproduz as imagens uma após a outra em uma seqüência de repetição. Não looping reproduz todas as imagens em uma seqüência, uma após a outra,
 * e em seguida mantém a imagem final. O modo é escolhido a cada chamada de {@link #getFrame(boolean)}.
 *
 * A animação guarda um contador de estado, que acumula o stateTime a partir do delta de {@link Gdx#graphics}.
 */

public final class Animation {
	// --------------------------------------------------------------------------
	/** Seconds each frame is shown. */
	public float frameDuration;

	final TextureRegion[] frames;

	public float stateTime;

	public int frameIndex;

	// --------------------------------------------------------------------------
	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.frames = keyFrames;
	}

	public Animation(Animation other) {
		frameDuration = other.frameDuration;
		// The frame array is shared with the source, not copied; stateTime and frameIndex start at
		// zero.
		frames = other.frames;
	}

	// --------------------------------------------------------------------------
	public final TextureRegion getFrame(boolean loop) {
		// Each call advances the clock by the frame delta, so calling this twice in one render
		// advances the animation twice.
		stateTime += Gdx.graphics.getDeltaTime();
		// Index is elapsed time over frame length: at 0.1 s per frame and 0.35 s elapsed, frame 3.
		frameIndex = (int) (stateTime / frameDuration);
		if (!loop) {
			// Non-looping clamps to the last frame and holds it; stateTime keeps growing.
			frameIndex = Math.min(frames.length - 1, frameIndex);
		} else {
			// Looping wraps: with 4 frames, index 5 shows frame 1.
			frameIndex = frameIndex % frames.length;
		}
		// An empty frame array throws here in both modes.
		return frames[frameIndex];
	}

}
