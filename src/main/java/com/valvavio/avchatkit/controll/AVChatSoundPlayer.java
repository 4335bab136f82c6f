/*
 * Keeps one process-wide player that loops a single raw tone at a time on the ring stream. Each
 * play builds a fresh SoundPool, and stop releases it. Sound starts only from the load callback,
 * so a stop or a newer play before loading ends leaves nothing sounding.
 */
package com.valvavio.avchatkit.controll;

import android.media.AudioManager;
import android.media.SoundPool;

import com.valvavio.avchatkit.AVChatKit;
import com.valvavio.avchatkit.R;

/**
 * Plays the looping call tones: the ring-back while calling out and the ring of an incoming call.
 */
public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        CONNECTING(R.raw.avchat_connecting),
        RING(R.raw.avchat_ring);

        final int resId;

        RingerTypeEnum(int resId) {
            this.resId = resId;
        }
    }

    private static AVChatSoundPlayer instance;

    private SoundPool soundPool;
    private int soundId;
    private int streamId;

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    /**
     * Stops what plays and loops the tone of the given type once it is loaded.
     */
    public synchronized void play(RingerTypeEnum type) {
        stop();
        soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        SoundPool pool = soundPool;
        pool.setOnLoadCompleteListener((sp, sampleId, status) -> {
            synchronized (AVChatSoundPlayer.this) {
                // Status 0 is a successful load; a callback from a pool since released or
                // replaced, or for an older sample, is ignored.
                if (status == 0 && sp == soundPool && sampleId == soundId) {
                    // Loop -1 repeats until stop.
                    streamId = sp.play(sampleId, 1f, 1f, 1, -1, 1f);
                }
            }
        });
        // soundId is assigned inside this synchronized method, so the callback, which locks the
        // same object, can only compare against it after it is set.
        soundId = pool.load(AVChatKit.getContext(), type.resId, 1);
    }

    public synchronized void stop() {
        if (soundPool != null) {
            // streamId is still 0 while the tone is loading, and then there is no stream to stop.
            if (streamId != 0) {
                soundPool.stop(streamId);
            }
            soundPool.release();
            soundPool = null;
            streamId = 0;
            soundId = 0;
        }
    }
}
