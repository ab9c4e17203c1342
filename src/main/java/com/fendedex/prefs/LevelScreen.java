package com.fendedex.prefs;

import com.game.Analytics;
import com.albedor.engine.Assets;
import com.albedor.engine.Collisions;
import com.albedor.engine.GameBase;
import com.albedor.engine.LevelSpawner;
import com.game.core.objects.Bird;
import com.game.core.objects.Block;
import com.game.core.objects.Brick;
import com.game.core.objects.Chaser;
import com.game.core.objects.Column;
import com.game.core.objects.Crate;
import com.game.core.objects.Dropper;
import com.game.core.objects.Marker;
import com.game.core.objects.Pellet;
import com.game.core.objects.Pillar;
import com.game.core.objects.Projectile;
import com.game.core.objects.Rope;
import com.game.core.objects.Runner;
import com.game.core.objects.Tile;
import com.game.core.objects.Walker;
import com.game.core.objects.Wave;
import com.game.screens.GameScreen2;
import com.game.screens.UpgradeScreen;
import com.game.text.Popup;
import tween.Actions;
import tween.AssetCache;
import tween.Callback;
import tween.Sequence;
import tween.engine.easing.Easing2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public final class LevelScreen {
    public Board board;
    public AssetCache assets;
    
    public Runner player = null;
    public Marker checkpoint = null;
    public Tile bonusItem = null;
    public Chaser helicopter = null;
    public Dropper bomb = null;
    public Pellet missile = null;
    public Block powerUp = null;
    public LevelSpawner spawner = null;
    public SpawnManager spawnManager = null;    

    public ArrayList<Column> backgrounds = new ArrayList<Column>();
    public ArrayList<Rope> branches = new ArrayList<Rope>();
    public ArrayList<Wave> farmSides = new ArrayList<Wave>();
    public ArrayList<Pillar> townSides = new ArrayList<Pillar>();
    public ArrayList<Crate> collectibles = new ArrayList<Crate>();    
    public ArrayList<Brick> vehicles = new ArrayList<Brick>();    
    public ArrayList<Bird> trucks = new ArrayList<Bird>();
    public ArrayList<Projectile> drums = new ArrayList<Projectile>();
    public ArrayList<Walker> pedestrians = new ArrayList<Walker>();

    public int nextSpeedUpHeight = 600;
    public int nextPhaseHeight = 500;

    // Position related fields

    public float waveY = 50;
    public static float placementY;
    public float needleAngle = 0;
    public float spawnHeight = 40;
    public int nextWaveY = 50;

    // Level specific fields
    
    public int diamonds = 0;
    public int coins = 0;    
    public int altitudeScore = 0;
    public int pendingScore = 0;
    public int penalty = 0;

    public TextureRegion messageIcon;
    public Callback onSequenceEnd;

    public boolean blastDone = false;

    public String statusText;
    public int phase;

    // Components

	public Random random = new Random();
    public MissionState mission;

    // Constructor

	public LevelScreen(GameBase game,final Board board) {
        assets = game.assets;
        this.board = board;

        messageIcon = Assets.statusIcons[0];

        placementY = -4.3250000f;
        phase = 0;
        initEntities();

        statusText = "No New Mission";

        onSequenceEnd = new Callback() {
            @Override
            public final void onEvent() {
                if (GameScreen2.screenMode == GameScreen2.GAME_READY) {
                    GameScreen2.screenMode = GameScreen2.GAME_RUNNING;
                    showBanner();
                    Assets.playMusic(Assets.carContinueMusic, 0.5f);
                    return;
                }

                if (GameScreen2.screenMode == GameScreen2.GAME_LEVEL_END) {
                    // Once the index has reached the mission count, it only plays the sound and
                    // does not advance further.
                    if (mission.missionNumber == board.completedBadges.size()) {
                        Assets.playSound(Assets.starImpact1Sound, 0.8f);
                    }
                    else {
                        Assets.playSound(Assets.starImpact1Sound, 0.8f);
                        mission.missionNumber++;
                        mission.layoutSlot();
                        Sequence.create().hold(0.3f).beginGroup()
                        .add(Actions.animate( mission.missionSprite, 1, 0.4f ).targetRelative(-480, 0)).endGroup()
                        .addTo(mission.game.assets);
                        mission.pendingAnimation = true;
                        Assets.playSound(Assets.missionCompleteSound, 0.8f);
                    }
                    return;
                }

                // In another mode it resets the player to state 0 and its target speed to the base
                // speed, and lets the bomb update again.
                player.state = 0;
                player.targetSpeed = player.baseSpeed;

                bomb.needsReset = true;
                blastDone = false;

            }
        };
    }

    private void initEntities() {

        // Create level & player specific objects

        player = new Runner(6.0f, this);
        checkpoint = new Marker(0, -40);           // Creates the checkpoint sign for levels
        bonusItem = new Tile(1, -10, this);
        
        helicopter = new Chaser(this, 0, -40);
        bomb = new Dropper(this, 0, -40);
        spawner = new LevelSpawner(this);
        missile = new Pellet(1, 1);
        powerUp = new Block(1, 1, this);                        // Creates the power-up block
        
        for (int i = 0; i < 3; i++) {
            backgrounds.add(new Column( 0, 0, i * 20, this ));

            pedestrians.add(new Walker(0, -10, this));
            trucks.add(new Bird(0, -40, this));
            drums.add(new Projectile(0, -40, this));
        }
        for (int i = 0; i < 40; i++) {
            collectibles.add(new Crate(0, -10));
        }
        
        for (int i = 0; i < 6; i++) {
            vehicles.add(new Brick(0, -40, this));
        }        
        for (int i = 0; i < 9; i++) {
            branches.add(new Rope(i, this));
            farmSides.add(new Wave(i, 0, -20, this));
            townSides.add(new Pillar(0, -20, this));
        }        
        spawnManager = new SpawnManager(vehicles, trucks, drums, pedestrians, this);
    }

    // Method for updating all entities

    public final void update(float delta, float accelX) {

        // The car only turns while the player is inside its lane limits

        if (player.position.x > player.minX && player.position.x < player.maxX) {
            // The angle is zeroed once the player reaches minX or maxX. The velocity below
            // is still set from accelX.
            player.angle = accelX * 4;
        } else {
            player.angle = 0;
        }

        player.velocity.x = -(accelX) * 2 * 2;
        player.update(delta);

        // ---- Calculate the speedometer needle angle here ----

        if (90 - player.velocity.y * 6 > -90) {
            needleAngle = 90 - player.velocity.y * 6;
        }
        else {
            needleAngle = -90;
        }

        // In state 5, knock out the vehicles, trucks and drums just ahead of the player (once)

        if (player.state == 5 && !blastDone) {
            for (int j = 0; j < 6; j++) {
                if (vehicles.get(j).position.y < (player.position.y + 17) && (vehicles.get(j).stage != 1)) {
                    vehicles.get(j).stage = 1;
                    Assets.playSound(Assets.boomSound, 0.6f);
                }
            }

            for (int j = 0; j < 3; j++) {
                if (trucks.get(j).position.y < (player.position.y + 15) && (trucks.get(j).stage != 1)) {
                    trucks.get(j).stage = 1;
                    Assets.playSound(Assets.boomSound, 0.9f);
                }

                if (drums.get(j).position.y < (player.position.y + 15) && (drums.get(j).state != 1)) {
                    drums.get(j).state = 1;
                    Assets.playSound(Assets.boomSound, 0.7f);
                }
            }
            blastDone = true;
        }

        // Recycle backgrounds left behind, then check for coins and diamonds

        for (int i = 0; i < 3; i++) {
            Column e = backgrounds.get(i);
            // A column is recycled once it is more than 40 below the player.
            if (e.position.y + 40 < player.position.y) {
                e.advance(e);
            }
        }
        for (int i = 0; i < 40; i++) {
            Crate c = collectibles.get(i);
            
            if (Collisions.overlaps(c.bounds, player.bounds)) {
                if (!c.collecting) {
                    c.collecting = true;
                    
                    if(c.type == 0) {
                        coins++;
                    } else {
                        diamonds++;
                    }                    
                    Assets.playSound(Assets.collectibleSound, 0.6f);
                    // Only one is collected per frame. The break also skips the retirement
                    // check for the collectibles after it.
                    break;
                }
            }            
            if (c.position.y < (player.position.y - 12)) {
                if(!c.retired && !c.collecting) {
                    c.retired = true;
                }
            }            
        }        

        // Update the helicopter and its bomb

        if (helicopter.active) {
            helicopter.update(delta);
            // The bomb keeps updating while the helicopter follows, or until a reset is
            // requested.
            if (helicopter.state == Chaser.STATE_FOLLOW || !bomb.needsReset) {
                bomb.update(delta);                
            }
        }
        
        // Update bonus item - grab bonus

        if (Collisions.overlaps(bonusItem.bounds, player.bounds) && (player.state != 8 && player.state != 9)) {
            if (player.state == 0 || player.state == 6) {
                player.trigger(bonusItem.variant);
            }
            bonusItem.spawn(bonusItem);
            Assets.playSound( Assets.collectibleSound, 0.6f );
        }
        else {
            if (bonusItem.position.y < (player.position.y - 15)) {
                bonusItem.spawn(bonusItem);
            }
        }
        
        // Update power-up block - grab power-up
        
        if (Collisions.overlaps(powerUp.bounds, player.bounds) && player.state != 8) {
            int variant = powerUp.variant;

            switch (variant) {
                case 0:
                    // Health is capped at 5. Picking this up at the cap still stops the
                    // ambulance music.
                    if (player.healthLevel < 5) {
                        player.healthLevel++;
                    }
                    Assets.stopMusic(Assets.ambulanceMusic);
                    break;

                case 1:
                    // Lives rise by 3 but are capped at 15. For example, 13 becomes 15, not 16.
                    if (player.missileCount <= 12) {
                        player.missileCount += 3;
                    } else {
                        player.missileCount = 15;
                    }
                    break;

                case 2:
                    if (player.nitroLevel < 5) {
                        player.nitroLevel++;
                    } else {
                        // When nitro is already at 5, the surplus pickup resets the nitro timer
                        // instead.
                        player.nitroTimer = 0;
                    }
                    break;
            }

            powerUp.respawn(powerUp);
            Assets.playSound( Assets.collectibleSound, 0.6f );
        }
        else {
            if (powerUp.position.y < (player.position.y - 15)) {
                powerUp.respawn(powerUp);
            }            
        }

        // Move the missile upward until it passes the player
        
        if (!missile.ready) {
            Vector2 position = missile.position;
            Vector2 velocity = missile.velocity;
            Rectangle bounds = missile.bounds;
            
            velocity.y = 40;
            position.add(0, velocity.y * delta);

            bounds.x = position.x - (bounds.width / 2);
            bounds.y = position.y - (bounds.height / 2);
            
            if (missile.position.y > (player.position.y + 20)) {
                missile.ready = true;
            }
        }
        
        // Update vehicles and retire those that left the screen
        
        for (int i = 0; i < 6; i++) {
            Brick e = this.vehicles.get(i);
            if (e.stage != 1 && !e.retired) {
                e.update(delta);
            }                
            // A vehicle is retired when it is behind the player or outside x -2 to 14. Destroyed
            // vehicles (stage 1) are never marked as retired here.
            if ((e.position.y < (player.position.y - 12)) || e.position.x < -2 || e.position.x > 14) {
                if (!e.retired && e.stage != 1) {
                    e.retired = true;
                }
            }
        }        
        
        for (int i = 0; i < 3; i++) {
            Bird m = trucks.get(i);
            
            if (!m.retired) {
                m.advance(delta);
            }
            
             if (m.position.y < (player.position.y - 15) && !m.retired && m.stage != 1) {
                m.retired = true;
            }
        }
        
        for (int i = 0; i < 3; i++) {
            Projectile b = drums.get(i);
            if (!b.retired) {
                b.update(delta);
            }
            if ((b.position.y < (player.position.y - 10)) && !b.retired && b.state != 1) {
                b.retired = true;
            }
        }
        
        for (int i = 0; i < 3; i++) {
            Walker w = this.pedestrians.get(i);

            if ((w.position.y < (player.position.y - 12)) && !w.retired) {
                w.retired = true;
            } else if (!w.retired && w.stage == 0) {
                w.update(delta);
            }

            // In states 0 and 6, hitting a pedestrian costs a penalty of 20 unless upgrade 3 is
            // owned. Only one pedestrian is handled per frame.
            if (Collisions.overlaps(w.bounds, player.bounds)) {
                if (w.stage != 1) {
                    if (player.state == 0 || player.state == 6) {
                        if (!UpgradeScreen.purchased[3]) {

                            Sequence.create().beginGroup()
                            .add(Actions.animate( Assets.minusHundred, 5 ).target( 1.0f ))
                            .add(Actions.animate( Assets.minusHundred, 3 ).target(1, 1).ease( Easing2.SCALE_CURVE ))
                            .add(Actions.animate( Assets.minusHundred, 3, 0.7f ).target(2, 2).ease( Easing2.SCALE_CURVE ))
                            .add(Actions.animate( Assets.minusHundred, 5, 0.9f ).target( 0.0f ))
                            .addTo(assets);

                            penalty += 20;
                        }
                    }
                    board.pedestrianKills++;
                    w.stage = 1;
                    Assets.playSound(Assets.manCrushSound, 0.7f);
                    break;
                }
            }
        }
        
        
        // Player collisions with vehicles, trucks and drums

        for (int i = 0; i < 6; i++) {

            // Only intact vehicles (stage 0) collide with the player. In a vulnerable state, the
            // vehicle is knocked away from the player's side; otherwise it is destroyed.
            if (Collisions.overlaps(vehicles.get(i).bounds, player.bounds) &&
                    vehicles.get(i).stage == 0) {

                if (player.state == 0 || player.state == 6) {

                    if (player.position.x > vehicles.get(i).position.x) {
                        vehicles.get(i).stage = 2;
                        vehicles.get(i).velocity.x = -10;
                        vehicles.get(i).velocity.y = 20;
                    }
                    else {
                        vehicles.get(i).stage = 2;
                        vehicles.get(i).velocity.x = 10;
                        vehicles.get(i).velocity.y = 20;
                    }
                    takeHit();
                    Assets.playSound(Assets.enemyCarHitSound, 0.8f);
                }
                else {
                    Assets.playSound(Assets.boomSound, 0.6f);
                    vehicles.get(i).stage = 1;
                }
                board.vehiclesHit++;
            }
        }

        for (int i = 0; i < 3; i++) {

            if (Collisions.overlaps(trucks.get(i).bounds, player.bounds)) {
                if (trucks.get(i).stage == 0) {
                    if (player.state == 0 || player.state == 6) {
                        trucks.get(i).stage = 1;
                        // A truck hit in states 0 or 6 crashes the player at once, with no health
                        // used.
                        player.state = 9;
                        player.acceleration.set(0, -4);
                        Assets.playSound(Assets.carCrashSound, 0.8f);
                    }
                    else {
                        Assets.playSound(Assets.boomSound, 0.9f);
                        trucks.get(i).stage = 1;
                    }
                    board.vehiclesHit++;
                }
            }

            // Same check for drums
            
            if (Collisions.overlaps(drums.get(i).bounds, player.bounds)) {
                if (drums.get(i).state == 0) {
                    if (player.state == 0 || player.state == 6) {
                        drums.get(i).state = 1;
                        takeHit();                        
                        Assets.playSound(Assets.enemyCarHitSound, 0.8f);
                    }
                    else {                        
                        drums.get(i).state = 1;
                        Assets.playSound(Assets.boomSound, 0.7f);
                    }
                }
            }
        }

        // Check for missile hits
        // The missile knocks out the first vehicle, truck or drum it touches

        for (int i = 0; i < 6; i++) {
            if (Collisions.overlaps(vehicles.get(i).bounds, missile.bounds) && vehicles.get(i).stage != 1) {
                    vehicles.get(i).stage = 1;
                    Assets.playSound(Assets.missileBlastSound, 0.7f);
                    missile.ready = true;
                    board.missileToasts++;
                    break;
            }
        }

        for (int i = 0; i < 3; i++) {

            if (Collisions.overlaps(trucks.get(i).bounds, missile.bounds)) {
                if (trucks.get(i).stage != 1) {
                    trucks.get(i).stage = 1;
                    Assets.playSound(Assets.missileBlastSound, 0.8f);
                    missile.ready = true;
                    board.missileToasts++;
                    break;
                }
            }
            if (Collisions.overlaps(drums.get(i).bounds, missile.bounds)) {
                if (drums.get(i).state != 1) {
                    drums.get(i).state = 1;
                    Assets.playSound(Assets.missileBlastSound, 0.7f);
                    // Missile kills on drums do not count toward missileToasts, unlike those on
                    // vehicles and trucks.
                    missile.ready = true;
                    break;
                }
            }
        }

        // Spawn a randomly chosen vehicle, pedestrian, truck or drum ahead of the player

        if (player.position.y > (spawnHeight - 15)) {

            switch(random.nextInt(6))
            {
                case 0:
                case 1:
                case 2:
                default:
                {
                    SpawnManager manager = spawnManager;
                    float posY = spawnHeight + 10;
                    int spawn = 0;
                    for (int i = 0; i < 6; i++) {
                        Brick b = manager.vehicleList.get(i);
                        if (b.retired) {
                            // At most one retired vehicle is reused per spawn; the spawn counter
                            // stops the loop after the first.
                            if (spawn > 0) {
                                break;
                            }
                            b.reset();
                            b.position.x = 1.8f + b.sizes[0][0] / 2.0f + manager.world.random.nextInt(8);
                            b.position.y = manager.world.random.nextInt(3) + posY;
                            spawn++;
                        }
                    }
                    break;
                }
                case 3:

                    if (!UpgradeScreen.purchased[2]) {

                        Walker e = pedestrians.get(0);
                        float posY = spawnHeight + 25;
                        int spawn = 0;
                        for (int i = 0; i < 3; i++) {
                            
                            Walker w = this.pedestrians.get(i);
                            if (w.retired) {
                                if (spawn > 0) {
                                    break;
                                }
                                w.position.y = posY;
                                // The first pedestrian's spawn method places the chosen pedestrian
                                // w, so the receiver is always pedestrians.get(0).
                                e.spawn(w);
                                spawn++;
                            }
                        }
                    }
                    break;
                case 4:

                    // Trucks start appearing only from phase 1 onward.
                    if (phase > 0) {
                        SpawnManager manager = spawnManager;
                        float posY = spawnHeight + 14;
                        int spawn = 0;
                        for (int i = 0; i < 3; i++) {
                            Bird b = manager.truckList.get(i);
                            if (b.retired) {
                                if (spawn > 0) {
                                    break;
                                }
                                b.reset();
                                b.position.x = 2.0f + b.size[0][0] / 2.0f + manager.world.random.nextInt(6);
                                b.position.y = manager.world.random.nextInt(3) + posY;
                                spawn++;
                            }
                        }
                    }
                    break;

                case 5:

                    // Drums are spawned only after the player passes height 1000. The nextInt(2)
                    // result is discarded; it only advances the random sequence.
                    if (player.position.y > 1000) {
                        Projectile b = drums.get(0);
                        random.nextInt(2);
                        b.launch(drums, spawnHeight + 30);
                    }
                    break;
            }
            
            // Apply rewards
            for (int i = 0; i < 3; i++) {
                board.checkMission(board.activeMissionIds[i], this);
            }            
        }

        // Recycle the current phase's level pieces once they fall behind the player

        switch (phase) {

            case 0:
                for (int i = 0; i < 9; i++) {
                    Rope p = branches.get(i);
                    if (p.position.y + 20 < player.position.y) {
                        p.spawn(p);
                    }
                }
                break;

            case 1:
                for (int i = 0; i < 9; i++) {
                    Wave p = farmSides.get(i);
                    if (p.position.y + 22 < player.position.y) {
                        p.spawn(p);
                    }
                }
                break;

            case 2:
                for (int i = 0; i < 9; i++) {
                    Pillar p = townSides.get(i);
                    if (p.position.y + 22 < player.position.y) {
                        p.spawn(p);
                    }
                }
                break;

            default:
                break;
        }

        // A wave is requested on every frame that the player is above nextWaveY - 40. How
        // often this actually spawns depends on how the spawner treats repeats.
        if (player.position.y > (nextWaveY - 40)) {
            spawner.spawnWave(random.nextInt(9));
        }

        // Advance to the next phase at fixed heights

        if (phase < 2 && player.position.y > nextPhaseHeight) {
            phase++;

            // Update fields for next phase
            float posY = Column.nextY + 20;
            checkpoint.slot = 0;
            checkpoint.position.y = posY;

            // The column offset grows with the new phase: 19.4 on entering phase 1 and 38.8 on
            // entering phase 2.
            Column.nextY += (phase * 19.4);

            // This is a static field, so every LevelScreen shares it; it is reset in the
            // constructor.
            placementY = Column.nextY + (phase * 20);                     

            showBanner();
            Assets.playSound(Assets.checkpointsCrowdSound, 1);

            nextPhaseHeight += 1000;
            if (phase == 1) {
                // The bonus unlock is checked only at the moment phase 1 begins, against the score
                // held at that instant.
                if (this.pendingScore >= 450) {
                    board.farmhouseEntered = true;
                }
            }
        }

        // Boost player level at fixed distances

        if (player.position.y > nextSpeedUpHeight) {
            // The base level rises by 2 per 1000 height while it is below 23. Starting from an
            // even level, it therefore stops at 24.
            if ((player.baseSpeed < 23)) {

                Sequence.create().hold(5.0f).beginGroup()
                .add(Actions.animate( Assets.speedUpText, 3, 1.0f ).waypoint( 2, 2 ).target(1, 1).ease( Easing2.SCALE_CURVE ))
                .add(Actions.animate( Assets.speedUpText, 5, 0.5f ).target( 1 ))
                .endGroup().hold(1.3f)
                .add(Actions.animate( Assets.speedUpText, 5, 0.3f ).target( 0.0f ))
                .addTo(assets);

                player.baseSpeed += 2;
                player.targetSpeed = player.baseSpeed;
                // The next bonus height advances only when a boost is given, so once the level is
                // capped this check stays true on every later frame.
                nextSpeedUpHeight += 1000;
            }
        }

        // Once the crashed player has nearly stopped, record the run and leave the level

        boolean dead = (player.state == 8) || (player.state == 9);
        if (dead) {
            // The run is recorded only once a crashed player has slowed below 2 upward speed, so
            // the crash animation plays out first. Every branch below runs on each frame that this
            // holds.
            if (player.velocity.y < 2) {
                // The pending score is added here and again to currencyCollected below, so one
                // run's coins feed both totals.
                GameProgress.coinCount += pendingScore;                
                if (GameProgress.maxScore < altitudeScore) {
                    GameProgress.maxScore = altitudeScore;
                }
                
                if(Analytics.context != null) {
                    if(Analytics.context.isActive()) {                    
                        Analytics.context.logScore(altitudeScore);
                    } else {
                        Analytics.context.deactivate();
                    }
                }
                
                Assets.stopMusic(Assets.carContinueMusic);
                Assets.stopMusic(Assets.helicopterComingMusic);
                Assets.stopMusic(Assets.gamePlayMusic);
                Assets.stopMusic(Assets.ambulanceMusic);
                Assets.stopMusic(Assets.nitrousMusic);

                Assets.explosionAnimation.stateTime = 0;
                Assets.bombAnimation.stateTime = 0;

                // Rewards are applied once more before the slot counters are read, so the final
                // frame's progress is included.
                for (int i = 0; i < 3; i++) {
                    board.checkMission(board.activeMissionIds[i], this);
                }

                for (int i = 0; i < 3; i++) {

                    switch (board.activeMissionIds[i]) {

                        case 1:
                            GameProgress.currencyEarned += pendingScore;
                            break;

                        case 4:
                            GameProgress.vehicleHits += board.vehiclesHit;
                            break;

                        case 7:
                            GameProgress.distanceTravelled += (int) player.position.y;
                            break;

                        case 10:
                            GameProgress.airsupportGrabs += board.airSupportUses;
                            break;

                        case 12:
                            GameProgress.carsStarted += board.carStarts;
                            break;

                        case 16:
                            GameProgress.pedestrianKilled += board.pedestrianKills;
                            break;

                        case 18:
                            // missilesFired grows once, with the totals below
                            break;

                        case 22:
                            GameProgress.vehicleMissileKills += board.missileToasts;
                            break;

                        default:
                            break;
                    }
                }

                GameProgress.diamondsCollected += diamonds;
                GameProgress.coinsCollected += coins;
                GameProgress.vehiclesDestroyed += board.vehiclesHit + board.missileToasts;
                GameProgress.missilesFired += board.missilesFired;
                GameProgress.distanceCovered += (int) player.position.y;
                GameProgress.currencyCollected += pendingScore;
                GameProgress.gamesPlayed += board.carStarts;
                
                // Upgrade purchases last for a single run; all four flags are cleared before
                // saving.
                for (int i = 0; i < 4; i++) {
                    UpgradeScreen.purchased[i] = false;
                }
                GameProgress.save();

                // With missions pending, the results screen (GAME_LEVEL_END) is shown and
                // onSequenceEnd walks through them; otherwise GAME_SHOPPING shows the missions list.
                if (board.completedBadges.size() > 0) {
                    GameScreen2.screenMode = GameScreen2.GAME_LEVEL_END;                                      
                    mission = new MissionState(this);                    
                }
                else {                    
                    GameScreen2.screenMode = GameScreen2.GAME_SHOPPING;
                    Popup popup = new Popup();
                    board.assignMissions(popup);
                }
                
                GameProgress.pendingCount += 1;
                // Analytics are flushed every second finished run, when a tracker exists.
                if(GameProgress.pendingCount == 2) {
                    GameProgress.pendingCount = 0;
                    if(Analytics.context != null)
                        Analytics.context.flush();
                }
            }
        }

        // Coin score minus penalty; the altitude score adds the height reached

        pendingScore = diamonds * 5 + coins * 2;                                     
        // A penalty larger than the coin score leaves 0. For example, 10 diamonds and 5 coins give 60,
        // and a penalty of 80 leaves 0.
        if (pendingScore - penalty >= 0) {
            pendingScore -= penalty;
        } else {
            pendingScore = 0;
        }
        // The altitude score counts coin score twice on top of the height. For example, at y =
        // 812.6 with a pending score of 60, the result is (int)(812.6 + 120) = 932.
        altitudeScore = (int)(player.position.y + (pendingScore * 2));                      
    }

    /**
     * A hit uses up one health level while any remain, and the ambulance music starts when the last one
     * goes. A hit with none left crashes the player into state 8.
     */
    private void takeHit() {

        if (player.healthLevel > 0) {
            player.healthLevel--;
            if (player.healthLevel == 0) {
                Assets.playMusic(Assets.ambulanceMusic, 0.5f);
            }
        }
        else {
            player.state = 8;
            player.acceleration.set(0, -4);
            Assets.playSound(Assets.carCrashSound, 0.8f);
            Assets.stopMusic(Assets.ambulanceMusic);
        }
    }

    /**
     * The banner texture is picked by the current phase, so enteredTexts needs at least three
     * entries.
     */
    private void showBanner() {

        Sequence.create().hold(5.0f).beginGroup()
        .add(Actions.animate( Assets.enteredTexts[phase], 3, 1.0f ).waypoint( 2, 2 ).target(1, 1).ease( Easing2.SCALE_CURVE ))
        .add(Actions.animate( Assets.enteredTexts[phase], 5, 0.5f ).target( 1 ))
        .endGroup().hold(1.3f)
        .add(Actions.animate( Assets.enteredTexts[phase], 5, 0.3f ).target( 0.0f ))
        .addTo(assets);
    }

    // Plays the blast sequence and then runs onSequenceEnd

    public final void startSequence() {

        // onSequenceEnd is the sequence's listener, so it runs when the blast sequence completes.
        Sequence.create().beginGroup()
        .add(Actions.animate( Assets.empSprites[0], 5 ).target( 1.0f ))
        .add(Actions.animate( Assets.empSprites[1], 5 ).target( 1.0f ))
        .add(Actions.animate( Assets.empSprites[2], 5 ).target( 1.0f ))
        .add(Actions.animate( Assets.empSprites[0], 3 ).target(1, 1).ease( Easing2.SCALE_CURVE ))
        .add(Actions.animate( Assets.empSprites[1], 3 ).target(1, 1).ease( Easing2.SCALE_CURVE ))
        .add(Actions.animate( Assets.empSprites[2], 3 ).target(1, 1).ease( Easing2.SCALE_CURVE ))
        .add(Actions.animate( Assets.empSprites[0], 3, 1.4f ).target(4.9f, 4.9f).ease( Easing2.SCALE_CURVE ))
        .add(Actions.animate( Assets.empSprites[1], 3, 1.0f ).target(3.5f, 3.5f).ease( Easing2.SCALE_CURVE ))
        .add(Actions.animate( Assets.empSprites[2], 3, 0.8f ).target(2.8f, 2.8f).ease( Easing2.SCALE_CURVE ))
        .add(Actions.animate( Assets.empSprites[0], 5, 1.5f ).target( 0.0f )).add(Actions.animate( Assets.empSprites[1], 5, 1.1f ).target( 0.0f ))
        .add(Actions.animate( Assets.empSprites[2], 5, 0.9f ).target( 0.0f )).setListener(onSequenceEnd)
        .addTo(assets);
    }
}
