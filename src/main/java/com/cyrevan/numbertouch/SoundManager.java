/*
 * Plays short sound effects through a SoundPool of up to four simultaneous streams on the music
 * stream. Callers register each sound under their own integer index. That index maps to the ID the
 * pool returns on loading. initSounds must run before addSound or play, because it creates the
 * pool, the map and the AudioManager.
 */
package com.cyrevan.numbertouch;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

       public class SoundManager
       {
          private SoundPool  mSoundPool;
          private HashMap<Integer, Integer> mSoundPoolMap;
          private AudioManager  mAudioManager;
          private Context  mContext;
   
           public  void initSounds(Context theContext)
           {
                  mContext = theContext;
                  mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
                  mSoundPoolMap = new HashMap<Integer, Integer>();       
                  mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE); 
           } 

     public void addSound(int Index,int SoundID)
     {
             // SoundPool loads asynchronously, so playing immediately after this call may produce
             // no sound.
             mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
     }

    // Use for regular sounds - play once when called
     public void playSound(int Index)
     {
          int streamVolume;

          streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          // An index never passed to addSound yields null from the map, and unboxing it throws a
          // NullPointerException. A loop count of 0 plays the sound once at normal rate.
          mSoundPool.play(mSoundPoolMap.get(Index),streamVolume, streamVolume, 1, 0, 1f);
     }

    // Frees the pool when its screen is destroyed
     public void release()
     {
          mSoundPool.release();
     }

    // Use for looped sounds
     public void playLoopedSound(int Index)
     {
          int streamVolume;
          streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          // A loop count of -1 repeats the sound until the pool stops or is released.
          mSoundPool.play(mSoundPoolMap.get(Index), streamVolume, streamVolume, 1, -1, 1f);
     }
}
