/*
 * Wraps one MediaPlayer prepared from an asset's slice of the package file. play and pause check
 * the player's state first, so a second call in a row does nothing.
 */
package obdanix.calculator.watch.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import obdanix.calculator.watch.framework.Music;

public class AndroidMusic implements Music {
    final MediaPlayer mediaPlayer = new MediaPlayer();

    public AndroidMusic(AssetFileDescriptor descriptor) throws IOException {
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                descriptor.getLength());
        // prepare runs synchronously, so the player can start as soon as the constructor returns.
        mediaPlayer.prepare();
    }

    @Override
    public void play() {
        if (!mediaPlayer.isPlaying())
            mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }
}
