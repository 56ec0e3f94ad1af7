// Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer, not served on Maven
// Central): a SurfaceView the player draws into, and Android's MediaController as the playback
// controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Unlike ExoPlayer's own PlayerView, this view attaches a video surface only when the player is a
 * SimpleExoPlayer, and it draws no artwork or subtitles.
 */
public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private Player player;
    private boolean useController = true;
    private MediaController controller;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) this.player).setVideoSurfaceHolder(null);
        }
        this.player = player;
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setVideoSurfaceHolder(surfaceView.getHolder());
        }
        if (controller != null) {
            controller.hide();
        }
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController && controller != null) {
            controller.hide();
        }
    }

    public void showController() {
        if (!useController || player == null) {
            return;
        }
        if (controller == null) {
            controller = new MediaController(getContext());
            controller.setAnchorView(this);
            controller.setMediaPlayer(new PlayerControl());
        }
        controller.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch-down shows the controls; ExoPlayer's PlayerView hides them instead when they
        // are already showing.
        if (useController && player != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            showController();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Lets MediaController drive the player.
     */
    private final class PlayerControl implements MediaController.MediaPlayerControl {
        @Override
        public void start() {
            player.setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            player.setPlayWhenReady(false);
        }

        @Override
        public int getDuration() {
            return (int) player.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return (int) player.getCurrentPosition();
        }

        @Override
        public void seekTo(int pos) {
            player.seekTo(pos);
        }

        @Override
        public boolean isPlaying() {
            // Only playWhenReady is checked, so a player that is buffering or ended counts as
            // playing.
            return player.getPlayWhenReady();
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }
    }
}
