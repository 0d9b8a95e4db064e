/*
 * Drives the start menu: five image buttons open the game, help, settings, leaderboards and
 * achievements. Each button swaps to a pressed image that a 500 ms timer swaps back. Sign-in to
 * Play games goes through BaseGameActivity, whose callbacks set _resultCode, and the scores and
 * awards buttons check it before opening the Play screens. Click sounds play only when the sounds
 * preference is on. onCreate must look up the buttons before PLAY through AWARDS attach their
 * listeners.
 */
package com.cyrevan.numbertouch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tapfortap.AdView;
import com.tapfortap.TapForTap;

public class MainMenu extends BaseGameActivity implements View.OnClickListener {
    Button play;
    Button rules;
    Button scores;
    Button settings;
    Button awards;
    Button _signin;
    Button _signout;
    private SoundManager mSoundManager;
    SharedPreferences mGameSettings;
    GamesClient mGamesClient;
   
    
    boolean soundvalue=true;
	/**
	 * Doubles as the sign-in state. 0 equals ConnectionResult.SUCCESS and means signed in; 1 means
	 * not. Only the sign-in callbacks and sign-out change it. The scores and awards buttons compare
	 * it against SUCCESS.
	 */
	int _resultCode = 1;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Requested before super.onCreate and the layout, so the menu is portrait from its first
    	// frame.
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    	        
        TapForTap.setDefaultAppId("YOUR_TAPFORTAP_APP_ID");
        TapForTap.checkIn(this);       
       
    	setContentView(R.layout.menu);
    	
        // The game screen opens the same file, so the sounds setting read here matches the one it
        // reads.
        mGameSettings = getSharedPreferences(Main.GAME_PREFERENCES, MODE_PRIVATE); 
        
        // Create the new SoundManager
        mSoundManager = new SoundManager();

        // Initialise the sound pool in the background
        mSoundManager.initSounds(getBaseContext());

        // Add a sound
        mSoundManager.addSound(1, R.raw.click);        
        // Scores and Awards play sound 2 when signed out. The app has one sound, so it is the click.
        mSoundManager.addSound(2, R.raw.click);

        // While this activity is shown, the hardware volume keys adjust STREAM_MUSIC.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); 
        
        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        mAdView.loadAds();      
      
