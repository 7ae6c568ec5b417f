/*
 * Plays the video at BaseApplication.VideoUrl in a Vitamio VideoView and shows the buffer
 * percentage and download speed while it buffers. onCreate checks that the libraries are ready,
 * then sets up the player and its listeners. The info listener pauses playback when buffering
 * starts and resumes it when buffering ends, showing or hiding the two labels to match.
 */
package com.beldator.app.ui.activities.TestMonitoring;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoPlayActivity extends Activity {

    /**
     * Current layout mode passed to setVideoLayout; changeLayout keeps it in the range 0 to 3.
     */
    private int mVideoLayout = 0;

    private TextView percentTv, netSpeedTv;
    private VideoView videoView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        // 检查是否初始化库文件，未执行完成之前不要调用Vitamio其他功能。
        if (!LibsChecker.checkVitamioLibs(this))
            return;

        percentTv = (TextView) findViewById(R.id.buffer_percent);

        netSpeedTv = (TextView) findViewById(R.id.net_speed);
        // The labels are looked up either way, but the player, its path and every listener are set
        // up only once Vitamio reports it is initialized.
        if (Vitamio.isInitialized(this)) {

            videoView = (VideoView) findViewById(R.id.vitamio);

            videoView.setVideoPath(BaseApplication.VideoUrl);

            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
            videoView.setMediaController(new MediaController(this));
            videoView.setBufferSize(10240);
            videoView.requestFocus();

            // 监听
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning false reports the error as not handled by this listener.
                    return false;
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //设置播放速度
                    mediaPlayer.setPlaybackSpeed(1.0f);
                }
            });

            videoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                    // The percent value is shown as given, so a report of 45 displays "已缓冲：45%".
                    percentTv.setText("已缓冲：" + percent + "%");
                }
            });

            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    // Three info codes are acted on, and any other code passes through untouched.
                    // The method returns true in every case.
                    switch (what) {
                        // For a rate change, extra carries the rate, so 120 displays
                        // "当前网速:120kb/s".
                        case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                            //显示 下载速度
                            netSpeedTv.setText("当前网速:" + extra + "kb/s");
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            percentTv.setVisibility(View.VISIBLE);
                            netSpeedTv.setVisibility(View.VISIBLE);
                            // Playback is paused while the buffer refills. Both labels stay
                            // visible until BUFFERING_END arrives.
                            mediaPlayer.pause();
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            percentTv.setVisibility(View.GONE);
                            netSpeedTv.setVisibility(View.GONE);
                            mediaPlayer.start();
                            break;
                    }
                    return true;
                }
            });
        }

    }

    /**
     * Moves to the next layout mode and applies it, passing 0 as the second argument. It relies on
     * videoView, which is assigned only in the initialized branch of onCreate.
     */
    public void changeLayout(View view) {
        mVideoLayout++;
        // The mode wraps after 3: a call at 3 increments to 4, which resets to 0, so the cycle is
        // 0, 1, 2, 3, 0.
        if (mVideoLayout == 4)
            mVideoLayout = 0;
        videoView.setVideoLayout(mVideoLayout, 0);
    }
}
