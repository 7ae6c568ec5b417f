// Stand-in for the Vitamio video SDK (which can't be had or run here), written from this app's callers.
package io.vov.vitamio;

/**
 * Stand-in for the Vitamio video SDK's MediaPlayer: its listener interfaces and constants, which
 * VideoView's callers use. There is no native player here, so it never plays: start, pause and
 * the playback speed do nothing.
 */
public class MediaPlayer {
    public static final int VIDEOQUALITY_HIGH = 16;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /** extra is the download rate in kb/s. */
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

    public void setPlaybackSpeed(float speed) {
    }

    public void start() {
    }

    public void pause() {
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }
}
