/*
 * Holds the shared preferences file name and keys used by the game's screens, and is the base
 * activity that Help and NumberTouch extend.
 */
package com.cyrevan.numbertouch;

import android.app.Activity;

public class Main extends Activity {

    /**
     * Name of the private preferences file; the other constants are keys inside it.
     */
    public static final String GAME_PREFERENCES = "GamePref";
    public static final String GAME_PREFERENCES_NAME = "Name";
    public static final String GAME_PREFERENCES_MODE = "Mode";
    public static final String GAME_PREFERENCES_RECORD = "Record";
    public static final String GAME_PREFERENCES_RECORD_LETTERS = "RecordLetters";
    public static final String GAME_PREFERENCES_GAME_MODE = "GameMode";
    public static final String GAME_PREFERENCES_SKIN = "Skin";
    public static final String GAME_PREFERENCES_DIFFICULTY = "Difficulty"; 
    public static final String GAME_PREFERENCES_SOUNDS = "Sounds";
	
    /** Called when the activity is terminated */
    
    public void onTerminate() { 
    	
    	

    	}
}
