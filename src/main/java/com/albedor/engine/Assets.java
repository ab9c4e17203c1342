/*
 * Gathers the game's shared atlas regions, sprites, animations, fonts, sounds and music into
 * public static fields, which load fills in one pass and the rest of the program then reads
 * directly. load expects the given AssetManager to have already finished loading the atlas file
 * and every .ogg file it names, because AssetManager.get returns only loaded assets and throws
 * otherwise. It calls GameProgress.load before anything else. The playMusic and playSound helpers
 * later read GameProgress.musicOn to decide whether to play at all. Single fields stay null until
 * load runs, while the arrays are created empty when the class is initialized.
 */
package com.albedor.engine;

import com.fendedex.prefs.GameProgress;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Every member is static, so the process holds one copy of each asset and each screen that touches
 * a field sees the same object and the same position, color and flip state.
 */
public final class Assets {

    // Shared regions/sprites
    public static TextureAtlas.AtlasSprite goText;
    /**
     * Like goText and speedUpText, load builds this fully transparent at a fixed spot (100, 400),
     * so it draws nothing until its alpha is raised above zero.
     */
    public static TextureAtlas.AtlasSprite readyText;
    public static TextureAtlas.AtlasSprite speedometre;
    public static TextureAtlas.AtlasSprite weaponBase;
    public static TextureAtlas.AtlasSprite speedButtonUp;
    public static TextureAtlas.AtlasSprite speedButtonPush;
    /**
     * load places this at (0, 746), the only dashboard piece given a position there; the others
     * keep the sprite default until moved.
     */
    public static TextureAtlas.AtlasSprite topDashboard;
    public static TextureAtlas.AtlasSprite weaponButtonUp;
    /**
     * Green and red indicators are separate sprites, so each can be positioned and tinted without
     * touching the other.
     */
    public static TextureAtlas.AtlasSprite indicatorGreen;
    public static TextureAtlas.AtlasSprite indicatorRed;
    public static TextureAtlas.AtlasSprite weaponButtonDown;
    public static TextureAtlas.AtlasSprite pauseDown;
    /**
     * Starts at alpha 0 at (107, 400), same height as readyText and goText but a different x.
     */
    public static TextureAtlas.AtlasSprite speedUpText;
    public static TextureAtlas.AtlasSprite selectedButton;
    public static TextureAtlas.AtlasSprite selectedText;
    /**
     * Owned by the AssetManager that loaded "data/car.txt"; every region, sprite and animation
     * frame in this class is cut from it, so it must stay loaded while any of them is drawn.
     */
    public static TextureAtlas atlas;

    public static TextureAtlas.AtlasSprite buyButtonPush;
    public static TextureAtlas.AtlasSprite carSlideArrow;
    /**
     * Built from the same region as carSlideArrow and then flipped horizontally; the flip changes
     * only this sprite's own texture coordinates, not the atlas region.
     */
    public static TextureAtlas.AtlasSprite carSlideArrowFlipped;
    /**
     * A second unflipped copy of the carSlideArrow region, so two arrows can be shown at different
     * positions at the same time; carSlideArrowAltFlipped is its mirrored partner.
     */
    public static TextureAtlas.AtlasSprite carSlideArrowAlt;
    public static TextureAtlas.AtlasSprite carSlideArrowAltFlipped;
    /**
     * The four dull arrows follow the same pattern as the slide arrows: two unflipped and two
     * mirrored sprites, all from one "dullArrow" region.
     */
    public static TextureAtlas.AtlasSprite dullArrow;
    public static TextureAtlas.AtlasSprite dullArrowFlipped;
    public static TextureAtlas.AtlasSprite dullArrowAlt;
    public static TextureAtlas.AtlasSprite dullArrowAltFlipped;
    /**
     * load sets its position to (80, -3), so the bottom three pixels sit below y = 0.
     */
    public static TextureAtlas.AtlasSprite getNormalButton;
    /**
     * Positioned by load at (130, 225).
     */
    public static TextureAtlas.AtlasSprite arrow;
    public static TextureAtlas.AtlasSprite helpPage;
    public static TextureAtlas.AtlasSprite helpPageAlt;

