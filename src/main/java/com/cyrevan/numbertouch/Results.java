/*
 * Shows the outcome of one finished round, then handles the follow-up actions. The elapsed time
 * and error count arrive as intent extras. In Normal difficulty a penalty is added to the time.
 * The final time is checked against a per-mode record kept in the "GamePref" preferences. The same
 * fields feed the screen, the record update, and the leaderboard and achievement calls. Those
 * calls run from a short timer started during onCreate and again from the post-score button.
 */
package com.cyrevan.numbertouch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;

public class Results extends BaseGameActivity  {
	
	/**
	 * Clicks only sound if initSounds and addSound both ran first, as onCreate does. It is
	 * released in onDestroy.
	 */
	private SoundManager mSoundManager;
	GamesClient mGamesClient;
    ProgressDialog dialog;
	SharedPreferences mGameSettings;
	Button playagain, postscore;
	/**
	 * Both are read from long extras, so they hold whole numbers until the Normal penalty is added
	 * to _timevalue.
	 */
	double _timevalue, _error;
	int difficulty, game_mode;
	String recordvalue, recordvaluea;
	double penaltytime;
	String _difficultytext;
	/**
	 * This is per-instance and starts at 0, so it is exactly 1 after onCreate.
	 */
	int _gamesplayed = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
       super.onCreate(savedInstanceState);

    	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      
       mSoundManager = new SoundManager();
       mSoundManager.initSounds(getBaseContext());
       mSoundManager.addSound(1, R.raw.click);
       
       // For Game settings
       setContentView(R.layout.results);   
   	   mGameSettings = getSharedPreferences("GamePref", MODE_PRIVATE);  
   	   // Lets the hardware volume keys adjust the music stream, which is the stream the click
   	   // sound plays on.
   	   this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
   	   
   	   	Bundle extras = getIntent().getExtras();
   		 _timevalue = extras.getLong("time_key");
   		 _error = extras.getLong("error_key");
   		_gamesplayed++;
   		// Started before game_mode, difficulty and the penalty are set. Its onFinish runs on a
   		// later main-thread pass, after onCreate has filled them in.
   		awardstimer();
   		
     
   		 TextView gamescore = (TextView) findViewById(R.id.gametime);
	       // Shows the raw time, before any penalty is added.
	       gamescore.setText("Game Time: "+_timevalue);
	       	     
	        game_mode = mGameSettings.getInt("GameMode", 0);
			difficulty = mGameSettings.getInt("Difficulty", 0);
			
			// For any stored difficulty other than 0 or 1, _difficultytext stays null.
			if (difficulty == 0){
				_difficultytext="Practice";
			}
			else if (difficulty == 1){
				_difficultytext="Normal";
			}
			
			    int _mode = mGameSettings.getInt("GameMode", 0);
		   		
		 		if (_mode == 0){
		 			TextView _numbers = (TextView) findViewById(R.id.gamemode);
			       _numbers.setText(_difficultytext + " Mode: Numbers");
		 		}
				else if (_mode==1){
					TextView _letters = (TextView) findViewById(R.id.gamemode);
					_letters.setText(_difficultytext + " Mode: Letters");
				}
		 		
		 		if (difficulty == 1){
		 			// Each error costs 0.3 seconds. For example, 20 seconds with 5 errors gives a
		 			// 1.5 penalty and a final time of 21.5. In Practice, penaltytime keeps its
		 			// default of 0.0.
		 			penaltytime = (_error*.3);
		 			_timevalue = (_timevalue+penaltytime);
		 		}
		 		
		 		AdView adView = (AdView) findViewById(R.id.ad);
			    AdRequest adRequest = new AdRequest.Builder().build();
			    adView.loadAd(adRequest);
		       
		 		 TextView score = (TextView) findViewById(R.id.finaltime);
			       // This runs after the penalty step, so it already shows the adjusted time.
			       score.setText("Final Time: "+_timevalue);
	    
	   		 
			       TextView gameerrors = (TextView) findViewById(R.id.errors);
			       gameerrors.setText("Errors: "+_error);
			       
			       TextView penalty = (TextView) findViewById(R.id.penalty);
			       penalty.setText("Penalty Time: "+penaltytime+ " seconds");
			       
			       TextView finalscore = (TextView) findViewById(R.id.adjtime);
			       finalscore.setText("Final Time: "+_timevalue+ " seconds");
			       
					TextView record = (TextView) findViewById(R.id.record);
			       record.setText("  Record: "+_timevalue);
			       
