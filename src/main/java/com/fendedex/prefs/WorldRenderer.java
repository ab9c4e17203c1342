package com.fendedex.prefs;

import com.albedor.engine.Assets;
import com.game.core.objects.Bird;
import com.game.core.objects.Brick;
import com.game.core.objects.Column;
import com.game.core.objects.Crate;
import com.game.core.objects.Pillar;
import com.game.core.objects.Projectile;
import com.game.core.objects.Rope;
import com.game.core.objects.Walker;
import com.game.core.objects.Wave;
import com.game.screens.UpgradeScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;

public final class WorldRenderer {
    
    public float viewWidth = 12, viewHeight = 20;
    OrthographicCamera camera;
    
    LevelScreen level;
    
    ShapeRenderer shapeRenderer;
    SpriteBatch batch;
    
    private float lerpTimer, spin = 0;
    
    public WorldRenderer(SpriteBatch batch2, LevelScreen newWorld) {
        // The viewport is 12 by 20 world units, centred at (6, 10) so the view starts at the
        // origin.
        camera = new OrthographicCamera(viewWidth, viewHeight);
        camera.position.set(viewWidth / 2, viewHeight / 2, 0); 
        
        this.level = newWorld;
        
        shapeRenderer = new ShapeRenderer();
        batch = batch2;
    }
    