    public static TextureAtlas.AtlasSprite missionBoard;
    public static TextureAtlas.AtlasSprite header;
    public static TextureAtlas.AtlasSprite totalCash;
    public static TextureAtlas.AtlasSprite backButton;
    public static TextureAtlas.AtlasSprite myProfileHeader;
    public static TextureAtlas.AtlasSprite arrowOnMission;
    /**
     * A second, independent sprite of the "arrowOnMission" region with no flip, so it can be
     * placed apart from arrowOnMission.
     */
    public static TextureAtlas.AtlasSprite arrowOnMissionAlt;
    public static TextureAtlas.AtlasSprite achievementIcon;
    public static TextureAtlas.AtlasSprite utilityIcon;
    public static TextureAtlas.AtlasSprite myProfileIcon;
    public static TextureAtlas.AtlasSprite storeIcon;
    public static TextureAtlas.AtlasSprite missionCompleteGameplay;
    public static TextureAtlas.AtlasSprite quitButton;
    /**
     * Created with alpha 0, so it is invisible until its alpha is raised.
     */
    public static TextureAtlas.AtlasSprite minusHundred;
    public static TextureAtlas.AtlasSprite currentMissionsBox;
    public static TextureAtlas.AtlasSprite continueButton;
    public static TextureAtlas.AtlasSprite starFillBox;
    public static TextureAtlas.AtlasSprite starFillMissions;
    public static TextureAtlas.AtlasSprite rateAppPopUp;
    public static TextureAtlas.AtlasSprite startAndStoreButtonNormal;
    public static TextureAtlas.AtlasSprite startAndStoreButtonPush;
    public static TextureAtlas.AtlasSprite soundOff;
    public static TextureAtlas.AtlasSprite soundOn;
    public static TextureAtlas.AtlasSprite rateButtonPush;
    public static TextureAtlas.AtlasSprite rateButtonNormal;
    public static TextureAtlas.AtlasSprite helpButton;
    public static TextureAtlas.AtlasSprite gameOverBase;
    public static TextureAtlas.AtlasSprite pauseScreen;
    public static TextureAtlas.AtlasSprite upgradeNormal;
    public static TextureAtlas.AtlasSprite currencyIcon;
    public static TextureAtlas.AtlasSprite restartButtonNormal;
    public static TextureAtlas.AtlasSprite menuButtonNormal;
    public static TextureAtlas.AtlasSprite storeBase;
    public static TextureAtlas.AtlasSprite lockedCar;
    /**
     * Placed by load at (90, 10).
     */
    public static TextureAtlas.AtlasSprite outerGlow;
    public static TextureAtlas.AtlasSprite wingsItem;
    public static TextureAtlas.AtlasSprite shieldItem;
    public static TextureAtlas.AtlasSprite boostItem;
    public static TextureAtlas.AtlasSprite buyButtonNormal;
    // Shared fonts
    public static BitmapFont defaultFont;
    /**
     * Default font colored black and enlarged in load; yellowFont gets the same scale with a
     * yellow color.
     */
    public static BitmapFont blackFont;
    public static BitmapFont yellowFont;
    public static BitmapFont missionFont;
    public static BitmapFont gamePlayFont;
    /**
     * A separate font object loaded from the same gamePlay files as gamePlayFont, so scaling this
     * one leaves gamePlayFont at its normal size.
     */
    public static BitmapFont gamePlayFontScaled;

    // Shared sounds
    public static Sound carCrashSound;
    public static Sound carStartSound;
    public static Sound enemyCarHitSound;
    public static Sound missileLaunchSound;
    public static Sound sceneChangeSound;
    public static Sound collectibleSound;
    public static Sound buttonPressSound;
    public static Sound emwSound;
    public static Sound wingsSound;
    public static Sound checkpointsCrowdSound;
    public static Sound manCrushSound;
    public static Sound missileBlastSound;
    public static Sound boomSound;
    public static Sound starImpact1Sound;
    public static Sound starImpact2Sound;
    public static Sound starImpact3Sound;
    public static Sound missionCompleteSound;

    // Shared music
    public static Music gamePlayMusic;
    /**
     * All eight Music fields are set to loop in load, so once started each plays until stopMusic
     * is called.
     */
    public static Music menuMusic;
    public static Music carContinueMusic;
    public static Music ambulanceMusic;
    public static Music helicopterComingMusic;
    public static Music shieldActiveMusic;
    public static Music turboMusic;
    public static Music nitrousMusic;


    /**
     * A plain region taken straight from the atlas, not wrapped in a sprite, so it has no position
     * of its own.
     */
    public static TextureRegion jojoAd;

