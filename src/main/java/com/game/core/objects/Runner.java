package com.game.core.objects;

import com.fendedex.prefs.GameProgress;
import com.fendedex.prefs.LevelScreen;
import com.game.screens.UpgradeScreen;
import com.albedor.engine.Animation;
import com.albedor.engine.Assets;
import com.albedor.engine.MovingBody;

/**
 * Player body. State 0 is the normal run and 7 a fast start; 1, 2 and 3 are timed states that end
 * in 4 or 5, and 8 and 9 always keep accelerating.
 */
public final class Runner extends MovingBody {
	LevelScreen world;
	
	public int state;
	
	public long stateStartTime,
				stateDuration;
	
	public float[][] sizes = new float[1][2];
	
	public int missileCount = 10,
			   carIndex;
	
	public Animation animation;
	public float nitroTimer = 0;

	public int baseSpeed = 20;
	
	public float minX, maxX;
	
	public int targetSpeed;
	
	public float angle;
	
	public int nitroLevel = 5, healthLevel = 5;

	public Runner(float y, LevelScreen world) {
		super(6, -1, 1, 1);
		this.world = world;
		
		if (!UpgradeScreen.headStartActive) {
			velocity.y = 0;
			state = 0;
		} else {
			state = 7;
			velocity.y = 80;
		}
	
		acceleration.set(0, 5);

		carIndex = GameProgress.selectedCar;
		
		// An index outside 0 to 4 leaves both sizes at 0, giving a zero-size body and a clamp
		// range of 1.8 to 10.1.
		switch (carIndex) {
		case 0:
			sizes[0][0] = 1.375f;
			sizes[0][1] = 2.9f;
			break;
			
		case 1:
			sizes[0][0] = 1.475f;
			sizes[0][1] = 2.9f;
			break;

		case 2:
			sizes[0][0] = 1.525f;
			sizes[0][1] = 3.0f;
			break;

		case 3:
			sizes[0][0] = 1.45f;
			sizes[0][1] = 2.9f;
			break;

		case 4:
			sizes[0][0] = 1.45f;
			sizes[0][1] = 2.95f;
			break;
		}
		
		targetSpeed = baseSpeed;
		
		setBounds(sizes[0][0], sizes[0][1]);
		
		animation = new Animation(Assets.boomAnimation);
		
		// The clamp keeps the whole body inside 1.8 to 10.1; for index 0 (width 1.375) x stays
		// between 2.4875 and 9.4125.
		minX = 1.8f + sizes[0][0]/2;
		maxX = 10.1f - sizes[0][0]/2;
		
		
	}
	
	public final void update(float delta) {
		// the timed states 1, 2 and 3 end once stateDuration has passed
		if ((state == 1 || state == 3 || state == 2) &&
				(stateStartTime +stateDuration) < System.currentTimeMillis()) {
			
			// State 3 becomes 4 and returns before the speed step, so that frame does not move;
			// state 4 is not timed, so its speed target stays raised.
			if (state == 3) {
				state = 4;
				Assets.stopMusic(Assets.turboMusic);
				Assets.playSound(Assets.wingsSound, 1f);
				return;
			} else {
				state = 5;
				Assets.stopMusic(Assets.shieldActiveMusic);
				Assets.stopMusic(Assets.turboMusic);
				Assets.playSound(Assets.emwSound, 1f);
				world.startSequence();
				world.blastDone = false;
			}
			
			
		}
		
		// Below targetSpeed the speed climbs at acceleration.y per second; above targetSpeed + 1
		// it falls at half that rate, but only in states 0 and 5. The gap of 1 stops it from
		// swinging around the target.
		if (velocity.y < targetSpeed ||
			state == 8 || 
			state == 9) {
			velocity.add(acceleration.x*delta, acceleration.y*delta);
		} else if (velocity.y > targetSpeed + 1 && (state == 0 ||
													state == 5)) {
			velocity.add(0, -(acceleration.y/2)*delta);
		}
		
		// The timer is never advanced here, so nitro only drops if other code feeds nitroTimer;
		// it never goes below 1.
		if (nitroTimer > 4 && nitroLevel > 1) {
			nitroLevel--;
			nitroTimer = 0;
		}
		
		position.add(velocity.x*delta, velocity.y*delta);
		
		// The bounds follow the position before it is clamped, so on a frame where x is clamped
		// they can sit a little outside minX or maxX.
		bounds.x = position.x - sizes[0][0]/2;
		bounds.y = position.y - sizes[0][1]/2;
		
		if (position.x < minX)
			position.x = minX;
		
		if (position.x > maxX)
			position.x = maxX;
		
	}

	/**
	 * Type 0 targets baseSpeed + 3 and lasts 3.5 to 5 s, longer with a higher upgrade level; types
	 * 1 and 2 target baseSpeed + 8 and last 2.5 to 4 s. Upgrade levels of 4 or more use the
	 * default duration. Type 3 leaves the timer fields unchanged.
	 */
	public final void trigger(int type) {
		stateStartTime = System.currentTimeMillis();
		
		switch (type) {
		case 0:
			Assets.playMusic(Assets.shieldActiveMusic, 0.5f);
			state = 1;
			targetSpeed = baseSpeed + 3;
			
			switch (GameProgress.upgradeLevels[0]) {
			case 0:
				stateDuration = 3500;
				break;
				
			case 1:
				stateDuration = 4000;
				break;

			case 2:
				stateDuration = 4200;
				break;

			case 3:
				stateDuration = 4500;
				break;
				
			default:
				stateDuration = 5000;
				break;
			}
			
			// Timed states use a larger box of 2.075 by 3.075. update only moves x and y, so the
			// box keeps this size until setBounds is called again.
			setBounds(2.075f, 3.075f);
			break;
			
		case 1:
			state = 2;
			Assets.playMusic(Assets.turboMusic, 0.7f);
			targetSpeed = baseSpeed + 8;
			
			switch (GameProgress.upgradeLevels[1]) {
			case 0:
				stateDuration = 2500;
				break;
				
			case 1:
				stateDuration = 3000;
				break;

			case 2:
				stateDuration = 3200;
				break;

			case 3:
				stateDuration = 3500;
				break;
				
			default:
				stateDuration = 4000;
				break;
			}
			
			setBounds(2.075f, 3.075f);
			break;
			
		case 2:
			state = 3;
			Assets.playSound(Assets.wingsSound, 1f);
			Assets.playMusic(Assets.turboMusic, 0.7f);
			targetSpeed = baseSpeed + 8;
			
			switch (GameProgress.upgradeLevels[2]) {
			case 0:
				stateDuration = 2500;
				break;
				
			case 1:
				stateDuration = 3000;
				break;

			case 2:
				stateDuration = 3200;
				break;

			case 3:
				stateDuration = 3500;
				break;
				
			default:
				stateDuration = 4000;
				break;
			}
			
			setBounds(2.075f, 3.075f);
			
			break;
			
		case 3:
			Assets.playMusic(Assets.helicopterComingMusic, 0.5f);
			
			world.board.airSupportUses++;
			Chaser c = world.helicopter;
			c.state = Chaser.STATE_LEAVE;
			c.active = true;
			c.position.y = world.player.position.y - 15;
			c.startTime = System.currentTimeMillis();
			break;
			
		}
	}
	
}
