/*
 * Plays a short bundled beep and a fixed-length vibration as feedback. The constructor builds the
 * sound player and looks up the vibrator. play() then fires whichever outputs the two setters have
 * turned on; both flags start false, so nothing happens until one is set. If the player reports an
 * error, it is released and rebuilt in place. close() releases it and leaves it null, and since
 * only the constructor and onError rebuild it, play() stays silent afterwards.
 */
package feedback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.king.zxing.R;

import java.io.Closeable;

import util.ErrorLogger;

public final class BeepVibrator implements
        MediaPlayer.OnErrorListener,
        Closeable {
    /**
     * Vibration length in milliseconds used on every play() call.
     */
    private static final long VIBRATE_MS = 200L;
    private final Context context;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private boolean beepEnabled;
    private boolean vibrateEnabled;

    public BeepVibrator(Context context) {
        this.context = context;
        mediaPlayer = null;
        initPlayer();
    }

    /**
     * Returns a prepared player for the raw beep resource, or null if any setup step throws. In
     * that case the half-built player is released first, so its native resources do not linger.
     */
    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.zxl_beep);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // prepare() is synchronous, so the sound can start as soon as this returns.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            ErrorLogger.error(e);
            mediaPlayer.release();
            return null;
        }
    }

    /**
     * Creates only what is missing. After onError's close() this rebuilds the player and keeps the
     * existing vibrator.
     */
    private synchronized void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer(context);
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public synchronized void play() {
        // The null check covers both a failed createPlayer and a player released by close().
        if (beepEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrateEnabled) {
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    @Override
    public synchronized void close() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            ErrorLogger.warn(e);
        }
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        close();
        initPlayer();
        return true;
    }
}
