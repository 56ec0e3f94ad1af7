/*
 * Drives an ExoPlayer shown in one PlayerView. prepare() creates the player when there is none,
 * attaches it, seeks to the saved position and builds a media source chosen by the url's scheme or
 * extension. release() saves the position and frees the player, so the next prepare() rebuilds it
 * and resumes there. The two listener installers map player events to onStateChanged and reveal
 * the controller once ready. url, looping and showController are read only when prepare() runs, so
 * they must be set before it.
 */
package io.velsavio.capture.framework.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays a url through an ExoPlayer instance shown in the given PlayerView. The playback position
 * is kept between {@link #release()} and the next {@link #prepare()}.
 */
public final class VideoPlayer {
    final Context context;
    /**
     * Shared by adaptive track selection and the default data source, so bandwidth measured while
     * loading informs which track is chosen.
     */
    private final DefaultBandwidthMeter bandwidthMeter;
    /**
     * Null before the first prepare() and after release().
     */
    private SimpleExoPlayer player;
    final PlayerView playerView;

    /**
     * In milliseconds; written by release() and used by seekTo in prepare(). It starts at 0, so
     * the first prepare() plays from the start.
     */
    private long resumePosition;
    /**
     * new Handler() binds to the constructing thread's Looper, so the constructor must run on a
     * thread that has one, such as the main thread.
     */
    private Handler mainHandler;

    /**
     * Parsed by createMediaSource() during prepare().
     */
    public String url;
    /**
     * When true, prepare() wraps the source in LoopingMediaSource so it repeats.
     */
    public boolean looping;
    /**
     * Applied to the view once the player reaches ready; defaults to true.
     */
    public boolean showController;

    public VideoPlayer(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
        this.bandwidthMeter = new DefaultBandwidthMeter();
        this.mainHandler = new Handler();
        showController = true;
    }

    // Shows the controller once the player is ready, then stops listening.
    private final Function1<SimpleExoPlayer, Unit> onPlayerReady = (player) -> {
        player.addListener(new PlayerEventAdapter(){
            @Override
            public final void onPlayerStateChanged(boolean playWhenReady, int state) {
                switch(state) {
                    case 3: // ready
                        // The controller stays hidden until the player is ready.
                        playerView.setUseController(showController);

                        playerView.showController();
                        // Removing the listener inside its own callback makes it fire once.
                        // prepare() adds a fresh one each call, so each prepare() reveals the
                        // controller at its next ready state.
                        player.removeListener(this);
                        break;
                }
            }
        });
        return Unit.INSTANCE;
    };

    /**
     * Optional; when null, the listener below drops events. It is read on each event, so it can be
     * set or changed at any time.
     */
    public Function1<? super PlaybackState, Unit> onStateChanged;

    /**
     * Installed only when prepare() creates a player, so each player gets exactly one of these
     * listeners.
     */
    private final Function1<SimpleExoPlayer, Unit> onPlayerState = (player) -> {
        player.addListener(new PlayerEventAdapter(){

            @Override
            public final void onPlayerError(ExoPlaybackException error) {
                if(onStateChanged == null) {
                    return;
                }

                onStateChanged.invoke(PlaybackState.ERROR);
            }

            @Override
            public final void onPlayerStateChanged(boolean playWhenReady, int state) {
                if(onStateChanged == null) {
                    return;
                }

                // The codes are ExoPlayer's Player.STATE_* values; state 4 (ended) has no case, so
                // the end of playback sends nothing.
                switch(state) {
                    case 2: // buffering
                        onStateChanged.invoke(PlaybackState.BUFFERING);
                        break;

                    case 3: // ready
                        onStateChanged.invoke(PlaybackState.READY);
                        break;

                    case 1: // idle
                        onStateChanged.invoke(PlaybackState.IDLE);
                        break;
                }
            }
        });
        return Unit.INSTANCE;
    };

    /**
     * Empty handlers for every Player.EventListener callback. Only onPlayerStateChanged and
     * onPlayerError are non-final, so those are the only two the listeners above can override.
     */
    public class PlayerEventAdapter implements Player.EventListener {
        @Override
        public final void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onSeekProcessed() {
        }

        @Override
        public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int trackGroups) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public final void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public final void onPositionDiscontinuity(int reason) {
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    }

    public final void prepare() {

        // One player survives repeated prepare() calls; a new one is built only after release() or
        // on the first call.
        if(player == null) {
            TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            RenderersFactory renderFactory = new DefaultRenderersFactory(context);
            player = ExoPlayerFactory.newSimpleInstance(renderFactory, trackSelector, new DefaultLoadControl());
            // The state listener goes only on new players; adding it on every call would report
            // each event several times.
            this.onPlayerState.invoke(player);
        }
        PlayerView playerView1 = this.playerView;
        playerView1.setPlayer(player);
        // The controller stays off until the ready listener applies showController.
        playerView1.setUseController(false);

        // Added on every call, including repeat calls on the same player; each copy removes itself
        // when it fires.
        this.onPlayerReady.invoke(player);

        player.setPlayWhenReady(true);
        // Window 0 is the only window, also under looping. The seek is made before the source is
        // prepared.
        player.seekTo(0, resumePosition);

        com.google.android.exoplayer2.source.MediaSource mediaSource;
        // LoopingMediaSource repeats the source indefinitely.
        if(looping) {
            mediaSource = new LoopingMediaSource(createMediaSource(url));
        } else {
            mediaSource = createMediaSource(url);
        }
        // resetPosition=false keeps the seek made above. For example, after release() at 12000 ms,
        // the next prepare() resumes at 12 s.
        this.player.prepare(mediaSource, false, false);
    }

    public final void release() {

        // The position is read before the player is released. With no player it becomes 0, so a
        // second release() in a row discards the saved position.
        this.resumePosition = this.player != null ? this.player.getCurrentPosition() : 0;
        if(this.player != null){
            this.player.release();
        }
        this.player = null;
    }

    /**
     * Picks a source by the checks in CaptureUris, in order: capture to file, content to
     * ContentDataSource, rawresource to raw resource, .m3u8 to HLS over HTTP, anything else to
     * DefaultDataSourceFactory. Because of that order, a capture uri ending in .m3u8 is still
     * played as a file.
     */
    private final com.google.android.exoplayer2.source.MediaSource createMediaSource(String url) {
        try {
            Uri uri = Uri.parse(url);
            if(CaptureUris.isCaptureUri(uri)) {
                // Capture urls are played as file urls.
                DataSource.Factory fileSourceFactory = FileSourceFactory.INSTANCE;
                Uri fileUri = Uri.parse(kotlin.text.StringsKt.replaceFirst(url, "capture", "file", false));

                ExtractorMediaSource source = new ExtractorMediaSource.Factory(fileSourceFactory).createMediaSource(fileUri);
                return source;
            } else if(CaptureUris.isContentUri(uri)) {
                // The lambda creates a new ContentDataSource for each source the loader asks for;
                // it reads through the context's ContentResolver.
                DataSource.Factory factory = () -> new ContentDataSource(context);

                ExtractorMediaSource source = new ExtractorMediaSource.Factory(factory).createMediaSource(uri);
                return source;
            } else if(CaptureUris.isRawResourceUri(uri)) {
                // The raw resource is opened first so its resolved uri can be handed to the source,
                // then closed: the loader opens it again.
                DataSpec dataSpec = new DataSpec(uri);

                RawResourceDataSource raw = new RawResourceDataSource(context);
                // Opening fails with an exception if the resource cannot be found; that exception
                // leaves through the catch below.
                raw.open(dataSpec);
                Uri rawUri = raw.getUri();
                raw.close();

                // The factory returns this same instance every time, rather than a fresh source.
                DataSource.Factory factory = new RawResourceSourceFactory(raw);
                ExtractorMediaSource source = new ExtractorMediaSource.Factory(factory).createMediaSource(rawUri);

                return source;
            } else if(CaptureUris.isHlsUri(uri)) {
                // Plain HTTP source with user agent "ua"; the HLS source fetches the playlist and
                // its segments through it.
                DataSource.Factory factory = new DefaultHttpDataSourceFactory("ua");
                HlsMediaSource source = new HlsMediaSource.Factory(factory).createMediaSource(uri);
                return source;
            }

            DefaultDataSourceFactory datasourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, "VideoApp"), bandwidthMeter);
            ExtractorMediaSource source = new ExtractorMediaSource.Factory(datasourceFactory).createMediaSource(uri);
            return source;
        } catch (Throwable error) {
            // Checked exceptions pass through undeclared. By the time this throws, prepare() has
            // already created, attached and seeked the player.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the original exception reaches the caller
        // unchanged.
        throw (T) thrown;
    }

}