    /**
     * Must run between batch.begin() and batch.end(), because every SpriteBatch.draw here needs an
     * active batch. Draw order is paint order: later draws cover earlier ones. This method also
     * advances game state: entities go inactive, the player mode changes and sequences start once
     * their animations reach set frames, so skipping a render delays those changes.
     */
    public void render() {
         // The camera follows only while the player is above half the camera height. Below that
         // the camera holds still.
         if (level.player.position.y > camera.position.y / 2) {
            // While climbing fast, outside modes 0 and 5, the camera targets a short lead of 5
            // units above the player. Otherwise it targets viewHeight / 3 + 3.2, about 9.87 units
            // above.
            if (level.player.velocity.y > level.player.targetSpeed + 2 && level.player.state != 0 && level.player.state != 5) {
                moveCamera(Gdx.graphics.getDeltaTime(), level.player.position.y + 5, 0.8f);
            } else {
                moveCamera(Gdx.graphics.getDeltaTime(), level.player.position.y + (viewHeight / 3) + 3.2f, 0.8f);
            }
        } 
        
        // The camera is updated before the projection matrix is copied, so this frame draws with
        // the position set by moveCamera.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        
        Column column;
        
        // These loops read fixed counts (3, 40, 6, 9), so each list must hold at least that many
        // entries or get() throws.
        for (int i = 0; i < 3; i++) {
            column = level.coins.get(i);
            
            if (column.position.y < level.player.position.y + 22) {
                batch.draw(Assets.backgroundRegions[column.index], column.position.x, column.position.y, 12, 20);
            }
        }
        
        if (level.milestone.position.y < level.player.position.y + 22) {
            if (level.phase == 1) {
                batch.draw(Assets.riverAnimation.getFrame(true), level.milestone.position.x, level.milestone.position.y + 0.6f, 12, 17.55f);
                batch.draw(Assets.bridgeRegions[0], level.milestone.position.x, level.milestone.position.y, 12, 20);
            } else {
                batch.draw(Assets.bridgeRegions[1], level.milestone.position.x, level.milestone.position.y, 12, 20);
                batch.draw(Assets.bridgeRegions[2], level.milestone.position.x, level.milestone.position.y + 20, 12, 20);
            }
        }
        
        Crate crate;
        
        for (int i = 0; i < 40; i++) {
            crate = level.pickups.get(i);
            
            // An active crate is no longer drawn.
            if (crate.position.y < level.player.position.y + 20 && !crate.active) {
                if (!crate.moving) {
                    batch.draw(Assets.collectibleAnimations[crate.row].getFrame(true), crate.position.x - (crate.sizes[0][0] / 2), crate.position.y - (crate.sizes[0][1] / 2), crate.sizes[0][0], crate.sizes[0][1]);
                } else {
                    // An offset of w/4 with a drawn width of w/2 centres a half-size sprite on the
                    // position. Here the width is 2.625 and the x offset is 1.3125.
                    batch.draw(crate.sprite.getFrame(false), crate.position.x - (5.25f / 4), crate.position.y - (5.2f / 4), 5.25f / 2, 5.2f / 2);
                    
                    // When the pickup animation reaches frame 3, its time is reset for the next
                    // use and the crate becomes active, which hides it from the next frame on.
                    if (crate.sprite.frameIndex == 3) {
                        crate.sprite.stateTime = 0f;
                        crate.moving = false;
                        crate.active = true;
                    }
                }
            }
        }
        
        if (level.bonusItem.position.y < level.player.position.y + 22) {
            batch.draw(Assets.powerupIcons[level.bonusItem.variant], level.bonusItem.position.x - (level.bonusItem.sizes[0][0] / 2), level.bonusItem.position.y - (level.bonusItem.sizes[0][1] / 2), level.bonusItem.sizes[0][0], level.bonusItem.sizes[0][1]);
        }
        
        if (level.powerUp.position.y < level.player.position.y + 22) {
            batch.draw(Assets.statusIcons[level.powerUp.variant], level.powerUp.position.x - (level.powerUp.sizes[0][0] / 2), level.powerUp.position.y - (level.powerUp.sizes[0][1] / 2), level.powerUp.sizes[0][0], level.powerUp.sizes[0][1]);
        }
        
        if (!level.crusher.active) {
            batch.draw(Assets.missileAnimation.getFrame(true), level.crusher.position.x - (2.5f / 4), level.crusher.position.y - (5.65f / 4), 2.5f / 2, 5.65f / 2);
        }
        
        Walker walker;
        
        for (int i = 0; i < 3; i++) {
            walker = level.cannons.get(i);
            
            if (walker.position.y < level.player.position.y + 22 && !walker.active) {
                if (walker.frame == 0) {
                    switch (walker.side) {
                        case 0:
                            batch.draw(Assets.manWalkAnimation.getFrame(true), walker.position.x - (3.1f / 4), walker.position.y - (3.6f / 4), 3.1f / 2, 3.6f / 2);
                            break;
                        case 1:
                            // A negative width mirrors the sprite. The origin moves to +w/4 so the
                            // flipped image covers the same span as case 0.
                            batch.draw(Assets.manWalkAnimation.getFrame(true), walker.position.x + (3.1f / 4), walker.position.y - (3.6f / 4), -3.1f / 2, 3.6f / 2);
                            break;
                        default:
                            break;
                    }
                } else {

                    switch (walker.side) {
                        case 0:
                            batch.draw(walker.shadow.getFrame(false), walker.position.x - (3.1f / 4), walker.position.y - (3.6f / 4), 4.365f, 3.05f / 2);
                            batch.draw(walker.sprite.getFrame(false), walker.position.x - (3.1f / 4), walker.position.y - (3.6f / 4), 7.35f / 2, 4.7f / 2);
                            break;
                        case 1:
                            batch.draw(walker.shadow.getFrame(false), walker.position.x - (3.1f / 2), walker.position.y - (3.6f / 4), 4.365f, 3.05f / 2);
                            // The mirrored sprite is anchored at its right edge: -w/4 + 7.35/4,
                            // then drawn leftward 3.675 units.
                            batch.draw(walker.sprite.getFrame(false), walker.position.x - (3.1f / 4) + (7.35f / 4), walker.position.y - (3.6f / 4), -7.35f / 2, 4.7f / 2);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        
        Projectile enemy;
        
        for (int i = 0; i < 3; i++) {
            enemy = level.bombers.get(i);
            
            if (!enemy.ready) {
                // Enemies more than 30 units above the player are not drawn. Instead a warning
                // sign shows at camera y + 7, just under the top edge at camera y + 10, so it
                // stays on screen as the camera moves.
                if (enemy.position.y < level.player.position.y + 30) {
                    switch (enemy.state) {
                        case 0:
                            batch.draw(Assets.drumRollAnimation.getFrame(true), enemy.position.x - (2.225f / 2), enemy.position.y - (1.725f / 2), 2.225f, 1.725f);
                            break;
                        case 1:
                            // The burst grows 0.6 units per frame index, from 5.5 x 4.075 at frame
                            // 0 to 8.5 x 7.075 at frame 5.
                            batch.draw(enemy.sprite.getFrame(false), enemy.position.x - (2.5f / 2), enemy.position.y - (1.8f / 2), 5.5f + (enemy.sprite.frameIndex * 0.6f), 4.075f + (enemy.sprite.frameIndex * 0.6f));
                            
                            // Frame 5 ends the burst: the animation time is reset and the enemy is
                            // marked ready, which stops it from being drawn.
                            if (enemy.sprite.frameIndex == 5) {
                                enemy.sprite.stateTime = 0f;
                                enemy.ready = true;
                            }
                            break;
                    }
                } else {
                    batch.draw(Assets.warningSignAnimation.getFrame(true), enemy.position.x - (2.175f / 2), camera.position.y + (7), 2.175f, 2.125f);
                }
            }
        }
        
        Brick bomb;
        
        for (int i = 0; i < 6; i++) {
            bomb = level.enemies.get(i);
            
            if (bomb.position.y < level.player.position.y + 22 && !bomb.falling) {
                switch (bomb.stage) {
                    case 0:
                        batch.draw(Assets.carVariantRegions[bomb.variant], bomb.position.x - (bomb.sizes[0][0] / 2), bomb.position.y - (bomb.sizes[0][1] / 2), bomb.sizes[0][0], bomb.sizes[0][1]);
                        break;
                    case 1:
                        batch.draw(bomb.sprite.getFrame(false), bomb.position.x - (5f / 2), bomb.position.y - (1f / 2), 5.5f + (bomb.sprite.frameIndex * 0.45f), 4.075f + (bomb.sprite.frameIndex * 0.45f));
                        
                        // Same ending as the enemy burst, but this one grows 0.45 per frame and
                        // ends by setting falling, which also stops the brick from being drawn.
                        if (bomb.sprite.frameIndex == 5) {
                            bomb.sprite.stateTime = 0f;
                            bomb.falling = true;
                        }
                        break;
                    case 2:
                        batch.draw(Assets.carRollAnimation.getFrame(true), bomb.position.x - (3.875f / 2), bomb.position.y - (4.75f / 2), 3.875f, 4.75f);
                        break;
                }
            }
        }
        
        Bird missile;
        
        for (int i = 0; i < 3; i++) {
            missile = level.walkers.get(i);
            
            if (missile.position.y < level.player.position.y + 22 && !missile.active) {
                switch (missile.frameCount) {
                    case 0:
                        batch.draw(Assets.truckRegions[missile.variant], missile.position.x - (missile.size[0][0] / 2), missile.position.y - (missile.size[0][1] / 2), missile.size[0][0], missile.size[0][1]);
                        break;
                    case 1:
                        // This burst grows a full unit per frame index, reaching 10.5 x 9.075 at
                        // frame 5.
                        batch.draw(missile.sprite.getFrame(false), missile.position.x - (5.4f / 2), missile.position.y - (2.4f / 2), 5.5f / 1 + (missile.sprite.frameIndex * 1f), 4.075f / 1 + (missile.sprite.frameIndex * 1f));
                        
                        if (missile.sprite.frameIndex == 5) {
                            missile.sprite.stateTime = 0f;
                            missile.active = true;
                        }
                        break;
                }
            }
        }
        
        switch (level.player.state) {
            case 0:
                drawPlayerEffect(0, 0);
                break;
            case 1:
                drawPlayerEffect(0, 0);
                // The rotating overloads pass the origin, size, unit scale and
                // level.player.angle as the angle in degrees, so the overlay turns with the
                // car.
                batch.draw(Assets.shieldAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2, level.player.position.y + (level.player.sizes[0][1] / 2) - 0.5f, 0.65f, 0, 1.3f, 1.325f, 1f, 1f, level.player.angle);
                batch.draw(Assets.shieldAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2 + 0.13f, level.player.position.y - (level.player.sizes[0][1] / 2) + 0.45f, 0.65f, 0, 1.1f, -1.25f, 1f, 1f, level.player.angle);
                break;
            case 2:
                drawPlayerEffect(0, 0);
                batch.draw(Assets.boostAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2 - 0.12f, level.player.position.y - (level.player.sizes[0][1] / 2) - 1.35f, 2.85f / 4, 8.4f / 4, 1.425f, 2.1f * 2, 1f, 1f, level.player.angle);
                break;
            case 3:
                // The car is enlarged with the wing frame. At frame 2 it is 0.3 wider and 0.5
                // taller.
                drawPlayerEffect(0.1f + (Assets.wingAnimation.frameIndex * 0.1f), 0.1f + (Assets.wingAnimation.frameIndex * 0.2f));
                batch.draw(Assets.wingAnimation.getFrame(false), level.player.position.x + level.player.sizes[0][0] - ((0.8f - (Assets.wingAnimation.frameIndex * 0.095f))), level.player.position.y - level.player.sizes[0][1] / 2, 7.3f / 2, 4.85f / 2);
                batch.draw(Assets.wingAnimation.getFrame(false), level.player.position.x - level.player.sizes[0][0] + 0.8f, level.player.position.y - level.player.sizes[0][1] / 2, -7.3f / 2, 4.85f / 2);
                break;
            case 4:
                drawPlayerEffect(0.5f - (Assets.wingReverseAnimation.frameIndex * 0.1f), 1.8f / 2 - (Assets.wingReverseAnimation.frameIndex  * 0.2f));
                batch.draw(Assets.wingReverseAnimation.getFrame(false), level.player.position.x + level.player.sizes[0][0] - ((0.8f - (Assets.wingAnimation.frameIndex * 0.08f) / 2)), level.player.position.y - level.player.sizes[0][1] / 2, 7.3f / 2, 4.85f / 2);
                batch.draw(Assets.wingReverseAnimation.getFrame(false), level.player.position.x - level.player.sizes[0][0] + 0.8f, level.player.position.y - level.player.sizes[0][1] / 2, -7.3f / 2, 4.85f / 2);
                // The end of the reverse wing animation hands control back to mode 5 and restarts
                // the sequence. Both wing animations are rewound so the next use starts at frame
                // 0.
                if (Assets.wingReverseAnimation.frameIndex == 4 && level.player.state != 8 && level.player.state != 9) {
                    Assets.wingReverseAnimation.stateTime = 0f;
                    Assets.wingAnimation.stateTime = 0f;
                    level.player.state = 5;
                    Assets.playSound(Assets.emwSound, 1);
                    level.startSequence();
                    level.revealed = false;
                }
                break;
            case 5:
                drawPlayerEffect(0, 0);
                break;
            case 6:
                // nitroTimer grows only on frames rendered in mode 6.
                level.player.nitroTimer += Gdx.graphics.getDeltaTime();
                batch.draw(Assets.nitrousAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2 - 0.3f, level.player.position.y - (level.player.sizes[0][1] / 2) - 2.8f, 1.825f / 2, 6.15f / 2, 1.825f / 1, 6.15f, 1f, 1f, level.player.angle);
                
                drawPlayerEffect(0, 0);
                break;
            case 7:
                // The head start ends once the player climbs past UpgradeScreen.headStartDistance.
                // The flag is cleared and vertical speed falls back to the player's targetSpeed.
                if (level.player.position.y > UpgradeScreen.headStartDistance) {
                    level.player.state = 5;
                    Assets.playSound(Assets.emwSound, 1);
                    level.startSequence();
                    level.revealed = false;
                    UpgradeScreen.headStartActive = false;
                    
                    level.player.velocity.y = level.player.targetSpeed;
                }
                
                batch.draw(Assets.headstartAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2 - 0.7f, level.player.position.y - (level.player.sizes[0][1] / 2) - 11f / 2, 2.425f / 2, 9.5f / 2, 2.425f, 9.5f, 1f, 1f, level.player.angle);
                drawPlayerEffect(0, 0);
                break;
            case 8:
                drawPlayerEffect(0, 0);
                batch.draw(Assets.fireAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0], level.player.position.y - (level.player.sizes[0][1] / 2), 2.025f, 4.275f);
                break;
            case 9:
                drawPlayerEffect(0, 0);
                
                batch.draw(level.player.animation.getFrame(false), level.player.position.x - (5f / 2), level.player.position.y - (1f / 2), 5.5f + (level.player.animation.frameIndex * 0.6f), 4.075f + (level.player.animation.frameIndex * 0.6f));
                
                // Frame 5 of the player's burst moves it to mode 8, the burning state drawn in
                // case 8.
                if (level.player.animation.frameIndex == 5) {
                    level.player.animation.stateTime = 0f;
                    level.player.state = 8;
                }
                break;
        }
        
        // The gate shadows are drawn after the player, so in phase 2 they cover the car.
        if (level.milestone.position.y < level.player.position.y + 22 && level.phase == 2) {
            batch.draw(Assets.gateShadowRegions[0], level.milestone.position.x, level.milestone.position.y, 11.775f, 16f);
            batch.draw(Assets.gateShadowRegions[1], level.milestone.position.x, level.milestone.position.y + (26), 11.775f, 16f);
        }
        
        if (level.hazard.active && !level.exitDoor.hit) {
            if (!level.exitDoor.offscreen) {
                batch.draw(Assets.bombAnimation.getFrame(false), level.exitDoor.position.x, level.exitDoor.position.y, 4.5f / 2, 4.6f);
            } else {
                batch.draw(Assets.explosionAnimation.getFrame(false), level.exitDoor.position.x, level.exitDoor.position.y, 7.25f / 2, 8.2f / 2);
                
                // The door is destroyed on explosion frame 6 unless the player is in mode 8 or 9.
                // Both animations are rewound for reuse, and the player returns to mode 5.
                if (Assets.explosionAnimation.frameIndex == 6  && level.player.state != 8 && level.player.state != 9) {
                    Assets.explosionAnimation.stateTime = 0f;
                    Assets.bombAnimation.stateTime = 0f;
                    level.exitDoor.hit = true;
                    Assets.playSound(Assets.emwSound, 1);
                    level.startSequence();
                    level.revealed = false;
                    level.player.state = 5;
                }
            }
        }
        
        Rope block;
        
        for (int i = 0; i < 9; i++) {
            block = level.blocks.get(i);
            
            // Side pieces are drawn only within 20 units below and 25 above the player.
            if (block.position.y < level.player.position.y + 25 && block.position.y > level.player.position.y - 20) {
                // Each piece is drawn twice. The left copy starts at x = width with a negative
                // width, so it is mirrored and spans 0..width. The right copy spans 12 -
                // width..12, where 12 matches viewWidth.
                batch.draw(Assets.branchRegions[block.kind], block.sizes[0][0] + 0, block.position.y, -block.sizes[0][0], block.sizes[0][1]);
                batch.draw(Assets.branchRegions[block.kind], 12 - block.sizes[0][0], block.position.y, block.sizes[0][0], block.sizes[0][1]);
            }
        }
        
        Wave platform;
        
        for (int i = 0; i < 9; i++) {
            platform = level.platforms.get(i);
            
            if (platform.position.y < level.player.position.y + 25 && platform.position.y > level.player.position.y - 20) {
                batch.draw(Assets.farmSidewaysRegions[platform.kind], platform.sizes[0][0] + 0, platform.position.y, -platform.sizes[0][0], platform.sizes[0][1]);
                batch.draw(Assets.farmSidewaysRegions[platform.kind], 12 - platform.sizes[0][0], platform.position.y, platform.sizes[0][0], platform.sizes[0][1]);
            }
        }
        
        Pillar spike;
        
        for (int i = 0; i < 9; i++) {
            spike = level.spikes.get(i);
            
            // Pillars use velocity.y as their vertical position and have no lower visibility
            // bound.
            if (spike.velocity.y < level.player.position.y + 25) {
                batch.draw(Assets.townRegions[spike.spawnIndex], spike.dimensions[0][0] + 0, spike.velocity.y, -spike.dimensions[0][0], spike.dimensions[0][1]);
                batch.draw(Assets.townRegions[spike.spawnIndex], 12 - spike.dimensions[0][0], spike.velocity.y, spike.dimensions[0][0], spike.dimensions[0][1]);
            }
        }
        
        if (level.hazard.active) {
            // spin grows per rendered frame, not per second. At double rate the blades turn 16
            // degrees each frame, so their speed follows the frame rate.
            spin += 8f;
            
            batch.draw(Assets.helicopterShadow, 6.5f, level.hazard.position.y + 1.96f, 1.5f, 5.575f);
            
            batch.draw(Assets.bladesShadow, 5.15f, level.hazard.position.y + 2.61f, 8.4f / 4, 4.1f / 2, 4.2f, 4.1f, 1, 1, spin * 2);
            
            batch.draw(Assets.helicopter, 4.78f, level.hazard.position.y, 4.9f / 2, 18.05f / 2);
            batch.draw(Assets.blades, 2.7f, level.hazard.position.y + 1.61f, 13.2f / 4, 13.55f / 4, 6.6f, 6.775f, 1, 1, spin * 2);
        }
    }
    
    /**
     * The car rotates about its centre by its angle. padding and scale are added to the width and
     * height only; the drawn position stays based on the unpadded size.
     */
    private void drawPlayerEffect(float padding, float scale) {
        batch.draw(Assets.carRegions[level.player.carIndex], level.player.position.x - (level.player.sizes[0][0] / 2), level.player.position.y - (level.player.sizes[0][1] / 2), level.player.sizes[0][0] / 2, level.player.sizes[0][1] / 2, level.player.sizes[0][0] + padding, level.player.sizes[0][1] + scale, 1, 1, level.player.angle);
    }
    
    // Eases the camera toward the given height, restarting the blend once it passes 1.
    private void moveCamera(float delta, float amount, float bias) {  
        if (lerpTimer <= 1f) {
            Vector3 pos = new Vector3();
            pos.set(viewWidth / 2, amount, 0);
            // The x target is always the view centre, so only the height eases; x is pulled back
            // to viewWidth / 2 in the same step.
            camera.position.lerp(pos, lerpTimer);
            
            camera.update();
            
            lerpTimer += delta;
            lerpTimer *= bias;
        } else {
            lerpTimer = 0f;
        }
    }
}