			       // Letters (mode 1) has its own record key, and every other mode shares
			       // "Record". The default of "900" means the first game in a mode sets a record
			       // unless it takes 900 seconds or more.
			       if (_mode == 1){
					   recordvalue = mGameSettings.getString("RecordLetters", "900");		
			       }
			       else {
			    	   recordvalue = mGameSettings.getString("Record", "900");		
			       }			
						
						Double _recordvalue = Double.valueOf(recordvalue);

						// The comparison is strict, so matching the old record does not replace
						// it.
						if (_timevalue < _recordvalue ){
							
						 	// Records are stored as strings and parsed back with Double.valueOf
						 	// above.
						 	String _timevaluestring = String.valueOf(_timevalue);
							
						 	SharedPreferences.Editor editor = mGameSettings.edit();
						 	
						 	if (_mode == 1){
						 		editor.putString("RecordLetters", _timevaluestring);
						 	}
						 	else {
						 		editor.putString("Record", _timevaluestring);
						 	}
						 
						 	// commit writes synchronously, so the read just below returns the
						 	// value that was just stored.
						 	editor.commit();         
						 	
						 	if (_mode == 1){
						 		recordvaluea = mGameSettings.getString("RecordLetters", "0");	
						 	}
						 	else {
						 		recordvaluea = mGameSettings.getString("Record", "0");	
						 	}
							

							  Toast.makeText(this, "New Record!", Toast.LENGTH_SHORT).show();
							  
						  	  
							  TextView recorda = (TextView) findViewById(R.id.record);
						      recorda.setText("  Record: "+recordvaluea);
							
						}
						else {  
							
							  Toast.makeText(this, "You didn't beat your old record...", Toast.LENGTH_SHORT).show();
							   
							  TextView recorda = (TextView) findViewById(R.id.record);
						      recorda.setText("  Record: "+recordvalue);
						}
						
						
		    
		    // Both buttons must come from the inflated layout before their listeners are attached
		    // below.
		    playagain = (Button) findViewById(R.id.playagain);
		    postscore = (Button) findViewById(R.id.postscore);
		    
