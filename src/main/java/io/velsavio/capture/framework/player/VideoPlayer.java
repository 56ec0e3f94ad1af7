package io.velsavio.capture.framework.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.aa;
import com.google.android.exoplayer2.ac;
import com.google.android.exoplayer2.ad;
import com.google.android.exoplayer2.c.f;
import com.google.android.exoplayer2.c.h;
import com.google.android.exoplayer2.e;
import com.google.android.exoplayer2.g;
import com.google.android.exoplayer2.source.hls.j;
import com.google.android.exoplayer2.source.k;
import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.i;
import com.google.android.exoplayer2.util.x;
import com.google.android.exoplayer2.v;

import kotlin.p;

/**
 * Plays a url through an ExoPlayer instance shown in the given PlayerView. The playback position
 * is kept between {@link #release()} and the next {@link #prepare()}.
 */
public final class VideoPlayer {
    final Context context;
    private final i bandwidthMeter;
    private ac player;
    final PlayerView playerView;

    /**
     * Taken from the player in release() and handed back on the next prepare(). It is 0 on first
     * use, and also after release() runs with no player.
     */
    private long resumePosition;
    private Handler mainHandler;

    /**
     * These three are read only inside prepare(), so a change takes effect on the next prepare().
     */
    public String url;
    public boolean looping;
    public boolean showController;

    public VideoPlayer(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
        this.bandwidthMeter = new i();
        this.mainHandler = new Handler();
        // The controller is hidden during prepare() and turned on in the state 3 listener, so this
        // default takes effect only once the player is ready.
        showController = true;
    }

    // Shows the controller once the player is ready, then stops listening.
    private final kotlin.f.a.b_2<ac, p> onPlayerReady = (player) -> {
        player.a(new PlayerEventAdapter(){
            @Override
            public final void b_(int state) {
                switch(state) {
                    case 3: // ready
                        // The controller stays hidden until the player is ready.
                        playerView.setUseController(showController);

                        playerView.a();
                        player.b(this);
                        break;
                }
            }
        });
        return p.a;
    };

    public kotlin.f.a.b_2<? super PlaybackState, p> onStateChanged;

    /**
     * This listener stays attached. onStateChanged is read when each callback arrives, so it may
     * be set or cleared after prepare().
     */
    private final kotlin.f.a.b_2<ac, p> onPlayerState = (player) -> {
        player.a(new PlayerEventAdapter(){

            @Override
            public final void e() {
                // onStateChanged is optional; errors are dropped while it is null.
                if(onStateChanged == null) {
                    return;
                }

                onStateChanged.a(PlaybackState.ERROR);
            }

            @Override
            public final void b_(int state) {
                if(onStateChanged == null) {
                    return;
                }

                // Any other state value produces no callback.
                switch(state) {
                    case 2: // buffering
                        onStateChanged.a(PlaybackState.BUFFERING);
                        break;

                    case 3: // ready
                        onStateChanged.a(PlaybackState.READY);
                        break;

                    case 1: // idle
                        onStateChanged.a(PlaybackState.IDLE);
                        break;
                }
            }
        });
        return p.a;
    };

    /**
     * Every callback is empty. Only b_ and e are left non-final, so the two listeners above can
     * override just those.
     */
    public class PlayerEventAdapter implements v.b_2 {
        @Override
        public final void b() {
        }

        @Override
        public final void a() {
        }

        @Override
        public final void a(ad trackGroups) {
        }

        @Override
        public void b_(int trackGroups) {
        }

        @Override
        public void e() {
        }

        @Override
        public final void f() {
        }

        @Override
        public final void d() {
        }

        @Override
        public final void h() {
        }

        @Override
        public final void g() {
        }

        @Override
        public final void c() {
        }
    }

    /**
     * Builds a player only when none exists, so a second call reuses it. The controller is
     * disabled and both listeners are attached before the media source is set, so the first state
     * changes reach them.
     */
    public final void prepare() {

        if(player == null) {
            f.a_2 trackSelectionFactory = new com.google.android.exoplayer2.c.a_2.a_3(bandwidthMeter);
            h trackSelector = new com.google.android.exoplayer2.c.c(trackSelectionFactory);
            aa renderFactory = new g(context);
            player = com.google.android.exoplayer2.i.a(renderFactory, trackSelector, new e());
        }
        PlayerView playerView1 = this.playerView;
        playerView1.setPlayer(player);
        // Stays hidden until the ready listener applies showController.
        playerView1.setUseController(false);

        this.onPlayerReady.a(player);
        this.onPlayerState.a(player);

        player.a(true);
        // Passes the position saved by release(), or 0 on first use, before the media source is
        // handed over.
        player.a(0, resumePosition);

        com.google.android.exoplayer2.source.o mediaSource;
        if(looping) {
            mediaSource = new m(createMediaSource(url));
        } else {
            mediaSource = createMediaSource(url);
        }
        this.player.a(mediaSource, true, false);
    }

    /**
     * Saves the position, then frees the player and drops it, so the next prepare() builds a new
     * one.
     */
    public final void release() {

        // Read before the player is released, because the reference is cleared right after.
        this.resumePosition = this.player != null ? this.player.n() : 0;
        if(this.player != null){
            this.player.i();
        }
        this.player = null;
    }

    /**
     * Picks a data source in a fixed order: capture, content and rawresource schemes first, then
     * an m3u8 extension, else the default factory. Because schemes are checked first, a capture
     * url ending in .m3u8 is still read as a file.
     */
    private final com.google.android.exoplayer2.source.o createMediaSource(String url) {
        try {
            Uri uri = Uri.parse(url);
            if(CaptureUris.isCaptureUri(uri)) {
                // Capture urls are played as file urls.
                com.google.android.exoplayer2.upstream.e.a_2 fileSourceFactory = FileSourceFactory.INSTANCE;
                Uri fileUri = Uri.parse(kotlin.k.f.a(url, "capture", "file"));

                k source = new k.a_2(fileSourceFactory).a(fileUri);
                return source;
            } else if(CaptureUris.isContentUri(uri)) {
                com.google.android.exoplayer2.upstream.e.a_2 factory = () -> new ContentDataSource(context);

                k source = new k.a_2(factory).a(uri);
                return source;
            } else if(CaptureUris.isRawResourceUri(uri)) {
                // The raw resource is opened first so its resolved uri can be handed to the source.
                com.google.android.exoplayer2.upstream.g dataSpec = new com.google.android.exoplayer2.upstream.g(uri);

                RawResourceDataSource raw = new RawResourceDataSource(context);
                raw.a(dataSpec);

                // The factory returns this same opened instance every time, rather than a fresh
                // source.
                com.google.android.exoplayer2.upstream.e.a_2 factory = new RawResourceSourceFactory(raw);
                k source = new k.a_2(factory).a(raw.b());

                return source;
            } else if(CaptureUris.isHlsUri(uri)) {
                com.google.android.exoplayer2.upstream.e.a_2 factory = new com.google.android.exoplayer2.upstream.m("ua");
                j source = new j.a_2(factory).a(uri);
                return source;
            }

            com.google.android.exoplayer2.upstream.k datasourceFactory =
                    new com.google.android.exoplayer2.upstream.k(context, x.a(context, "VideoApp"), bandwidthMeter);
            k source = new k.a_2(datasourceFactory).a(uri);
            return source;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }

}