    /**
     * Fills every field in order: progress data, atlas regions and sprites, animations, fonts,
     * then music and sounds. Regions come from the atlas via findRegion, which returns null for a
     * name that is not in the atlas. Calling it twice builds new sprites and fonts, but mutates
     * the same shared atlas region a second time.
     */
    public static void load(AssetManager assetsManager) {

        // Runs first, so GameProgress fields such as musicOn are set before any helper below reads
        // them.
        GameProgress.load();

        // Throws if the manager has not finished loading this atlas; everything else in this
        // method reads from it.
        atlas = assetsManager.get("data/car.txt", TextureAtlas.class);
        // Slots are not in atlas order: slot 0 takes atlas index 0, slot 1 index 9, slot 2 index
        // 3, slot 3 index 1 and slot 4 index 8. Code that indexes carRegions by slot gets those
        // atlas frames.
        carRegions[0] = atlas.findRegion("car", 0);
        carRegions[1] = atlas.findRegion("car", 9);
        carRegions[2] = atlas.findRegion("car", 3);
        carRegions[3] = atlas.findRegion("car", 1);
        carRegions[4] = atlas.findRegion("car", 8);

        // The remaining "car" indices 2, 4, 5, 6 and 7 go here in ascending order, so together
        // with carRegions all ten indices 0 to 9 are used exactly once.
        carVariantRegions[0] = atlas.findRegion("car", 2);
        carVariantRegions[1] = atlas.findRegion("car", 4);
        carVariantRegions[2] = atlas.findRegion("car", 5);
        carVariantRegions[3] = atlas.findRegion("car", 6);
        carVariantRegions[4] = atlas.findRegion("car", 7);

        // The loop bound 9 matches the array length; raising it without growing branchRegions
        // would throw ArrayIndexOutOfBoundsException.
        for (int i=0; i<9; i++){
            branchRegions[i] = atlas.findRegion("branch", i);
        }

        // Fills all 11 slots with indices 0 to 10, matching the array length.
        for (int i=0; i<11; i++){
            farmSidewaysRegions[i] = atlas.findRegion("farmSideways", i);
        }

        // Fills slots 0 to 18 only; slot 19 is reserved for the flipped floodlight set just below.
        for(int i=0;i<19;i++){
            townRegions[i] = atlas.findRegion("town", i);
        }

        // Flips the region object the atlas itself returned, not a copy, so any later findRegion
        // of this name gets the mirrored region too. A second call of load flips it back. If the
        // name is missing, findRegion gives null and flip throws NullPointerException.
        townRegions[19] = atlas.findRegion("fludlightOn");
        townRegions[19].flip(true, false);

        jojoAd = atlas.findRegion("jojoAd");

        // Four plain regions, each from its own named region; slot order here is the order other
        // code must use.
        powerupIcons[0]=atlas.findRegion("shieldIcon");
        powerupIcons[1]=atlas.findRegion("boostIcon");
        powerupIcons[2]=atlas.findRegion("wings");
        powerupIcons[3]=atlas.findRegion("helicopterBlast");

        // Slot i holds atlas index i + 1, so slot 0 is "missionIcon" 1 and slot 16 is
        // "missionIcon" 17; there is no index 0.
        for(int i=0;i<17;i++) missionIcons[i] = new TextureAtlas.AtlasSprite(atlas.findRegion("missionIcon", i + 1));

        // Slot 0 health, 1 missile, 2 nitrous, filling the array's 3 slots.
        statusIcons[0] = atlas.findRegion("healthIcon");
        statusIcons[1] = atlas.findRegion("missileIcon");
        statusIcons[2] = atlas.findRegion("nitrousIcon");

        // All four slots of each array point at the same single region, so drawing any slot gives
        // the same image.
        for(int i=0; i<4; i++){
            baseIconRegions[i]= atlas.findRegion("baseForIcons");
            getNormalRegions[i]= atlas.findRegion("getNormal");
        }

        // Slot order is forest, farmhouse, city, the same order as enteredTexts below.
        backgroundRegions[0] = atlas.findRegion("forest");
        backgroundRegions[1] = atlas.findRegion("farmhouse");
        backgroundRegions[2] = atlas.findRegion("city");

        // Slot 0 is a single named region; slots 1 and 2 are indices 0 and 1 of "flyoverpart".
        bridgeRegions[0] = atlas.findRegion("smallcrackedBridge");
        bridgeRegions[1] = atlas.findRegion("flyoverpart", 0);
        bridgeRegions[2] = atlas.findRegion("flyoverpart", 1);

        gateShadowRegions[0] = atlas.findRegion("gateshadow", 0);
        gateShadowRegions[1] = atlas.findRegion("gateshadow", 1);

        // Helicopter, blades and their shadows are plain regions, each with a separate shadow
        // region instead of a tinted copy.
        helicopter = atlas.findRegion("helicopter");
        helicopterShadow = atlas.findRegion("helicopterShadow");
        blades = atlas.findRegion("blades");
        bladesShadow = atlas.findRegion("bladesShadow");
        needle = atlas.findRegion("needle");
        whiteForPopUp = atlas.findRegion("WhiteForPopUp");
        transparentBlack = atlas.findRegion("transparentBlack");
        logo = atlas.findRegion("logo");
        starFill = atlas.findRegion("starFill");
        defaultIcon = atlas.findRegion("defaultIcon");
        missionBox = atlas.findRegion("missionBox");

        // The slot index equals the digit value, so drawing a number can index by digit directly:
        // digit 7 uses digitRegions[7], the "seven" region.
        digitRegions[0] = atlas.findRegion("zero");
        digitRegions[1] = atlas.findRegion("one");
        digitRegions[2] = atlas.findRegion("two");
        digitRegions[3] = atlas.findRegion("three");
        digitRegions[4] = atlas.findRegion("four");
        digitRegions[5] = atlas.findRegion("five");
        digitRegions[6] = atlas.findRegion("six");
        digitRegions[7] = atlas.findRegion("seven");
        digitRegions[8] = atlas.findRegion("eight");
        digitRegions[9] = atlas.findRegion("nine");

        // Alpha 0 makes each entered text invisible until faded in; slot order matches
        // backgroundRegions, so slot 0 pairs with the forest background.
        enteredTexts[0] = new Sprite(atlas.findRegion("enteredforesttext"));
        enteredTexts[0].setColor(1, 1, 1, 0);
        enteredTexts[0].setPosition(70, 400);

        enteredTexts[1] = new Sprite(atlas.findRegion("enteredfarmhousetext"));
        enteredTexts[1].setColor(1, 1, 1, 0);
        enteredTexts[1].setPosition(120, 400);

        // Shares the (120, 400) position with slot 1; only slot 0 sits further left at x = 70.
        enteredTexts[2] = new Sprite(atlas.findRegion("enteredcitytext"));
        enteredTexts[2].setColor(1, 1, 1, 0);
        enteredTexts[2].setPosition(120, 400);

        // readyText, goText and speedUpText all start transparent at y = 400 with different x
        // values: 100, 165 and 107.
        readyText = new TextureAtlas.AtlasSprite(atlas.findRegion("readyText"));
        readyText.setColor(1, 1, 1, 0);
        readyText.setPosition(100, 400);

        goText = new TextureAtlas.AtlasSprite(atlas.findRegion("goText"));
        goText.setColor(1, 1, 1, 0);
        goText.setPosition(165, 400);

        speedUpText = new TextureAtlas.AtlasSprite(atlas.findRegion("speedupText"));
        speedUpText.setColor(1, 1, 1, 0);
        speedUpText.setPosition(107, 400);

        // These sprites are left at the default position, so whoever draws them must set a
        // position first.
        speedometre = new TextureAtlas.AtlasSprite(atlas.findRegion("speedometre"));
        weaponBase = new TextureAtlas.AtlasSprite(atlas.findRegion("weaponbase"));
        speedButtonUp = new TextureAtlas.AtlasSprite(atlas.findRegion("speedbuttonUp"));
        speedButtonPush = new TextureAtlas.AtlasSprite(atlas.findRegion("speedbuttonPush"));

        topDashboard = new TextureAtlas.AtlasSprite(atlas.findRegion("topdashboard"));
        topDashboard.setPosition(0, 746);

        weaponButtonUp = new TextureAtlas.AtlasSprite(atlas.findRegion("weaponbuttonUp"));
        weaponButtonDown = new TextureAtlas.AtlasSprite(atlas.findRegion("weaponButtondown"));
        indicatorGreen = new TextureAtlas.AtlasSprite(atlas.findRegion("indicatorGreen"));
        indicatorRed = new TextureAtlas.AtlasSprite(atlas.findRegion("indicatorRed"));
        pauseDown = new TextureAtlas.AtlasSprite(atlas.findRegion("pauseDown"));

        // Reversed order: slot k holds atlas index 5 - k, so slot 0 is "health" 5 and slot 5 is
        // "health" 0.
        healthSprites[0] = new TextureAtlas.AtlasSprite(atlas.findRegion("health", 5));
        healthSprites[1] = new TextureAtlas.AtlasSprite(atlas.findRegion("health", 4));
        healthSprites[2] = new TextureAtlas.AtlasSprite(atlas.findRegion("health", 3));
        healthSprites[3] = new TextureAtlas.AtlasSprite(atlas.findRegion("health", 2));
        healthSprites[4] = new TextureAtlas.AtlasSprite(atlas.findRegion("health", 1));
        healthSprites[5] = new TextureAtlas.AtlasSprite(atlas.findRegion("health", 0));

        // Buttons with both a normal and a push image are separate sprites, so switching between
        // them means drawing the other sprite.
        rateAppPopUp = new TextureAtlas.AtlasSprite(atlas.findRegion("rateAppPopUp"));
        startAndStoreButtonNormal = new TextureAtlas.AtlasSprite(atlas.findRegion("startAndStoreButtonNormal"));
        startAndStoreButtonPush = new TextureAtlas.AtlasSprite(atlas.findRegion("startAndStoreButtonPush"));

        soundOff = new TextureAtlas.AtlasSprite(atlas.findRegion("soundOff"));
        soundOn = new TextureAtlas.AtlasSprite(atlas.findRegion("soundOn"));

        rateButtonPush = new TextureAtlas.AtlasSprite(atlas.findRegion("rateButtonPush"));
        rateButtonNormal = new TextureAtlas.AtlasSprite(atlas.findRegion("rateButtonNormal"));
        helpButton = new TextureAtlas.AtlasSprite(atlas.findRegion("helpButton"));
        gameOverBase = new TextureAtlas.AtlasSprite(atlas.findRegion("gameOverBase"));
        pauseScreen = new TextureAtlas.AtlasSprite(atlas.findRegion("pauseScreen"));
        upgradeNormal = new TextureAtlas.AtlasSprite(atlas.findRegion("upgradeNormal"));

        currencyIcon = new TextureAtlas.AtlasSprite(atlas.findRegion("currencyIcon"));

        restartButtonNormal = new TextureAtlas.AtlasSprite(atlas.findRegion("restartButtonNormal"));
        menuButtonNormal = new TextureAtlas.AtlasSprite(atlas.findRegion("menuButtonNormal"));

        // One pass fills three five-slot arrays. heroCars slot i is "heroCar" i. nitroSprites is
        // reversed, so slot 0 is "nitro" 4 and slot 4 is "nitro" 0. Each fillStars slot is a
        // separate sprite of the same region, so each star can have its own position and color.
        for (int i=0; i<5; i++){
            heroCars[i] = new TextureAtlas.AtlasSprite(atlas.findRegion("heroCar", i));
            nitroSprites[i] = new TextureAtlas.AtlasSprite(atlas.findRegion("nitro", 4-i));
            fillStars[i] = new TextureAtlas.AtlasSprite(atlas.findRegion("fillStar"));
        }

        selectedButton = new TextureAtlas.AtlasSprite(atlas.findRegion("selectedButton"));
        selectedText = new TextureAtlas.AtlasSprite(atlas.findRegion("selectedText"));

        storeBase = new TextureAtlas.AtlasSprite(atlas.findRegion("storeBase"));
        lockedCar = new TextureAtlas.AtlasSprite(atlas.findRegion("lockedCar"));

        // The only store sprite given a position here, (90, 10).
        outerGlow = new TextureAtlas.AtlasSprite(atlas.findRegion("outerGlow"));
        outerGlow.setPosition(90, 10);

        // Fills three arrays of length 3. upgradeBoxes are three sprites of one region, so each
        // box can be placed apart. Each emp sprite starts at alpha 0, so it is invisible until
        // faded in.
        for(int i=0; i<3; i++){
            truckRegions[i] = atlas.findRegion("truck", i);
            upgradeBoxes[i] = new TextureAtlas.AtlasSprite(atlas.findRegion("upgradeBox"));
            empSprites[i]=new TextureAtlas.AtlasSprite(atlas.findRegion("emp", i));
            empSprites[i].setColor(1, 1, 1, 0);
        }

        wingsItem = new TextureAtlas.AtlasSprite(atlas.findRegion("wingsItem"));
        shieldItem = new TextureAtlas.AtlasSprite(atlas.findRegion("shieldItem"));
        boostItem = new TextureAtlas.AtlasSprite(atlas.findRegion("boostItem"));
        buyButtonNormal = new TextureAtlas.AtlasSprite(atlas.findRegion("buyButtonNormal"));
        buyButtonPush = new TextureAtlas.AtlasSprite(atlas.findRegion("buyButtonPush"));

        // The flip on each "Flipped" sprite changes that sprite alone, unlike the floodlight
        // region above, where the shared atlas region itself was flipped.
        carSlideArrow = new TextureAtlas.AtlasSprite(atlas.findRegion("carSlideArrow"));
        carSlideArrowFlipped = new TextureAtlas.AtlasSprite(atlas.findRegion("carSlideArrow"));
        carSlideArrowFlipped.flip(true ,false);

        carSlideArrowAlt = new TextureAtlas.AtlasSprite(atlas.findRegion("carSlideArrow"));
        carSlideArrowAltFlipped = new TextureAtlas.AtlasSprite(atlas.findRegion("carSlideArrow"));
        carSlideArrowAltFlipped.flip(true ,false);

        // Same four-sprite layout as the slide arrows, built from the "dullArrow" region.
        dullArrow = new TextureAtlas.AtlasSprite(atlas.findRegion("dullArrow"));
        dullArrowFlipped = new TextureAtlas.AtlasSprite(atlas.findRegion("dullArrow"));
        dullArrowFlipped.flip(true ,false);

        dullArrowAlt = new TextureAtlas.AtlasSprite(atlas.findRegion("dullArrow"));
        dullArrowAltFlipped = new TextureAtlas.AtlasSprite(atlas.findRegion("dullArrow"));
        dullArrowAltFlipped.flip(true ,false);

        // getNormalButton is a movable sprite of "getNormal", while getNormalRegions above holds
        // the same region four times with no position.
        getNormalButton = new TextureAtlas.AtlasSprite(atlas.findRegion("getNormal"));
        getNormalButton.setPosition(80,-3);

        arrow = new TextureAtlas.AtlasSprite(atlas.findRegion("arrow"));
        arrow.setPosition(130, 225);

        // The two help pages are indices 0 and 1 of "help".
        helpPage = new TextureAtlas.AtlasSprite(atlas.findRegion("help", 0));
        helpPageAlt =  new TextureAtlas.AtlasSprite(atlas.findRegion("help", 1));

        // Starts invisible with alpha 0, like the overlay texts.
        minusHundred = new TextureAtlas.AtlasSprite(atlas.findRegion("minusHundred"));
        minusHundred.setColor(1,1,1,0);

        currentMissionsBox = new TextureAtlas.AtlasSprite(atlas.findRegion("currentMissionsBox"));
        continueButton = new TextureAtlas.AtlasSprite(atlas.findRegion("continueButton"));
        starFillBox = new TextureAtlas.AtlasSprite(atlas.findRegion("starFillBox"));
        starFillMissions = new TextureAtlas.AtlasSprite(atlas.findRegion("starFillMissions"));
        missionBoard = new TextureAtlas.AtlasSprite(atlas.findRegion("missionBoard"));
        header = new TextureAtlas.AtlasSprite(atlas.findRegion("header"));
        totalCash = new TextureAtlas.AtlasSprite(atlas.findRegion("totalCash"));
        // Kept as a plain region, unlike its neighbours, so it carries no position.
        profileNameSpace = atlas.findRegion("profileNameSpace");
        backButton = new TextureAtlas.AtlasSprite(atlas.findRegion("backButton"));
        myProfileHeader = new TextureAtlas.AtlasSprite(atlas.findRegion("myProfileHeader"));
        rightIcon = atlas.findRegion("rightIcon");
        arrowOnMission = new TextureAtlas.AtlasSprite(atlas.findRegion("arrowOnMission"));
        // Same region as arrowOnMission but a different sprite object, so the two can be
        // positioned independently.
        arrowOnMissionAlt = new TextureAtlas.AtlasSprite(atlas.findRegion("arrowOnMission"));

        achievementIcon = new TextureAtlas.AtlasSprite(atlas.findRegion("achievementIcon"));
        utilityIcon = new TextureAtlas.AtlasSprite(atlas.findRegion("utilityIcon"));
        myProfileIcon = new TextureAtlas.AtlasSprite(atlas.findRegion("myProfileIcon"));
        storeIcon = new TextureAtlas.AtlasSprite(atlas.findRegion("storeIcon"));
        missionCompleteGameplay = new TextureAtlas.AtlasSprite(atlas.findRegion("missionCompleteGameplay"));
        quitButton = new TextureAtlas.AtlasSprite(atlas.findRegion("quitButton"));
        // These fields are declared after load, but Java allows a method to assign static fields
        // declared later in the class.
        stashText = new TextureAtlas.AtlasSprite(atlas.findRegion("stashText"));
        utilityScreen = new TextureAtlas.AtlasSprite(atlas.findRegion("utilityScreen"));
        profileBoard = new TextureAtlas.AtlasSprite(atlas.findRegion("profileBoard"));
        stashBase =new TextureAtlas.AtlasSprite(atlas.findRegion("stashBase"));
        starFillBoard = new TextureAtlas.AtlasSprite(atlas.findRegion("starFillBoard"));
        globalButton = new TextureAtlas.AtlasSprite(atlas.findRegion("globalButton"));
        comingSoon = new TextureAtlas.AtlasSprite(atlas.findRegion("comingSoon"));

        // Prepare animations
        bloodAnimation= new Animation(0.3f, atlas.findRegion("blood", 0), atlas.findRegion("blood", 1),
                atlas.findRegion("blood", 2), atlas.findRegion("blood", 3));

        // Each of these two alternates a named frame with the "blank" region, one float argument
        // for both frames.
        airSupportAnimation = new Animation(0.1f, atlas.findRegion("airSupportActive"), atlas.findRegion("blank"));
        warningSignAnimation = new Animation(0.1f, atlas.findRegion("warningSign"), atlas.findRegion("blank"));

        // Three-frame sequences, indices 0 to 2 in ascending order.
        riverAnimation = new Animation(0.15f, atlas.findRegion("river", 0), atlas.findRegion("river", 1), atlas.findRegion("river", 2));
        nitrousAnimation = new Animation(0.15f, atlas.findRegion("nitrous", 0), atlas.findRegion("nitrous", 1), atlas.findRegion("nitrous", 2));
        drumRollAnimation = new Animation(0.1f, atlas.findRegion("drumRoll", 0), atlas.findRegion("drumRoll", 1), atlas.findRegion("drumRoll", 2));
        headstartAnimation = new Animation(0.1f, atlas.findRegion("headstart", 0), atlas.findRegion("headstart", 1), atlas.findRegion("headstart", 2));

        // Nine explosion frames, indices 0 to 8 in ascending order.
        explosionAnimation = new Animation(0.1f,
                atlas.findRegion("explosion", 0),
                atlas.findRegion("explosion", 1),
                atlas.findRegion("explosion", 2),
                atlas.findRegion("explosion", 3),
                atlas.findRegion("explosion", 4),
                atlas.findRegion("explosion", 5),
                atlas.findRegion("explosion", 6),
                atlas.findRegion("explosion", 7),
                atlas.findRegion("explosion", 8));

        // Eight fire frames, indices 0 to 7.
        fireAnimation = new Animation(0.15f,
                atlas.findRegion("fire", 0),
                atlas.findRegion("fire", 1),
                atlas.findRegion("fire", 2),
                atlas.findRegion("fire", 3),
                atlas.findRegion("fire", 4),
                atlas.findRegion("fire", 5),
                atlas.findRegion("fire", 6),
                atlas.findRegion("fire", 7));

        // Six walking frames, indices 0 to 5.
        manWalkAnimation = new Animation(0.1f,
                atlas.findRegion("manWalk", 0),
                atlas.findRegion("manWalk", 1),
                atlas.findRegion("manWalk", 2),
                atlas.findRegion("manWalk", 3),
                atlas.findRegion("manWalk", 4),
                atlas.findRegion("manWalk", 5));

        // Seven death frames, indices 0 to 6, with the smallest float in this method, 0.06f.
        manDeathAnimation = new Animation(0.06f,
                atlas.findRegion("manDeath", 0),
                atlas.findRegion("manDeath", 1),
                atlas.findRegion("manDeath", 2),
                atlas.findRegion("manDeath", 3),
                atlas.findRegion("manDeath", 4),
                atlas.findRegion("manDeath", 5),
                atlas.findRegion("manDeath", 6));

        // Nine roll frames, indices 0 to 8.
        carRollAnimation = new Animation(0.08f,
                atlas.findRegion("carRoll", 0),
                atlas.findRegion("carRoll", 1),
                atlas.findRegion("carRoll", 2),
                atlas.findRegion("carRoll", 3),
                atlas.findRegion("carRoll", 4),
                atlas.findRegion("carRoll", 5),
                atlas.findRegion("carRoll", 6),
                atlas.findRegion("carRoll", 7),
                atlas.findRegion("carRoll", 8));

        // Five bomb frames, indices 0 to 4.
        bombAnimation = new Animation(0.2f,
                atlas.findRegion("bomb", 0),
                atlas.findRegion("bomb", 1),
                atlas.findRegion("bomb", 2),
                atlas.findRegion("bomb", 3),
                atlas.findRegion("bomb", 4));

        // Frames 0 up to 4; wingReverseAnimation below lists the same five frames from 4 down to 0
        // with the same 0.3f.
        wingAnimation = new Animation(0.3f,
                atlas.findRegion("wing", 0),
                atlas.findRegion("wing", 1),
                atlas.findRegion("wing", 2),
                atlas.findRegion("wing", 3),
                atlas.findRegion("wing", 4));

        // Mirror of wingAnimation's frame list, built as a separate animation.
        wingReverseAnimation = new Animation(0.3f,
                atlas.findRegion("wing", 4),
                atlas.findRegion("wing", 3),
                atlas.findRegion("wing", 2),
                atlas.findRegion("wing", 1),
                atlas.findRegion("wing", 0));

        // Four boost frames, indices 0 to 3.
        boostAnimation = new Animation(0.08f,
                atlas.findRegion("boost", 0),
                atlas.findRegion("boost", 1),
                atlas.findRegion("boost", 2),
                atlas.findRegion("boost", 3));

        // Three shield frames, indices 0 to 2.
        shieldAnimation = new Animation(0.2f,
                atlas.findRegion("shield", 0),
                atlas.findRegion("shield", 1),
                atlas.findRegion("shield", 2));

        // Slot 0 is the coin; slots 1 to 3, set further down, are the blue, yellow and red
        // diamonds, each with six frames and 1.5f.
        collectibleAnimations[0] = new Animation(0.8f,
                atlas.findRegion("coin", 0),
                atlas.findRegion("coin", 1),
                atlas.findRegion("coin", 2),
                atlas.findRegion("coin", 3),
                atlas.findRegion("coin", 4));

        // Six boom frames, indices 0 to 5, set between collectible slots 0 and 1.
        boomAnimation = new Animation(0.08f,
                atlas.findRegion("boom", 0),
                atlas.findRegion("boom", 1),
                atlas.findRegion("boom", 2),
                atlas.findRegion("boom", 3),
                atlas.findRegion("boom", 4),
                atlas.findRegion("boom", 5));

        // Collectible slot 1, six frames with the same 1.5f as slots 2 and 3.
        collectibleAnimations[1] = new Animation(1.5f,
                atlas.findRegion("blueDiamond", 0),
                atlas.findRegion("blueDiamond", 1),
                atlas.findRegion("blueDiamond", 2),
                atlas.findRegion("blueDiamond", 3),
                atlas.findRegion("blueDiamond", 4),
                atlas.findRegion("blueDiamond", 5));

        // Collectible slot 2, same layout as slot 1.
        collectibleAnimations[2] = new Animation(1.5f,
                atlas.findRegion("yellowDiamond", 0),
                atlas.findRegion("yellowDiamond", 1),
                atlas.findRegion("yellowDiamond", 2),
                atlas.findRegion("yellowDiamond", 3),
                atlas.findRegion("yellowDiamond", 4),
                atlas.findRegion("yellowDiamond", 5));

        // Collectible slot 3; its region name is "redDiamonds", plural, unlike the other two
        // diamond names.
        collectibleAnimations[3] = new Animation(1.5f,
                atlas.findRegion("redDiamonds", 0),
                atlas.findRegion("redDiamonds", 1),
                atlas.findRegion("redDiamonds", 2),
                atlas.findRegion("redDiamonds", 3),
                atlas.findRegion("redDiamonds", 4),
                atlas.findRegion("redDiamonds", 5));

        // Three missile frames, indices 0 to 2.
        missileAnimation = new Animation(0.2f,
                atlas.findRegion("missile", 0),
                atlas.findRegion("missile", 1),
                atlas.findRegion("missile", 2));

        // Three frames, indices 0 to 2, from "buttonsFire".
        buttonsFireAnimation = new Animation(0.1f,
                atlas.findRegion("buttonsFire", 0),
                atlas.findRegion("buttonsFire", 1),
                atlas.findRegion("buttonsFire", 2));

        // Four frames, indices 0 to 3; this is the last animation load builds.
        coinEffectAnimation = new Animation(0.1f,
                atlas.findRegion("coinEffect", 0),
                atlas.findRegion("coinEffect", 1),
                atlas.findRegion("coinEffect", 2),
                atlas.findRegion("coinEffect", 3));

        // Prepare fonts
        defaultFont = new BitmapFont();

        // BitmapFont.scale adds to the current scale, so a default scale of 1.0 becomes 1.0 + 1.1
        // = 2.1.
        blackFont = new BitmapFont();
        blackFont.setColor(Color.BLACK);
        blackFont.scale(1.1f);

        // Same 2.1 scale as blackFont, but colored yellow.
        yellowFont = new BitmapFont();
        yellowFont.setColor(Color.YELLOW);
        yellowFont.scale(1.1f);

        // Fonts are read straight from internal files rather than through the AssetManager, so the
        // manager does not track them; the false argument keeps the glyphs unflipped.
        missionFont = new BitmapFont(Gdx.files.internal("font/mission.fnt"), Gdx.files.internal("font/mission.png"), false);

        // Loaded at its normal scale.
        gamePlayFont = new BitmapFont(Gdx.files.internal("font/gamePlay.fnt"), Gdx.files.internal("font/gamePlay.png"), false);

        // A second font object from the same files, so changing its scale does not change
        // gamePlayFont.
        gamePlayFontScaled = new BitmapFont(Gdx.files.internal("font/gamePlay.fnt"), Gdx.files.internal("font/gamePlay.png"), false);
        // Adds 0.25 to the default 1.0, giving a scale of 1.25.
        gamePlayFontScaled.scale(0.25f);
        // Prepare music and sounds
        menuMusic = assetsManager.get("sounds/menu.ogg", Music.class);
        // Each Music is taken from the manager and set to loop right away, so playMusic needs no
        // looping step.
        menuMusic.setLooping(true);

        // Looping like menuMusic, so it keeps playing until stopMusic is called.
        gamePlayMusic = assetsManager.get("sounds/gamePlayMusic.ogg", Music.class);
        gamePlayMusic.setLooping(true);

        carContinueMusic = assetsManager.get("sounds/carContinueSound.ogg", Music.class);
        carContinueMusic.setLooping(true);

        ambulanceMusic = assetsManager.get("sounds/embulanceSound.ogg", Music.class);
        ambulanceMusic.setLooping(true);

        helicopterComingMusic = assetsManager.get("sounds/helicopterComing.ogg", Music.class);
        helicopterComingMusic.setLooping(true);

        shieldActiveMusic = assetsManager.get("sounds/shieldActive.ogg", Music.class);
        shieldActiveMusic.setLooping(true);

        turboMusic = assetsManager.get("sounds/turbo.ogg", Music.class);
        turboMusic.setLooping(true);

        nitrousMusic = assetsManager.get("sounds/nitrous.ogg", Music.class);
        nitrousMusic.setLooping(true);

        // Sounds need no setup; each is only fetched, so every .ogg here must already be loaded as
        // a Sound, or get throws.
        carCrashSound = assetsManager.get("sounds/carCrash.ogg", Sound.class);
        carStartSound = assetsManager.get("sounds/carStart.ogg", Sound.class);
        enemyCarHitSound = assetsManager.get("sounds/enemyCarHit.ogg", Sound.class);
        missileLaunchSound = assetsManager.get("sounds/missilelaunch.ogg", Sound.class);
        sceneChangeSound = assetsManager.get("sounds/scenechangeSfx.ogg", Sound.class);
        collectibleSound = assetsManager.get("sounds/collectibleSfx.ogg", Sound.class);
        buttonPressSound = assetsManager.get("sounds/buttonPress.ogg", Sound.class);
        emwSound = assetsManager.get("sounds/emw.ogg", Sound.class);
        wingsSound = assetsManager.get("sounds/wings.ogg", Sound.class);
        checkpointsCrowdSound = assetsManager.get("sounds/checkpointsCrowd.ogg", Sound.class);
        manCrushSound = assetsManager.get("sounds/manCrush.ogg", Sound.class);
        missileBlastSound = assetsManager.get("sounds/missileBlast.ogg", Sound.class);
        boomSound = assetsManager.get("sounds/boom.ogg", Sound.class);
        starImpact1Sound = assetsManager.get("sounds/starImpact1.ogg", Sound.class);
        starImpact2Sound = assetsManager.get("sounds/starImpact2.ogg", Sound.class);
        starImpact3Sound = assetsManager.get("sounds/starImpact3.ogg", Sound.class);
        missionCompleteSound = assetsManager.get("sounds/missionComplete.ogg", Sound.class);

    }