		    PLAYAGAIN();
		    PostScore();
    	} //End onCreate
     
	    private void PLAYAGAIN() {
	
			playagain.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
	        		
					Intent intent = new Intent();
					intent.setClass(Results.this, NumberTouch.class);
					startActivity(intent);
					// Finishing keeps this screen from staying behind the new game on the back
					// stack.
					finish();
				}
			});
	    }
       
	    private void PostScore() {
			
			postscore.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
	         		boolean soundvalue = mGameSettings.getBoolean("Sounds", false);
        	  		// if soundvalue equals true then sound is turned on - check preferences in settings
        	  		if (soundvalue) {
        	  			mSoundManager.playSound(1);
        	  		}
        	  		
        	  		// The sign-in check only applies to Normal difficulty. Practice falls through
        	  		// to the last branch whatever the sign-in state.
        	  		if (difficulty == 1 && !isSignedIn()){
        	  			tosty("Please Sign-In first");
        	  		}
        	  		else if (difficulty == 1 && game_mode == 0){
       	 	    	 	// The leaderboard gets the time in hundredths of a second, truncated by
       	 	    	 	// the cast. For example, 21.5 is sent as 2150.
       	 	    	 	getGamesClient().submitScore(getString(R.string.leaderboard_best_time__numbers), (long) (_timevalue*100));
       	 	    	 	}
       	 	       	else  if (difficulty == 1 && game_mode == 1){
       	 	       		getGamesClient().submitScore(getString(R.string.leaderboard_best_time__letters), (long) (_timevalue*100));
       	 	    	 	}
       	 	       	else{
       	 	       		tosty("Can't Post Scores in Practice Mode");
       	 	       	}
					
        	  	
        	  		// This runs on every press while signed in, and the timer has already run
        	  		// showaward and POSTSCORE once. The score and achievements can therefore be
        	  		// sent more than once per game.
        	  		if (isSignedIn()) {
        	  			showaward();
        	  		}
				}
			});
	    }
	    
	    /**
	     * Unlike the button handler, this does not check sign-in itself; the timer calls it only
	     * when isSignedIn is true. As a result, a signed-in player in Practice automatically sees
	     * the "Can't Post Scores" toast shortly after the screen opens.
	     */
	    public void POSTSCORE(){
	    	boolean soundvalue = mGameSettings.getBoolean("Sounds", false);
	  		// if soundvalue equals true then sound is turned on - check preferences in settings
	  		if (soundvalue) {
	  			mSoundManager.playSound(1);
	  		}
	    	
	    	 if (difficulty == 1 && game_mode == 0){
	    	 	getGamesClient().submitScore(getString(R.string.leaderboard_best_time__numbers), (long) (_timevalue*100));
	    	 	}
	       	else  if (difficulty == 1 && game_mode == 1){
	       		getGamesClient().submitScore(getString(R.string.leaderboard_best_time__letters), (long) (_timevalue*100));
	    	 	}
	       	else{
	       		tosty("Can't Post Scores in Practice Mode");
	       	}
	    }
	    	
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // On the first Back press the screen closes and the event is consumed. Repeats from a
	        // held key go to the default handling.
	        if (( keyCode == KeyEvent.KEYCODE_BACK ) && ( event.getRepeatCount() == 0 )) {
	        	finish();
	            return true;
	        }		
	        return super.onKeyDown(keyCode, event);
	    }
	  
	   
	   
	    public void tosty(String tost){
	    	// The concatenation means a null argument is shown as the text "null".
	    	Toast.makeText(this, ""+tost, Toast.LENGTH_SHORT).show();
	    }
	    
	    // =====================================================================================
	    // Options (Home, Help) Menu
	    // =====================================================================================

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	super.onCreateOptionsMenu(menu);
	    	MenuInflater inflater = getMenuInflater();
	    	inflater.inflate(R.menu.menuoptions, menu);
	    	
	        MenuItem help = menu.findItem(R.id.help_menu_item);
	        // The Help item carries its own intent, which onOptionsItemSelected starts.
	        help.setIntent(new Intent(this, Help.class));
	        
	    	return true;
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item){
	    	switch(item.getItemId()) {
	    	case R.id.main_menu_item:
	    		finish();
	    		break;
	    	case R.id.help_menu_item:
	    		super.onOptionsItemSelected(item);
	    		startActivity(item.getIntent()); 
	    		break;
	    	}
	        
	        // Every item is reported as handled, including ids that match no case.
	        return true; 
	    }	    
	    
	    @Override
	    public void onResume() {
	         super.onResume();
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
	    public void onDestroy() {
	         super.onDestroy();
	         // After this the pool is freed, so no click may be played from this instance.
	         mSoundManager.release();
	    }

		@Override
		public void onSignInFailed() {
		}

		@Override
		public void onSignInSucceeded() {
		}

	    
	    /**
	     * The if/else chain unlocks at most one achievement per call, and the earliest matching
	     * test wins. Lightning needs 8 seconds or less in either mode. Getting-fast needs 15 for
	     * numbers but 16 for letters. For example, a 7-second numbers game with no errors unlocks
	     * only lightning speed and never reaches flawless. In Normal difficulty the times used
	     * here include the penalty. Modes other than 0 and 1 go straight to the newbie test, which
	     * always passes because _gamesplayed is 1.
	     */
	    public void showaward(){
	    	
	    	if (_timevalue<= 8 && game_mode == 0){
	    	  getGamesClient().unlockAchievement(getString(R.string.achievement_lightning_speed__numbers));
	    		}
	    		else if (_timevalue<= 8 && game_mode == 1){
	    			getGamesClient().unlockAchievement(getString(R.string.achievement_lightning_speed__letters));
	    				}
	    		
	    		else if (_timevalue<= 15 && game_mode == 0){
	    			getGamesClient().unlockAchievement(getString(R.string.achievement_getting_fast__numbers));
	    				}
	    		else if (_timevalue<= 16 && game_mode == 1){
	    			getGamesClient().unlockAchievement(getString(R.string.achievement_getting_fast__letters));
	    				}
	    		else if (_error==0 && game_mode == 0){
	    			getGamesClient().unlockAchievement(getString(R.string.achievement_flawless_numbers));
	    				}
	    		else if (_error==0 && game_mode == 1){
	    			getGamesClient().unlockAchievement(getString(R.string.achievement_flawless_letters));
	    				}
	    		else if (_gamesplayed >= 1){
	    			getGamesClient().unlockAchievement(getString(R.string.achievement_newbie));
	    				}
	    
	    }
	    
	    // Unlocks achievements and submits the score shortly after the results appear, if signed in
	    // by then
	    private void awardstimer(){
	    // The total of 500 ms is shorter than the 1500 ms interval, so onFinish fires after about
	    // half a second. The tick handler does nothing.
	    new CountDownTimer(500, 1500) {

	        public void onTick(long millisUntilFinished) {
	        }

	        public void onFinish() {
	        	if (isSignedIn()) {
	        		showaward();
	        		POSTSCORE();
	        	}
	        }
	    }.start();
	}
	    
}
