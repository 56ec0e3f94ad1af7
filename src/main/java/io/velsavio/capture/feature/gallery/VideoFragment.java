package io.velsavio.capture.feature.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.framework.player.PlaybackState;
import io.velsavio.capture.framework.player.VideoPlayer;
import io.velsavio.capture.model.VideoMediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays one video full screen with the player's controls. The video's stream url is played; the
 * spinner shows while the player buffers; a playback error is told in a toast. Playback stops in onPause and resumes where it was in
 * onResume.
 */
public final class VideoFragment extends Fragment {
  public static final VideoCompanion Companion = new VideoCompanion((byte) 0);
  private VideoPlayer videoPlayer;

  public VideoFragment() {
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_fullscreen_video, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // GalleryActivity always sets the item under this key.
    VideoMediaItem mediaItem = getArguments().getParcelable("io.velsavio.extra.media_item");
    final View progress = view.findViewById(R.id.velsavio_loading_state);

    VideoPlayer player = new VideoPlayer(requireContext(), (PlayerView) view.findViewById(R.id.velsavio_video_view));
    player.url = mediaItem.streamUrl;
    player.looping = false;
    player.showController = true;
    player.onStateChanged = new Function1<PlaybackState, Unit>() {
      @Override
      public Unit invoke(PlaybackState state) {
        progress.setVisibility(state == PlaybackState.BUFFERING ? View.VISIBLE : View.GONE);
        if (state == PlaybackState.ERROR) {
          Toast.makeText(progress.getContext(), R.string.gallery_video_error, Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
      }
    };
    videoPlayer = player;
  }

  @Override
  public final void onResume() {
    super.onResume();
    videoPlayer.prepare();
  }

  @Override
  public final void onPause() {
    super.onPause();
    videoPlayer.release();
  }

  public static final class VideoCompanion {
    private VideoCompanion() {
    }

    public VideoCompanion(byte marker) {
      this();
    }
  }
}