    /**
     * Checking whether music is turned on in settings and playing it.
     * @param music music to play
     * @param volume music volume
     */
    public static void playMusic(Music music, float volume) {
        // Plays nothing, silently, for a null music, so it can be called before load.
        if(music != null) {
            // Does not restart a track that is already playing, and stays silent while
            // GameProgress.musicOn is false.
            if (!music.isPlaying() && GameProgress.musicOn) {
                music.play();
                // The volume is set only when the track is started here, so calling again on a
                // playing track leaves its volume unchanged.
                music.setVolume(volume);
            }
        }
    }

    /**
     * Stopping music if it is playing.
     * @param music music to stop
     */
    public static void stopMusic(Music music) {
        // Does nothing on null or on music that is not playing; stop rewinds, so a later play
        // starts from the beginning.
        if(music != null) {
            // Calling stop only on playing music keeps repeated calls harmless.
            if (music.isPlaying()) {
                music.stop();
            }
        }
    }

    /**
     * Checking whether sound is turned on in settings and playing it.
     * @param sound sound to play
     * @param volume sound volume
     */
    public static void playSound(Sound sound, float volume){
        // Sound effects are gated by the same musicOn flag as music. There is no null check here,
        // so a null sound throws NullPointerException when the flag is true.
        if(GameProgress.musicOn){
            sound.play(volume);
        }
    }

