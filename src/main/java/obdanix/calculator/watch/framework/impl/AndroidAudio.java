/*
 * Backs Audio with the app's assets. newMusic makes a prepared player for one file; newSound loads
 * a file into a shared pool and wraps the id it returns. A missing file becomes an unchecked
 * exception.
 */
package obdanix.calculator.watch.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

import obdanix.calculator.watch.framework.Audio;
import obdanix.calculator.watch.framework.Music;
import obdanix.calculator.watch.framework.Sound;

/**
 * Music streams from an asset through a MediaPlayer; sounds are loaded whole into a SoundPool.
 */
public class AndroidAudio implements Audio {
    final AssetManager assets;
    final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Lets the hardware volume keys change the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();
        // Up to 20 sounds may play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music newMusic(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            // The player is set up and prepared inside the constructor, before the descriptor
            // closes at the end of this block.
            return new AndroidMusic(descriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }

    @Override
    public Sound newSound(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            return new AndroidSound(soundPool, soundPool.load(descriptor, 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
