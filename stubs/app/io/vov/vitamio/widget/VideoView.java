// Stand-in for the Vitamio video SDK (which can't be had or run here), written from this app's callers.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * Stand-in for the Vitamio video SDK's VideoView: a plain, empty View inflated from the layout
 * that keeps the path it was asked to play. There is no native player here, so nothing is ever
 * prepared, buffered or played and none of the listeners is called; quality, buffer size,
 * controller and layout mode have no effect.
 */
public class VideoView extends View {
    private String videoPath;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    /** The path or URL last handed to setVideoPath, or null. */
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoQuality(int quality) {
    }

    public void setMediaController(MediaController controller) {
    }

    /** @param size bytes to buffer before playing */
    public void setBufferSize(int size) {
    }

    /** layout is the scaling mode 0-3; an aspectRatio of 0 means the video's own. */
    public void setVideoLayout(int layout, float aspectRatio) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    }
}