    /**
     * Arrays are created when the class is initialized, before load can run, so load only fills
     * their slots. Each length bounds the matching loop or indices in load.
     */
    public static TextureRegion[] carRegions = new TextureRegion[5];
    public static TextureRegion[] carVariantRegions = new TextureRegion[5];
    public static TextureRegion[] branchRegions = new TextureRegion[9];
    public static TextureRegion[] farmSidewaysRegions = new TextureRegion[11];
    /**
     * Twenty slots: 0 to 18 from "town" and 19 for the flipped floodlight.
     */
    public static TextureRegion[] townRegions = new TextureRegion[20];
    public static TextureRegion[] backgroundRegions = new TextureRegion[3];
    public static TextureRegion[] bridgeRegions = new TextureRegion[3];
    public static TextureRegion[] gateShadowRegions = new TextureRegion[2];
    public static TextureRegion[] powerupIcons = new TextureRegion[4];
    public static TextureRegion[] baseIconRegions = new TextureRegion[4];
    public static TextureRegion[] getNormalRegions = new TextureRegion[4];

    public static TextureRegion[] truckRegions = new TextureRegion[3];

    /**
     * Seventeen slots, filled from "missionIcon" 1 to 17.
     */
    public static TextureAtlas.AtlasSprite[] missionIcons = new TextureAtlas.AtlasSprite[17];
    public static TextureRegion[] statusIcons = new TextureRegion[3];
    /**
     * Ten slots, indexed by digit value.
     */
    public static TextureRegion[] digitRegions = new TextureRegion[10];
    public static Sprite[] enteredTexts = new Sprite[3];
    public static TextureAtlas.AtlasSprite[] fillStars = new TextureAtlas.AtlasSprite[5];
    public static TextureAtlas.AtlasSprite[] heroCars = new TextureAtlas.AtlasSprite[5];
    /**
     * Six slots, filled in reverse atlas order by load.
     */
    public static TextureAtlas.AtlasSprite[] healthSprites = new TextureAtlas.AtlasSprite[6];

