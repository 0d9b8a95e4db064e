/*
 * Runs one round of the touch-in-order game. It builds 25 buttons labelled 1–25 or A–Y, shuffles
 * them and lays them out in five rows of five, and the player must tap them in ascending order. A
 * non-cancelable intro dialog comes first, and its Go button starts the chronometer. A correct tap
 * greys the button and advances currentnumber. A wrong tap vibrates and, on Normal, counts an
 * error. After the 25th correct tap, the elapsed seconds and error count go to Results and this
 * activity finishes.
 */
package com.cyrevan.numbertouch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class NumberTouch extends Main {
	
	/**
	 * Filled in creation order 0–24 and then shuffled. A button's list position sets where it
	 * appears on screen, while its captured index i still decides when it may be tapped.
	 */
	ArrayList<Button> buttonsa = new ArrayList<Button>();
   
    LinearLayout ll;
    private AdView mAdView;
    LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4,linearLayout5, linearLayoutAds, linearLayoutStartDelay;
    Chronometer stopWatch;
    TextView timertext,modetext,delaytext;
    String asText;
    /**
     * countUp is the elapsed whole seconds. error counts wrong taps, but only on difficulty 1.
     */
    long countUp,countUpTemp,error;
    Handler handler;
    Vibrator v;   
    int difficulty;
    int skin;
    String _difficultytext;
    long startTime;
    int i =3;
    
    private SoundManager mSoundManager;
    SharedPreferences mGameSettings;

   
    /**
     * Only A–Y label buttons, since there are 25 of them. letter[i+1] gives the next-letter hint.
     */
    String [] letter = new String [] {"A","B","C","D","E","F","G","H","I","J","K","L","M",
    		"N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
       
    final static int COUNTDOWN_DIALOG_ID = 0;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        
        // Create the new SoundManager
        mSoundManager = new SoundManager();
	
        // Initialise the sound pool in the background
        mSoundManager.initSounds(getBaseContext());

        // Add a sound
        mSoundManager.addSound(1, R.raw.click);       
        // Must be loaded before the button loop below, because createButton reads mGameSettings
        // and skin.
        mGameSettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);       
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        difficulty = mGameSettings.getInt(GAME_PREFERENCES_DIFFICULTY,0);
        skin = mGameSettings.getInt(GAME_PREFERENCES_SKIN,0);
        // 0 shows "Practice" and 1 shows "Normal" in the status text. Difficulty 1 also turns on
        // error counting.
        if (difficulty == 0) {
        	_difficultytext = "Practice";
        } else if (difficulty == 1) {
        _difficultytext = "Normal"; }
        
        // The intro dialog opens over the board. The chronometer stays idle until its Go button is
        // pressed.
        showDialog(COUNTDOWN_DIALOG_ID);
              ll = new LinearLayout(this);
              ll.setOrientation(LinearLayout.VERTICAL);
              ll.setBackgroundResource(R.drawable.background);
              ll.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
                      WindowManager.LayoutParams.FILL_PARENT));
              linearLayout1 = new LinearLayout(this);
              linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
              linearLayout1.setGravity(Gravity.CENTER);
              linearLayout2 = new LinearLayout(this);
              linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
              linearLayout2.setGravity(Gravity.CENTER);
              linearLayout3 = new LinearLayout(this);
              linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
              linearLayout3.setGravity(Gravity.CENTER);
              linearLayout4 = new LinearLayout(this);
              linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
              linearLayout4.setGravity(Gravity.CENTER);
              linearLayout5 = new LinearLayout(this);
              linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
              linearLayout5.setGravity(Gravity.CENTER); 
              linearLayoutAds = new LinearLayout(this);
              linearLayoutAds.setOrientation(LinearLayout.HORIZONTAL);
              linearLayoutAds.setGravity(Gravity.CENTER);
              linearLayoutStartDelay = new LinearLayout(this);
              linearLayoutStartDelay.setOrientation(LinearLayout.HORIZONTAL);
              linearLayoutStartDelay.setGravity(Gravity.CENTER);
              linearLayoutStartDelay.setBackgroundResource(R.color.menu_color);
              // The chronometer shows the time on screen. Its tick listener, set in stopwatch(),
              // also keeps countUp for the results.
              stopWatch = new Chronometer(this);          
              stopWatch.setGravity(Gravity.CENTER);
              stopWatch.setBackgroundResource(R.drawable.carbon);
              stopWatch.setBackgroundColor(getResources().getColor(R.color.menu_color));
              timertext = new TextView(this);
              modetext = new TextView(this);

                    
              for (int i = 0; i < 25; i++) {
                  buttonsa.add(createButton(i)); 
              }
             
          	  // Shuffles the buttons so the numbers land in different places each round.
          	  Collections.shuffle(buttonsa); 
              
             // Positions 0–4 fill the first row, 5–9 the second, and so on to 20–24 in the fifth.
             for (int i=0; i < 5; i++) {
                  linearLayout1.addView(buttonsa.get(i));
                 }
              for (int i=5; i < 10; i++) {
                  linearLayout2.addView(buttonsa.get(i));
                 }
              for (int i=10; i < 15; i++) {
                  linearLayout3.addView(buttonsa.get(i));
                 }
              for (int i=15; i < 20; i++) {
                  linearLayout4.addView(buttonsa.get(i));
                 }
              for (int i=20; i < 25; i++) {
                  linearLayout5.addView(buttonsa.get(i));
                 }
              linearLayoutStartDelay.addView(modetext);
              ll.addView(stopWatch);
              ll.addView(linearLayout1);
              ll.addView(linearLayout2);
              ll.addView(linearLayout3);
              ll.addView(linearLayout4);
              ll.addView(linearLayout5);
              // Status line below the grid, empty until the first correct tap.
              ll.addView(linearLayoutStartDelay);
              setContentView(ll);
        
    	}
    	    
    /**
     * A first back press, with repeat count 0, ends the round without going to Results.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        	handled = true;
        } else {
        	handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    private Button createButton(final int i)
    {   
       
    final Button b = new Button(this);
    // Read for each button. Mode 1 labels buttons with letters and any other value with numbers.
    // The value is captured, so the click handler uses the same mode.
    final int mode = mGameSettings.getInt(GAME_PREFERENCES_GAME_MODE,0);
        if (mode == 1){
        	b.setText(" "+letter[i]);
        }else {
        // Java adds left to right, so i+1 is summed before the space is appended: i=4 gives "5 ".
        b.setText(i+1+" ");
        }
        final Animation spinin = AnimationUtils.loadAnimation(NumberTouch.this,
                R.anim.custom_anim);
        // Skins 0–5 each pick a background. Any other value leaves the default Button background.
        if (skin ==0){
        b.setBackgroundResource(R.drawable.blankbutton); } else if (skin==1) {
        	 b.setBackgroundResource(R.drawable.blank_blue); } else if (skin==2) {
               	 b.setBackgroundResource(R.drawable.blank_green); } else if (skin==3) {
                  	 b.setBackgroundResource(R.drawable.blank_orange); } else if (skin==4) {
                       	 b.setBackgroundResource(R.drawable.blank_yellow); } else if (skin==5) {
                            	 b.setBackgroundResource(R.drawable.blank_pink); }
    
        b.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
            	
            	// A tap counts when this button's index plus one equals currentnumber. Example: on
            	// the second tap currentnumber is 2, so only the button built with i=1, labelled
            	// "2 " or " B", is accepted.
            	if(currentnumber == i+1 ){
            	boolean soundvalue = mGameSettings.getBoolean(GAME_PREFERENCES_SOUNDS, false);
                if (soundvalue) { 
                mSoundManager.playSound(1);
                }
            	b.startAnimation(spinin);
            	b.setBackgroundResource(R.drawable.greyblankbutton);
            	// Checked before the increment, so the 25th correct tap ends the game. The rest of
            	// this handler still runs after gameOver returns.
            	if(currentnumber == 25){
                    gameOver();
                    }
                currentnumber++;
                // The hint shows the label the player needs next. After tapping A (i=0), letter
                // mode shows B and number mode shows 2.
                if (mode == 1){
                modetext.setText("Mode: "+_difficultytext+"          Next: "+letter[i+1]);
                } else {
                modetext.setText("Mode: "+_difficultytext+"          Next: "+currentnumber);
                } 
                
            	} else {
            		// On Practice a wrong tap only vibrates and shows "Invalid Choice", so the
            		// error count sent to Results stays 0. On Normal an "Errors: n" toast shows
            		// first.
            		vibphone();
            		if(difficulty ==1) {
            		error++;
            		Toast.makeText(NumberTouch.this, "Errors: "+error, Toast.LENGTH_SHORT).show(); 
            		}            		
            		Toast.makeText(NumberTouch.this, "Invalid Choice", Toast.LENGTH_SHORT).show();
            		
            	}
            }
        });
        return b;
    }
    /**
     * The 1-based position that must be tapped next. It starts at 1 and is 26 once all 25 buttons
     * are tapped.
     */
    int currentnumber = 1;
    
    public void stopwatch(){
    stopWatch.setOnChronometerTickListener(new OnChronometerTickListener()
    {

      @Override
      public void onChronometerTick(Chronometer chronometer) {
        // Whole seconds since the base set below. Example: 125 500 ms elapsed gives 125.
        countUp = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
             
        // No zero padding: 125 seconds gives "2:5" and 75 gives "1:15".
        asText = (countUp/60)+":"+(countUp%60);
        timertext.setText(asText);
      }
    });
    
    // Setting the base to now makes the count start at the moment Go is pressed.
    stopWatch.setBase(SystemClock.elapsedRealtime());
    stopWatch.start();
    
    }
    
    
    private void gameOver() {
    	// Once the chronometer stops, ticks end and countUp keeps the value from the last tick.
    	stopWatch.stop();
    	Toast.makeText(NumberTouch.this, "Game Over!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setClass(this, Results.class);  
        // Results receives both values as long extras under these keys.
        intent.putExtra("time_key", countUp);
        intent.putExtra("error_key", error);
        startActivityForResult(intent, 0);
        // Finishing takes the board off the back stack, so going back from Results does not return
        // to it.
        finish(); 
           
        }   
    
    public void vibphone(){

   	 // A wrong tap vibrates for 200 ms.
   	 v.vibrate(200);
        }
    
    public void startdelay(){
    	new CountDownTimer(4000, 1000) {
    		 public void onTick(long millisUntilFinished) {
    			 
    			 delaytext.setText(" "+i);
    			 i--;
    		 }

    		 public void onFinish() {
    			 
    			
    			 stopwatch();
    			    			 
    		 }
    	}.start();
    	}
    @Override
    protected Dialog onCreateDialog(int id) {
      LayoutInflater inflater;
      
        inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
      View pointslayout = inflater.inflate( R.layout.final_points, (ViewGroup) findViewById(R.id.root));
      AlertDialog.Builder builder = new AlertDialog.Builder(this);      
      builder.setView(pointslayout);
      
   // Create an ad.
	    mAdView = new AdView(this);
	    mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
	    mAdView.setAdSize(AdSize.BANNER);

	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();
	  

	    // Start loading the ad in the background.
	    mAdView.loadAd(adRequest);
  
      
      
      
      TextView score = (TextView) pointslayout.findViewById(R.id.points);
      score.setText("Touch the numbers in order as fast as you can!");
      builder.setPositiveButton(R.string.go, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Go is the only way to start the clock. removeDialog drops the cached dialog, so a
          // later showDialog would build a new one.
          stopwatch();
          removeDialog(COUNTDOWN_DIALOG_ID);
        }
      });
      
      
      AlertDialog point = builder.create();
      // Not cancelable, so back cannot close the intro and skip starting the clock.
      point.setCancelable(false);
      
      return point;
    }
    public void tosty (String tost){
		Toast toast = Toast.makeText(this, ""+tost, Toast.LENGTH_SHORT);
	  toast.show();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menuoptions, menu);

        // The help item carries its intent, which onOptionsItemSelected starts.
        menu.findItem(R.id.help_menu_item).setIntent(new Intent(this, Help.class));

                
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    switch(item.getItemId()){
    	case R.id.main_menu_item:
    		finish();
    		break;
    	case R.id.help_menu_item:
            super.onOptionsItemSelected(item);
            startActivity(item.getIntent());
            break;
    }
    // Reports every item as handled, including ids the switch does not match.
    return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sound manager made in onCreate is released when the activity is destroyed.
        mSoundManager.release();
    }
    

   
    }
