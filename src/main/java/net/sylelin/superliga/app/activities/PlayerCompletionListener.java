/*
 * Frees each player that SettingsActivity.playSound creates once its playback ends, so finished
 * players do not keep holding media resources.
 */
package net.sylelin.superliga.app.activities;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final SettingsActivity activity;

    PlayerCompletionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