    public static TextureAtlas.AtlasSprite[] nitroSprites = new TextureAtlas.AtlasSprite[5];
    public static TextureAtlas.AtlasSprite[] upgradeBoxes = new TextureAtlas.AtlasSprite[3];
    public static TextureAtlas.AtlasSprite[] empSprites = new TextureAtlas.AtlasSprite[3];
    /**
     * Null until load assigns them from the atlas.
     */
    public static TextureAtlas.AtlasSprite stashText;
    public static TextureAtlas.AtlasSprite utilityScreen;
    public static TextureAtlas.AtlasSprite profileBoard;
    public static TextureAtlas.AtlasSprite stashBase;
    public static TextureAtlas.AtlasSprite globalButton;
    public static TextureAtlas.AtlasSprite starFillBoard;
    public static TextureAtlas.AtlasSprite comingSoon;
    /**
     * Plain regions with no position, assigned in load.
     */
    public static TextureRegion helicopter;
    public static TextureRegion blades;
    public static TextureRegion helicopterShadow;
    public static TextureRegion bladesShadow;
    public static TextureRegion needle;
    public static TextureRegion whiteForPopUp;
    public static TextureRegion transparentBlack;
    public static TextureRegion logo;
    public static TextureRegion starFill;
    public static TextureRegion profileNameSpace;
    public static TextureRegion missionBox;
    public static TextureRegion rightIcon;
    public static TextureRegion defaultIcon;




    // Shared animations
    public static Animation airSupportAnimation;
    /**
     * Each animation field stays null until load builds it.
     */
    public static Animation warningSignAnimation;
    public static Animation headstartAnimation;
    public static Animation riverAnimation;
    public static Animation bombAnimation;
    public static Animation explosionAnimation;
    public static Animation fireAnimation;
    public static Animation manWalkAnimation;
    public static Animation manDeathAnimation;
    public static Animation carRollAnimation;
    public static Animation wingAnimation;
    public static Animation wingReverseAnimation;
    public static Animation boostAnimation;
    public static Animation shieldAnimation;
    public static Animation boomAnimation;
    public static Animation missileAnimation;
    public static Animation nitrousAnimation;
    public static Animation coinEffectAnimation;
    public static Animation drumRollAnimation;
    /**
     * Four slots: coin, then blue, yellow and red diamonds, all set by load.
     */
    public static Animation[] collectibleAnimations = new Animation[4];
    public static Animation buttonsFireAnimation;
    /**
     * Four frames, "blood" 0 to 3, built with 0.3f as the first animation in load.
     */
    public static Animation bloodAnimation;

}