        // Both go to this activity's own onClick, which tells them apart by view id.
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);
        
        
        
        // These fields must be set before PLAY() through AWARDS() run below, because those methods
        // attach listeners to them.
        play = (Button) findViewById( R.id.ImageView2_Left );    
        rules = (Button) findViewById( R.id.ImageView2_Right );
        scores = (Button) findViewById( R.id.ImageView3_Left );      
        settings = (Button) findViewById( R.id.ImageView3_Right );
        awards = (Button) findViewById( R.id.ImageView4_Right );
        _signin = (Button) findViewById( R.id.sign_in_button);
        _signout = (Button) findViewById( R.id.sign_out_button);        
	
        checkPlayServices();
        
        PLAY();
        RULES();
        SCORES();
        SETTINGS();
        AWARDS();  
        
        }
    
    
    private void PLAY() {
        // play Listener
    	play.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	 	// Shadows the field and reads the preference fresh on each click. The default is
        	 	// false, so there is no sound until the setting has been saved as true.
        	 	boolean soundvalue = mGameSettings.getBoolean(Main.GAME_PREFERENCES_SOUNDS, false);
                if (soundvalue) { 
                mSoundManager.playSound(1);}
                play.setBackgroundResource(R.drawable.play_pressed);
                // The timer restores the normal image after 500 ms, and the next activity starts
                // at once without waiting for it.
                playtimer(play);        		
        		startActivity(new Intent(MainMenu.this, NumberTouch.class));
        		}
        	});
    }
    
    private void RULES() {
        // rules Listener
    	rules.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	 	boolean soundvalue = mGameSettings.getBoolean(Main.GAME_PREFERENCES_SOUNDS, false);
                if (soundvalue) { 
                mSoundManager.playSound(1);}	
        		 rules.setBackgroundResource(R.drawable.rules_pressed);
                 rulestimer(rules);	        		
        		startActivity(new Intent(MainMenu.this, Help.class));
        		}
        	});
    }
    
    private void SCORES() {
     // scores Listener
    	scores.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	
        	// Sound 1 plays here before the sign-in check, and each branch below plays again, so
        	// one click gives two sounds.
        	if (soundvalue) { 
            mSoundManager.playSound(1);}	
        	 scores.setBackgroundResource(R.drawable.scores_pressed);
             scorestimer(scores);
            
        	if (_resultCode == ConnectionResult.SUCCESS) {    
        		
        		if (soundvalue) { 
                	mSoundManager.playSound(1); }
        		// Leaderboards and achievements both use request code 1234.
        		startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), 1234);
        		}
        		else {
        			if (soundvalue) { 
                    mSoundManager.playSound(2);}
        			tosty( "Please Sign-In first");
        		}
        	}
    	});
    }
    
    private void SETTINGS() {
        // settings Listener
    	settings.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	if (soundvalue) { 
            mSoundManager.playSound(1);}
        	 settings.setBackgroundResource(R.drawable.settings_pressed);
             settingstimer(settings);        	
        	 startActivity(new Intent(MainMenu.this, Settings.class));
        		}
        	});
    }
    
    private void AWARDS() {
        // awards Listener
    	awards.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	 if (soundvalue) { 
             mSoundManager.playSound(1); }
        	 awards.setBackgroundResource(R.drawable.awards_pressed);
             awardstimer(awards);        	 
        	
        	if (_resultCode == ConnectionResult.SUCCESS) {
        		if (soundvalue) { 
                	 mSoundManager.playSound(1); }
        		
        		startActivityForResult(getGamesClient().getAchievementsIntent(), 1234);
        		}
        		else {
        			if (soundvalue) { 
                    	mSoundManager.playSound(2); }
        			tosty( "Please Sign-In first");
        		}
        	}
    	});
    }
    
    /**
     * Only a first back press, with repeat count 0, finishes the menu. Repeats of a held key go to
     * the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) { 
            finish();
        	handled = true; 
        } 
        else
        {
        	handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    @Override
    public void onResume() {
    	super.onResume();
    	// Scores, settings and awards use this copy, read each time the screen shows. Play and rules
    	// read the preference on each click. All use default false.
    	soundvalue = mGameSettings.getBoolean(Main.GAME_PREFERENCES_SOUNDS, false);
    	
    	
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	
    }
  @Override
public void onPause() {
	super.onPause();

} 
@Override
public void onSignInFailed() {
	// Leaves state 1, so scores and awards answer with the sign-in toast.
	_signin.setVisibility(View.VISIBLE);
	_resultCode = 1;
}

@Override
public void onSignInSucceeded() {
	// The sign-out image shows that the next tap on this button signs out.
	_signin.setBackgroundResource(R.drawable.signout);
	// SUCCESS unlocks the leaderboard and achievements buttons.
	_resultCode = ConnectionResult.SUCCESS;
}



@Override
public void onClick(View v) {
	// The sign-in button toggles. In state 1 it starts sign-in; onSignInSucceeded sets SUCCESS once
	// the async flow reports, and onSignInFailed keeps 1. In state SUCCESS it signs out.
	if (v.getId() == R.id.sign_in_button && _resultCode == 1 ) {
    	// start the asynchronous sign in flow
		beginUserInitiatedSignIn();
		// The image changes right away, before the asynchronous result arrives.
		_signin.setBackgroundResource(R.drawable.signout);
	}
        else if (v.getId() == R.id.sign_in_button && _resultCode == ConnectionResult.SUCCESS ){
        	// Signing out restores the sign-in image and resets the state to 1, so the next tap
        	// starts sign-in again.
        	_signin.setBackgroundResource(R.drawable.sign_in);
    	signOut();   
    	_resultCode = 1;
	
	}	
}

// TOAST MESSAGE FOR ERRORS
public void tosty (String tost){
	// Concatenating with "" turns a null argument into the text "null" instead of throwing.
	Toast toast = Toast.makeText(this, ""+tost, Toast.LENGTH_SHORT);
  toast.show();
}

//GOOGLE PLAY SERVICES CHECK
private boolean checkPlayServices() {
// Passes the status, or code 2 on success, to getErrorDialog. The method returns true on every
// path.
int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
if (status == ConnectionResult.SUCCESS) {
GooglePlayServicesUtil.getErrorDialog(2, this,
1);
GooglePlayServicesUtil.getErrorString(status);
} else {
GooglePlayServicesUtil.getErrorDialog(status, this,
0);
}
return true;
}    

private void playtimer(final Button b){
	// Runs one 500 ms interval: onTick does nothing and onFinish restores the button's normal
	// image. The four timer methods below repeat this with each button's own drawable.
	new CountDownTimer(500, 500) {
		 public void onTick(long millisUntilFinished) {
		 }
		 public void onFinish() {
			 b.setBackgroundResource(R.drawable.playnew);
		 }
	}.start();
	}

private void settingstimer(final Button b){
	new CountDownTimer(500, 500) {
		 public void onTick(long millisUntilFinished) {
		 }
		 public void onFinish() {
			 b.setBackgroundResource(R.drawable.settingsnew); 
		 }
	}.start();
	}

private void scorestimer(final Button b){
	new CountDownTimer(500, 500) {
		 public void onTick(long millisUntilFinished) {
		 }

		 public void onFinish() {
			 b.setBackgroundResource(R.drawable.scores); 
		 }
	}.start();
	}

private void awardstimer(final Button b){
	new CountDownTimer(500, 500) {
		 public void onTick(long millisUntilFinished) {
		 }
		 public void onFinish() {
			 b.setBackgroundResource(R.drawable.awards); 
		 }
	}.start();
	}
private void rulestimer(final Button b){
	new CountDownTimer(500, 500) {
		 public void onTick(long millisUntilFinished) {
		 }
		 public void onFinish() {
			 b.setBackgroundResource(R.drawable.rulesnew); 
		 }
	}.start();
	}

}
