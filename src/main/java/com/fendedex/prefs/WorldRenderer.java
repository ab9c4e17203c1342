/*
 * Draws one frame of the level into a shared SpriteBatch and moves an orthographic camera to
 * follow the player upward. render first eases the camera toward a height above the player. It
 * then draws layers back to front: backgrounds, checkpoint, pickups, hazards, the player's car
 * with its mode overlay, gate shadows, side scenery and the helicopter. Objects flagged retired,
 * and most objects far above the player, are skipped. Several one-shot animations end here by
 * rewinding their time and setting flags or player modes on the level, so drawing also changes
 * game state.
 */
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

/**
 * Holds the camera and ease timer that persist from frame to frame. All level data is read from,
 * and partly written to, the LevelScreen given at construction.
 */
public final class WorldRenderer {
    
    /**
     * World units seen by the camera. The x coordinates below, such as 12 for the right edge,
     * assume this width of 12.
     */
    public float viewWidth = 12, viewHeight = 20;
    OrthographicCamera camera;
    
    LevelScreen level;
    
    ShapeRenderer shapeRenderer;
    /**
     * Received from the caller rather than created here. render only issues draw calls, so the
     * caller must have begun the batch before render and end it afterwards.
     */
    SpriteBatch batch;
    
    /**
     * lerpTimer is the blend factor fed to moveCamera, and spin is the helicopter blade angle
     * base. Both start at 0 and carry over between frames.
     */
    private float lerpTimer, spin = 0;
    
    public WorldRenderer(SpriteBatch spriteBatch, LevelScreen newWorld) {
        camera = new OrthographicCamera(viewWidth, viewHeight);
        // Centring on (6, 10) makes the view span x 0 to 12 and y 0 to 20, with the origin at the
        // bottom-left.
        camera.position.set(viewWidth / 2, viewHeight / 2, 0); 
        
        this.level = newWorld;
        
        shapeRenderer = new ShapeRenderer();
        batch = spriteBatch;
    }
    
