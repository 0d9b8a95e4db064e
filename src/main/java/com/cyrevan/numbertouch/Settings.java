/*
 * The settings screen shows the saved sound, difficulty, mode and skin choices and writes each
 * change back the moment it is made. Every write uses commit, so a screen opened next already
 * reads the new value. The reset button clears only the two best-time records and keeps every
 * other choice.
 */
package com.cyrevan.numbertouch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

/**
 * Settings screen. It extends Main only to share the preference constants, and stores each choice
 * in GAME_PREFERENCES as soon as it is made.
 */
public class Settings extends Main {

    /**
     * Opened once in onCreate and then shared by the checkbox, spinner and reset listeners, which
     * all write through it.
     */
    SharedPreferences mGameSettings;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // This has to run before the widgets are set up, because their initial states are read
        // from it and their listeners write to it.
        mGameSettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);

        CheckBox sounds = (CheckBox) findViewById(R.id.checkbox);
        // If the sounds key has never been stored, the box starts unchecked.
        sounds.setChecked(mGameSettings.getBoolean(GAME_PREFERENCES_SOUNDS, false));
        sounds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mGameSettings.edit().putBoolean(GAME_PREFERENCES_SOUNDS, isChecked).commit();
            }
        });

        // Each spinner's position is the value stored: difficulty 0 Practice, 1 Normal; mode 0
        // Numbers, 1 Letters; skin 0 to 5 in the order NumberTouch draws them.
        initSpinner(R.id.Spinner_Duration, GAME_PREFERENCES_DIFFICULTY);
        initSpinner(R.id.Spinner_Mode, GAME_PREFERENCES_GAME_MODE);
        initSpinner(R.id.Spinner_Skin, GAME_PREFERENCES_SKIN);

        Button reset = (Button) findViewById(R.id.resetscores);
        reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both records are removed together, so the next finished game in either mode sets
                // a new record.
                mGameSettings.edit().remove(GAME_PREFERENCES_RECORD)
                        .remove(GAME_PREFERENCES_RECORD_LETTERS).commit();
            }
        });
    }

    private void initSpinner(int spinnerId, final String key) {
        Spinner spinner = (Spinner) findViewById(spinnerId);
        // The stored int is used directly as the list position, and 0 (the first entry) is used
        // when nothing is stored. A stored value outside the list's range is not checked here.
        spinner.setSelection(mGameSettings.getInt(key, 0));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is saved, not the item's text, so reordering the entries in a
                // spinner's array changes what every saved value means.
                mGameSettings.edit().putInt(key, position).commit();
            }

            // If nothing is selected, the last stored value stays as it is.
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
