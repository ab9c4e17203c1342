/*
 * Keeps the player's progress, settings and lifetime stats in public static fields, and copies
 * them to and from a single libGDX Preferences store. load() reads every persisted field, then
 * hands the stats over to loadStats(). save() writes the same fields in the same way through
 * saveStats(). Callers change the fields directly, so they must call load() before reading values
 * from an earlier run and save() for their changes to be stored. The key strings in the save and
 * load paths must stay identical, or loaded values fall back to their in-memory defaults.
 */
package com.fendedex.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class GameProgress {
	/**
	 * This is resolved when the class is first initialized, so Gdx.app must already be set by
	 * then; every read and write below goes through this one store.
	 */
	static Preferences prefs = Gdx.app.getPreferences("actionDriverGamePrefs");
	public static int  pendingCount =0 ;
	public static int  coinCount = 0;
	public static int selectedCar =0;
	
	public static int maxScore =0;
	/**
	 * Index 0 is the shield upgrade, 1 the boost upgrade and 2 the wing upgrade, matching the keys
	 * used in save() and load().
	 */
	public static int upgradeLevels[] = new int[3];
	public static int  levelCompleted=0;
	public static int  rankIndex=0;
	
	
	//Mission mode data
	public static int missionCompleted =0;
	//stats data
	public static int distanceTravelled = 0;
	public static int currencyEarned = 0;
	public static int pedestrianKilled = 0;
	public static int missilesFired = 0;
	public static int vehicleMissileKills = 0;
	public static int vehicleHits = 0;
	public static int airsupportGrabs =0;
	public static int carsStarted = 0;
	public static int cityEntries = 0;
	public static int moneyPending =0;
	public static  boolean utilityUnlocked[]= new boolean[3]; 
	public static  boolean fullyUpgraded[]= new boolean[3]; 
	public static  boolean rateUsShown= false;
	public static  int diamondsCollected=0;
	public static  int coinsCollected=0;
	public static  int vehiclesDestroyed=0;
	public static  int gamesPlayed=0;
	public static  int distanceCovered=0;
	public static  int currencyCollected=0; 
	public static boolean musicOn= true;
	
	/**
	 * Index 0 starts true and is never saved or loaded, so the first car is always unlocked; only
	 * indices 1 to 4 are persisted.
	 */
	public static boolean carUnlocked[] = new boolean[]{true,false,false, false, false};
	/**
	 * The loops in save() and load() hard-code 27 to match this length. A shorter array makes them
	 * throw ArrayIndexOutOfBoundsException, and a longer one leaves the extra flags unpersisted.
	 */
	public static boolean missionFlags[] = new boolean[27];
	
	public static void save(){
		saveInt("CoinCount_status", coinCount);
		saveInt("MaxScore_status", maxScore);
		saveInt("shieldUpgrade_status", upgradeLevels[0]);
		saveInt("boostUpgrade_status", upgradeLevels[1]);
		saveInt("wingUpgrade_status", upgradeLevels[2]);
		saveInt("selectedCar_status", selectedCar);
		saveInt("level_completed_status", levelCompleted);
		saveInt("mission_completed_status", missionCompleted);
		saveBoolean("car1_status", carUnlocked[1]);
		saveBoolean("car2_status", carUnlocked[2]);
		saveBoolean("car3_status", carUnlocked[3]);
		saveBoolean("car4_status", carUnlocked[4]);
		saveBoolean("music_status", musicOn);
		// Each flag's key is the shared prefix with the index appended, so flag 5 is stored under
		// the key ending in "status5".
		for(int i = 0; i<27; i++)
		{
			saveBoolean("acionDrivePrefs_Completed_status"+i, missionFlags[i]);
		}
		saveStats();
	}
	/**
	 * Keys here must match loadStats() exactly; rankIndex is saved at the end here but
	 * loaded before the collected counters there, which is harmless because each value has its own
	 * key.
	 */
	private static void saveStats() { // saving stats data
		saveInt("distance_travelled_status", distanceTravelled);
		saveInt("currency_earned_status", currencyEarned);
		saveInt("pedestrian_killed_status", pedestrianKilled);
		saveInt("missile_fired_status", missilesFired);
		saveInt("destroy_vehicle_missile_status", vehicleMissileKills);
		saveInt("destroy_vehicle_hit_status", vehicleHits);
		saveInt("grab_airsupport_status", airsupportGrabs);
		saveInt("car_Started_status", carsStarted);
		saveInt("entercity_status", cityEntries);
		saveInt("moneysPend_status", moneyPending);
		saveInt("diamondCollected_status", diamondsCollected);
		saveInt("coinCollected_status", coinsCollected);
		saveInt("vehicleDestroyed_status", vehiclesDestroyed);
		saveInt("gamePlayed_status", gamesPlayed);
		saveInt("distanceCovered_status", distanceCovered);
		saveInt("currencyCollected_status", currencyCollected);
		saveInt("level_preference_status", rankIndex);
		saveBoolean("rateUs_status", rateUsShown);
		// Both arrays have length 3, so this one loop writes utility_status0 to utility_status2
		// and fullyUpgrade_status0 to fullyUpgrade_status2.
		for(int i=0;i<3;i++)
		{
			saveBoolean("utility_status"+i, utilityUnlocked[i]);
			saveBoolean("fullyUpgrade_status"+i, fullyUpgraded[i]);
		}
		
	}
	/**
	 * Flushes after every put, so each value reaches storage as soon as it is set rather than in
	 * one batch at the end of save().
	 */
	private static void saveBoolean(String key, boolean value){
		prefs.putBoolean(key, value);
		prefs.flush();
	}

	private static void saveInt(String key, int value){
		prefs.putInteger(key, value);
		prefs.flush();
	}
	
	public static void load(){
		// Passing the field itself as the default means a missing key leaves the field unchanged;
		// for example, on a first run with no stored data coinCount stays 0.
		coinCount = loadInt("CoinCount_status", coinCount);
		maxScore = loadInt("MaxScore_status", maxScore);
		upgradeLevels[0] = loadInt("shieldUpgrade_status", upgradeLevels[0]);
		upgradeLevels[1] = loadInt("boostUpgrade_status", upgradeLevels[1]);
		upgradeLevels[2] = loadInt("wingUpgrade_status", upgradeLevels[2]);
		selectedCar = loadInt("selectedCar_status", selectedCar);
		levelCompleted = loadInt("level_completed_status", levelCompleted);
		missionCompleted = loadInt("mission_completed_status", missionCompleted);
		carUnlocked[1] = loadBoolean("car1_status", carUnlocked[1]);
		carUnlocked[2] = loadBoolean("car2_status", carUnlocked[2]);
		carUnlocked[3] = loadBoolean("car3_status", carUnlocked[3]);
		carUnlocked[4] = loadBoolean("car4_status", carUnlocked[4]);
		musicOn = loadBoolean("music_status", musicOn);
		// Uses the same key prefix and index suffix as save(), so flag i reads back exactly the
		// value that was stored for flag i.
		for(int i = 0; i<27; i++)
		{
			missionFlags[i] =loadBoolean("acionDrivePrefs_Completed_status"+i, missionFlags[i]);
		}
		loadStats();
	}
	private static void loadStats() { //loading stats data
		distanceTravelled = loadInt("distance_travelled_status", distanceTravelled);
		currencyEarned = loadInt("currency_earned_status", currencyEarned);
		pedestrianKilled = loadInt("pedestrian_killed_status", pedestrianKilled);
		missilesFired = loadInt("missile_fired_status", missilesFired);
		vehicleMissileKills = loadInt("destroy_vehicle_missile_status", vehicleMissileKills);
		vehicleHits = loadInt("destroy_vehicle_hit_status", vehicleHits);
		airsupportGrabs = loadInt("grab_airsupport_status", airsupportGrabs);
		carsStarted = loadInt("car_Started_status", carsStarted);
		cityEntries = loadInt("entercity_status", cityEntries);
		moneyPending = loadInt("moneysPend_status", moneyPending);
		// This key holds rankIndex; it is read here before the collected counters, while
		// saveStats() writes it after them.
		rankIndex = loadInt("level_preference_status", rankIndex);
		diamondsCollected =loadInt("diamondCollected_status", diamondsCollected);
		coinsCollected =loadInt("coinCollected_status", coinsCollected);
		vehiclesDestroyed =loadInt("vehicleDestroyed_status", vehiclesDestroyed);
		gamesPlayed =loadInt("gamePlayed_status", gamesPlayed);
		distanceCovered =loadInt("distanceCovered_status", distanceCovered);
		currencyCollected =loadInt("currencyCollected_status", currencyCollected);
		rateUsShown = loadBoolean("rateUs_status", rateUsShown);
		for(int i=0;i<3;i++)
		{
			utilityUnlocked[i]=loadBoolean("utility_status"+i, utilityUnlocked[i]);
			fullyUpgraded[i]=loadBoolean("fullyUpgrade_status"+i, fullyUpgraded[i]);
		}
		
	}
	
	/**
	 * Returns the stored integer for key, or value when the store has no entry under that key.
	 */
	private static int loadInt(String key, int value){
		int load =  prefs.getInteger(key, value);
		prefs.flush();
		return load;
	}
	/**
	 * Same lookup rule as loadInt: returns the stored boolean, or value when the key is absent.
	 */
	private static boolean loadBoolean(String key, boolean value){
		final boolean load = prefs.getBoolean(key, value);
		prefs.flush();
		return load;
	}

}