    public void render() {
         // The camera follows only while the player is above half the camera height. At the start,
         // with camera y 10, that means player y above 5. The camera is never moved down here.
         if (level.player.position.y > camera.position.y / 2) {
            // A fast climb counts when vertical speed exceeds targetSpeed + 2 outside modes 0 and
            // 5. It targets y + 5, so the car sits nearer the centre.
            if (level.player.velocity.y > level.player.targetSpeed + 2 && level.player.state != 0 && level.player.state != 5) {
                moveCamera(Gdx.graphics.getDeltaTime(), level.player.position.y + 5, 0.8f);
            } else {
                // The normal target is player y + 20/3 + 3.2, about y + 9.87, which keeps the car
                // low on screen with more road visible ahead.
                moveCamera(Gdx.graphics.getDeltaTime(), level.player.position.y + (viewHeight / 3) + 3.2f, 0.8f);
            }
        } 
        
        camera.update();
        // The projection must be taken after moveCamera and update, so this frame's sprites use
        // this frame's camera position.
        batch.setProjectionMatrix(camera.combined);
        
        Column column;
        
        // Fixed counts are used for this and the later loops (3, 40, 3, 3, 6, 3, 9 entries), so
        // each level list must hold at least that many items.
        for (int i = 0; i < 3; i++) {
            column = level.backgrounds.get(i);
            
            // The camera top is at most about 10 above its centre, so anything starting more than
            // 22 above the player cannot be seen and is skipped.
            if (column.position.y < level.player.position.y + 22) {
                batch.draw(Assets.backgroundRegions[column.phase], column.position.x, column.position.y, 12, 20);
            }
        }
        
        if (level.checkpoint.position.y < level.player.position.y + 22) {
            // Phase 1 draws the river animation under bridge region 0. Other phases stack bridge
            // regions 1 and 2, each 20 tall, one screen apart.
            if (level.phase == 1) {
                batch.draw(Assets.riverAnimation.getFrame(true), level.checkpoint.position.x, level.checkpoint.position.y + 0.6f, 12, 17.55f);
                batch.draw(Assets.bridgeRegions[0], level.checkpoint.position.x, level.checkpoint.position.y, 12, 20);
            } else {
                batch.draw(Assets.bridgeRegions[1], level.checkpoint.position.x, level.checkpoint.position.y, 12, 20);
                batch.draw(Assets.bridgeRegions[2], level.checkpoint.position.x, level.checkpoint.position.y + 20, 12, 20);
            }
        }
        
        Crate crate;
        
        for (int i = 0; i < 40; i++) {
            crate = level.collectibles.get(i);
            
            // A retired collectible is no longer drawn.
            if (crate.position.y < level.player.position.y + 20 && !crate.retired) {
                if (!crate.collecting) {
                    // Drawn centred on the crate position using its first size pair. A crate of
                    // size 2 x 2 at (6, 30) covers x 5 to 7 and y 29 to 31.
                    batch.draw(Assets.collectibleAnimations[crate.type].getFrame(true), crate.position.x - (crate.sizes[0][0] / 2), crate.position.y - (crate.sizes[0][1] / 2), crate.sizes[0][0], crate.sizes[0][1]);
                } else {
                    // The pickup animation is 2.625 by 2.6 and centred by subtracting half of
                    // each. It uses the crate's own sprite with looping off, so frames advance
                    // once per pickup.
                    batch.draw(crate.sprite.getFrame(false), crate.position.x - (5.25f / 4), crate.position.y - (5.2f / 4), 5.25f / 2, 5.2f / 2);
                    
                    // When the pickup animation reaches frame 3, its time is reset for the next
                    // use and the collectible is retired, which hides it from the next frame on.
                    if (crate.sprite.frameIndex == 3) {
                        crate.sprite.stateTime = 0f;
                        crate.collecting = false;
                        crate.retired = true;
                    }
                }
            }
        }
        
        if (level.bonusItem.position.y < level.player.position.y + 22) {
            // The bonus item and the power-up are both drawn centred with their first size pair.
            // They use different icon tables, picked by variant.
            batch.draw(Assets.powerupIcons[level.bonusItem.variant], level.bonusItem.position.x - (level.bonusItem.sizes[0][0] / 2), level.bonusItem.position.y - (level.bonusItem.sizes[0][1] / 2), level.bonusItem.sizes[0][0], level.bonusItem.sizes[0][1]);
        }
        
        if (level.powerUp.position.y < level.player.position.y + 22) {
            batch.draw(Assets.statusIcons[level.powerUp.variant], level.powerUp.position.x - (level.powerUp.sizes[0][0] / 2), level.powerUp.position.y - (level.powerUp.sizes[0][1] / 2), level.powerUp.sizes[0][0], level.powerUp.sizes[0][1]);
        }
        
        // The missile has no visibility check. It is drawn whenever ready is false.
        if (!level.missile.ready) {
            batch.draw(Assets.missileAnimation.getFrame(true), level.missile.position.x - (2.5f / 4), level.missile.position.y - (5.65f / 4), 2.5f / 2, 5.65f / 2);
        }
        
        Walker pedestrian;
        
        for (int i = 0; i < 3; i++) {
            pedestrian = level.pedestrians.get(i);
            
            if (pedestrian.position.y < level.player.position.y + 22 && !pedestrian.retired) {
                // Stage 0 is walking and any other stage is the hit state. Side picks the facing,
                // and side values other than 0 or 1 draw nothing.
                if (pedestrian.stage == 0) {
                    switch (pedestrian.side) {
                        case 0:
                            batch.draw(Assets.manWalkAnimation.getFrame(true), pedestrian.position.x - (3.1f / 4), pedestrian.position.y - (3.6f / 4), 3.1f / 2, 3.6f / 2);
                            break;
                        case 1:
                            // A negative width mirrors the frame. Starting at x + 0.775 with width
                            // -1.55 covers the same span, x - 0.775 to x + 0.775, as the side 0
                            // draw.
                            batch.draw(Assets.manWalkAnimation.getFrame(true), pedestrian.position.x + (3.1f / 4), pedestrian.position.y - (3.6f / 4), -3.1f / 2, 3.6f / 2);
                            break;
                        default:
                            break;
                    }
                } else {

                    switch (pedestrian.side) {
                        case 0:
                            // Blood is drawn before the body so the body sits on top. Both use
                            // non-looping frames, so they stop on their last frame.
                            batch.draw(pedestrian.blood.getFrame(false), pedestrian.position.x - (3.1f / 4), pedestrian.position.y - (3.6f / 4), 4.365f, 3.05f / 2);
                            batch.draw(pedestrian.sprite.getFrame(false), pedestrian.position.x - (3.1f / 4), pedestrian.position.y - (3.6f / 4), 7.35f / 2, 4.7f / 2);
                            break;
                        case 1:
                            batch.draw(pedestrian.blood.getFrame(false), pedestrian.position.x - (3.1f / 2), pedestrian.position.y - (3.6f / 4), 4.365f, 3.05f / 2);
                            // The mirrored hit sprite starts at x - 0.775 + 1.8375 and extends
                            // 3.675 leftward, roughly reversing the side 0 span.
                            batch.draw(pedestrian.sprite.getFrame(false), pedestrian.position.x - (3.1f / 4) + (7.35f / 4), pedestrian.position.y - (3.6f / 4), -7.35f / 2, 4.7f / 2);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        
        Projectile drum;
        
        for (int i = 0; i < 3; i++) {
            drum = level.drums.get(i);
            
            if (!drum.retired) {
                // Drums more than 30 units above the player are not drawn. Instead a warning
                // sign shows at camera y + 7, just under the top edge at camera y + 10, so it
                // stays on screen as the camera moves.
                if (drum.position.y < level.player.position.y + 30) {
                    // State 0 rolls the drum and state 1 plays its burst. Other states draw
                    // nothing while the drum is in range.
                    switch (drum.state) {
                        case 0:
                            batch.draw(Assets.drumRollAnimation.getFrame(true), drum.position.x - (2.225f / 2), drum.position.y - (1.725f / 2), 2.225f, 1.725f);
                            break;
                        case 1:
                            // The burst grows 0.6 per frame from a fixed corner, so it spreads
                            // right and up. At frame 5 it is 5.5 + 3 = 8.5 wide and 4.075 + 3 =
                            // 7.075 tall.
                            batch.draw(drum.sprite.getFrame(false), drum.position.x - (2.5f / 2), drum.position.y - (1.8f / 2), 5.5f + (drum.sprite.frameIndex * 0.6f), 4.075f + (drum.sprite.frameIndex * 0.6f));
                            
                            // Frame 5 ends the burst: the animation time is reset and the drum is
                            // retired, which stops it from being drawn.
                            if (drum.sprite.frameIndex == 5) {
                                drum.sprite.stateTime = 0f;
                                drum.retired = true;
                            }
                            break;
                    }
                } else {
                    batch.draw(Assets.warningSignAnimation.getFrame(true), drum.position.x - (2.175f / 2), camera.position.y + (7), 2.175f, 2.125f);
                }
            }
        }
        
        Brick vehicle;
        
        for (int i = 0; i < 6; i++) {
            vehicle = level.vehicles.get(i);
            
            if (vehicle.position.y < level.player.position.y + 22 && !vehicle.retired) {
                // Stage 0 draws the static car picked by variant, stage 1 its burst and stage 2
                // the rolling animation. Other stages draw nothing.
                switch (vehicle.stage) {
                    case 0:
                        batch.draw(Assets.carVariantRegions[vehicle.variant], vehicle.position.x - (vehicle.sizes[0][0] / 2), vehicle.position.y - (vehicle.sizes[0][1] / 2), vehicle.sizes[0][0], vehicle.sizes[0][1]);
                        break;
                    case 1:
                        batch.draw(vehicle.sprite.getFrame(false), vehicle.position.x - (5f / 2), vehicle.position.y - (1f / 2), 5.5f + (vehicle.sprite.frameIndex * 0.45f), 4.075f + (vehicle.sprite.frameIndex * 0.45f));
                        
                        // Same ending as the drum burst, but this one grows 0.45 per frame and
                        // ends by setting retired, which also stops the vehicle from being drawn.
                        if (vehicle.sprite.frameIndex == 5) {
                            vehicle.sprite.stateTime = 0f;
                            vehicle.retired = true;
                        }
                        break;
                    case 2:
                        batch.draw(Assets.carRollAnimation.getFrame(true), vehicle.position.x - (3.875f / 2), vehicle.position.y - (4.75f / 2), 3.875f, 4.75f);
                        break;
                }
            }
        }
        
        Bird truck;
        
        for (int i = 0; i < 3; i++) {
            truck = level.trucks.get(i);
            
            if (truck.position.y < level.player.position.y + 22 && !truck.retired) {
                switch (truck.stage) {
                    case 0:
                        batch.draw(Assets.truckRegions[truck.variant], truck.position.x - (truck.size[0][0] / 2), truck.position.y - (truck.size[0][1] / 2), truck.size[0][0], truck.size[0][1]);
                        break;
                    case 1:
                        // The truck burst grows a full unit per frame. At frame 5 it reaches 10.5
                        // by 9.075, anchored 2.7 left of and 1.2 below the truck position.
                        batch.draw(truck.sprite.getFrame(false), truck.position.x - (5.4f / 2), truck.position.y - (2.4f / 2), 5.5f / 1 + (truck.sprite.frameIndex * 1f), 4.075f / 1 + (truck.sprite.frameIndex * 1f));
                        
                        // As with drums and vehicles, frame 5 rewinds the burst for reuse and
                        // retires the truck, so no later frame draws it.
                        if (truck.sprite.frameIndex == 5) {
                            truck.sprite.stateTime = 0f;
                            truck.retired = true;
                        }
                        break;
                }
            }
        }
        
        // The player state picks which overlay goes with the car. States outside 0 to 9 draw no
        // car at all.
        switch (level.player.state) {
            case 0:
                drawCar(0, 0);
                break;
            case 1:
                drawCar(0, 0);
                // The rotating overloads pass the origin, size, unit scale and
                // level.player.angle as the angle in degrees, so the overlay turns with the
                // car.
                batch.draw(Assets.shieldAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2, level.player.position.y + (level.player.sizes[0][1] / 2) - 0.5f, 0.65f, 0, 1.3f, 1.325f, 1f, 1f, level.player.angle);
                batch.draw(Assets.shieldAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2 + 0.13f, level.player.position.y - (level.player.sizes[0][1] / 2) + 0.45f, 0.65f, 0, 1.1f, -1.25f, 1f, 1f, level.player.angle);
                break;
            case 2:
                drawCar(0, 0);
                // The boost flame uses a rotating draw with the car angle, offset down and left of
                // the car so it trails behind.
                batch.draw(Assets.boostAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2 - 0.12f, level.player.position.y - (level.player.sizes[0][1] / 2) - 1.35f, 2.85f / 4, 8.4f / 4, 1.425f, 2.1f * 2, 1f, 1f, level.player.angle);
                break;
            case 3:
                // While the wings open, the car grows 0.1 wide and 0.2 tall per wing frame. At
                // frame 2 that is 0.3 wider and 0.5 taller.
                drawCar(0.1f + (Assets.wingAnimation.frameIndex * 0.1f), 0.1f + (Assets.wingAnimation.frameIndex * 0.2f));
                batch.draw(Assets.wingAnimation.getFrame(false), level.player.position.x + level.player.sizes[0][0] - ((0.8f - (Assets.wingAnimation.frameIndex * 0.095f))), level.player.position.y - level.player.sizes[0][1] / 2, 7.3f / 2, 4.85f / 2);
                // The left wing is the same frame mirrored by a negative width, placed 0.8 inside
                // the car's left side.
                batch.draw(Assets.wingAnimation.getFrame(false), level.player.position.x - level.player.sizes[0][0] + 0.8f, level.player.position.y - level.player.sizes[0][1] / 2, -7.3f / 2, 4.85f / 2);
                break;
            case 4:
                // Closing the wings starts from 0.5 and 0.9 of extra size and shrinks by 0.1 and
                // 0.2 per frame, so at frame 4 only 0.1 of each is left.
                drawCar(0.5f - (Assets.wingReverseAnimation.frameIndex * 0.1f), 1.8f / 2 - (Assets.wingReverseAnimation.frameIndex  * 0.2f));
                batch.draw(Assets.wingReverseAnimation.getFrame(false), level.player.position.x + level.player.sizes[0][0] - ((0.8f - (Assets.wingAnimation.frameIndex * 0.08f) / 2)), level.player.position.y - level.player.sizes[0][1] / 2, 7.3f / 2, 4.85f / 2);
                batch.draw(Assets.wingReverseAnimation.getFrame(false), level.player.position.x - level.player.sizes[0][0] + 0.8f, level.player.position.y - level.player.sizes[0][1] / 2, -7.3f / 2, 4.85f / 2);
                // Frame 4 of the closing animation ends wing mode. Both wing animations are
                // rewound so the next opening starts from frame 0, and the player moves to mode 5
                // with the same sound and level calls used by the head start and bomb endings.
                if (Assets.wingReverseAnimation.frameIndex == 4 && level.player.state != 8 && level.player.state != 9) {
                    Assets.wingReverseAnimation.stateTime = 0f;
                    Assets.wingAnimation.stateTime = 0f;
                    level.player.state = 5;
                    Assets.playSound(Assets.emwSound, 1);
                    level.startSequence();
                    level.blastDone = false;
                }
                break;
            case 5:
                drawCar(0, 0);
                break;
            case 6:
                // nitroTimer grows only on frames rendered in mode 6.
                level.player.nitroTimer += Gdx.graphics.getDeltaTime();
                // The flame is drawn before the car so the car covers its top. It turns about its
                // centre with the car angle.
                batch.draw(Assets.nitrousAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2 - 0.3f, level.player.position.y - (level.player.sizes[0][1] / 2) - 2.8f, 1.825f / 2, 6.15f / 2, 1.825f / 1, 6.15f, 1f, 1f, level.player.angle);
                
                drawCar(0, 0);
                break;
            case 7:
                // The head start ends once the player climbs past UpgradeScreen.headStartDistance.
                // The flag is cleared and vertical speed falls back to the player's targetSpeed.
                if (level.player.position.y > UpgradeScreen.headStartDistance) {
                    level.player.state = 5;
                    Assets.playSound(Assets.emwSound, 1);
                    level.startSequence();
                    level.blastDone = false;
                    UpgradeScreen.headStartActive = false;
                    
                    level.player.velocity.y = level.player.targetSpeed;
                }
                
                // Like the nitro flame, the head start effect is drawn under the car and rotates
                // with it.
                batch.draw(Assets.headstartAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0] / 2 - 0.7f, level.player.position.y - (level.player.sizes[0][1] / 2) - 11f / 2, 2.425f / 2, 9.5f / 2, 2.425f, 9.5f, 1f, 1f, level.player.angle);
                drawCar(0, 0);
                break;
            case 8:
                drawCar(0, 0);
                // The fire overlay is not rotated and is drawn a full car width left of the car
                // position.
                batch.draw(Assets.fireAnimation.getFrame(true), level.player.position.x - level.player.sizes[0][0], level.player.position.y - (level.player.sizes[0][1] / 2), 2.025f, 4.275f);
                break;
            case 9:
                drawCar(0, 0);
                
                // Mode 9 plays the player's own burst animation over the car, growing 0.6 per
                // frame like the drum burst.
                batch.draw(level.player.animation.getFrame(false), level.player.position.x - (5f / 2), level.player.position.y - (1f / 2), 5.5f + (level.player.animation.frameIndex * 0.6f), 4.075f + (level.player.animation.frameIndex * 0.6f));
                
                // Frame 5 ends the burst. The animation is rewound and the player is moved to mode
                // 8, which draws the fire overlay from then on.
                if (level.player.animation.frameIndex == 5) {
                    level.player.animation.stateTime = 0f;
                    level.player.state = 8;
                }
                break;
        }
        
        // Gate shadows are drawn after the player so they cover the car. Only phase 2 shows them,
        // with the second one 26 above the first.
        if (level.checkpoint.position.y < level.player.position.y + 22 && level.phase == 2) {
            batch.draw(Assets.gateShadowRegions[0], level.checkpoint.position.x, level.checkpoint.position.y, 11.775f, 16f);
            batch.draw(Assets.gateShadowRegions[1], level.checkpoint.position.x, level.checkpoint.position.y + (26), 11.775f, 16f);
        }
        
        // The bomb shows only while the helicopter is active. Once destroyed it is never drawn
        // again, even if the helicopter stays active.
        if (level.helicopter.active && !level.bomb.destroyed) {
            if (!level.bomb.triggered) {
                // Non-looping, so the bomb animation holds its last frame until triggered.
                batch.draw(Assets.bombAnimation.getFrame(false), level.bomb.position.x, level.bomb.position.y, 4.5f / 2, 4.6f);
            } else {
                batch.draw(Assets.explosionAnimation.getFrame(false), level.bomb.position.x, level.bomb.position.y, 7.25f / 2, 8.2f / 2);
                
                // The bomb is destroyed on explosion frame 6 unless the player is in mode 8 or 9.
                // Both animations are rewound for reuse, and the player returns to mode 5.
                if (Assets.explosionAnimation.frameIndex == 6  && level.player.state != 8 && level.player.state != 9) {
                    Assets.explosionAnimation.stateTime = 0f;
                    Assets.bombAnimation.stateTime = 0f;
                    level.bomb.destroyed = true;
                    Assets.playSound(Assets.emwSound, 1);
                    level.startSequence();
                    level.blastDone = false;
                    level.player.state = 5;
                }
            }
        }
        
        Rope branch;
        
        for (int i = 0; i < 9; i++) {
            branch = level.branches.get(i);
            
            // Branches need both bounds, from 20 below the player to 25 above, to be drawn.
            if (branch.position.y < level.player.position.y + 25 && branch.position.y > level.player.position.y - 20) {
                // Each piece is drawn twice. The first copy, at x = w with width -w, is mirrored
                // onto the left edge from 0 to w. The second runs from 12 - w to the right edge at
                // 12.
                batch.draw(Assets.branchRegions[branch.kind], branch.sizes[0][0] + 0, branch.position.y, -branch.sizes[0][0], branch.sizes[0][1]);
                batch.draw(Assets.branchRegions[branch.kind], 12 - branch.sizes[0][0], branch.position.y, branch.sizes[0][0], branch.sizes[0][1]);
            }
        }
        
        Wave farmSide;
        
        for (int i = 0; i < 9; i++) {
            farmSide = level.farmSides.get(i);
            
            if (farmSide.position.y < level.player.position.y + 25 && farmSide.position.y > level.player.position.y - 20) {
                // Farm side pieces use the same mirrored left-edge and right-edge pair as
                // branches. With width 3, they cover x 0 to 3 and 9 to 12.
                batch.draw(Assets.farmSidewaysRegions[farmSide.kind], farmSide.sizes[0][0] + 0, farmSide.position.y, -farmSide.sizes[0][0], farmSide.sizes[0][1]);
                batch.draw(Assets.farmSidewaysRegions[farmSide.kind], 12 - farmSide.sizes[0][0], farmSide.position.y, farmSide.sizes[0][0], farmSide.sizes[0][1]);
            }
        }
        
        Pillar townSide;
        
        for (int i = 0; i < 9; i++) {
            townSide = level.townSides.get(i);
            
            // Town pieces have no lower visibility bound.
            if (townSide.position.y < level.player.position.y + 25) {
                batch.draw(Assets.townRegions[townSide.spawnIndex], townSide.dimensions[0][0] + 0, townSide.position.y, -townSide.dimensions[0][0], townSide.dimensions[0][1]);
                batch.draw(Assets.townRegions[townSide.spawnIndex], 12 - townSide.dimensions[0][0], townSide.position.y, townSide.dimensions[0][0], townSide.dimensions[0][1]);
            }
        }
        
        if (level.helicopter.active) {
            // The angle grows 8 per frame and blades turn at spin * 2, so rotation speed is tied
            // to frame rate: 16 degrees a frame, or 960 degrees a second at 60 frames per second.
            spin += 8f;
            
            // Shadows are drawn before the helicopter body and blades so those sit on top. The
            // helicopter's x is fixed, and only its y comes from the level.
            batch.draw(Assets.helicopterShadow, 6.5f, level.helicopter.position.y + 1.96f, 1.5f, 5.575f);
            
            batch.draw(Assets.bladesShadow, 5.15f, level.helicopter.position.y + 2.61f, 8.4f / 4, 4.1f / 2, 4.2f, 4.1f, 1, 1, spin * 2);
            
            batch.draw(Assets.helicopter, 4.78f, level.helicopter.position.y, 4.9f / 2, 18.05f / 2);
            // The origin, 3.3 by 3.3875, is half the 6.6 by 6.775 size, so the blades spin about
            // their centre.
            batch.draw(Assets.blades, 2.7f, level.helicopter.position.y + 1.61f, 13.2f / 4, 13.55f / 4, 6.6f, 6.775f, 1, 1, spin * 2);
        }
    }
    
    /**
     * The car rotates about its centre by its angle. extraWidth and extraHeight are added to the width and
     * height only; the drawn position stays based on the unpadded size.
     */
    private void drawCar(float extraWidth, float extraHeight) {
        // Because the origin is half of the unpadded size, the extra width and height spread right
        // and up, and the rotation centre does not move with them.
        batch.draw(Assets.carRegions[level.player.carIndex], level.player.position.x - (level.player.sizes[0][0] / 2), level.player.position.y - (level.player.sizes[0][1] / 2), level.player.sizes[0][0] / 2, level.player.sizes[0][1] / 2, level.player.sizes[0][0] + extraWidth, level.player.sizes[0][1] + extraHeight, 1, 1, level.player.angle);
    }
    
    // Eases the camera toward the given height, restarting the blend once it passes 1.
    private void moveCamera(float delta, float targetY, float bias) {  
        // The blend factor follows t = (t + delta) * bias. With bias 0.8 it settles where t = 4 *
        // delta, about 0.067 at 60 frames per second, so each frame covers roughly 7% of the
        // remaining gap.
        if (lerpTimer <= 1f) {
            Vector3 pos = new Vector3();
            // Only y is chased. x is pinned to half the view width, keeping the view between x 0
            // and 12.
            pos.set(viewWidth / 2, targetY, 0);
            camera.position.lerp(pos, lerpTimer);
            
            camera.update();
            
            lerpTimer += delta;
            lerpTimer *= bias;
        } else {
            // If the factor ever exceeds 1, that frame only resets it to 0 and the camera does not
            // move until the next call.
            lerpTimer = 0f;
        }
    }
}
