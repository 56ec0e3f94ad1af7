/*
 * Full-screen gallery screen that opens one MediaItem passed in its start intent. onCreate reads
 * the item, builds a FullscreenImageFragment for an image or a VideoFragment for a video with the
 * item copied into the fragment arguments, and adds the fragment to the content container. Each
 * time the window gains focus, a delayed task sets system UI visibility flags on the content view.
 * start, through GalleryCompanion, packs the item into the launch intent under the same extra key
 * that onCreate reads.
 */
package io.velsavio.capture.feature.gallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.VideoMediaItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GalleryActivity extends AppCompatActivity {
  static final KProperty[] propertyRefs = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GalleryActivity.class), "content", "getContent()Landroid/view/View;"))};
  public static final GalleryCompanion Companion = new GalleryCompanion((byte) 0);
  /**
   * Resolved on the first getContent call, which comes only from the posted focus task, after
   * setContentView has run.
   */
  private final Lazy contentLazy = LazyKt.lazy((Function0) new ContentLookup());
  /**
   * A Handler built without a looper binds to the constructing thread, which is the main thread
   * for an activity, so posted tasks run there.
   */
  private final Handler handler = new Handler();

  // Looks up the root content view on first access
  private final class ContentLookup extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
      return GalleryActivity.this.findViewById(R.id.content);
    }

    ContentLookup() {
      super(0);
    }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery);
    Intent intent = getIntent(); Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    // getExtras is null when the intent carries no extras, and a missing item fails the null check
    // below; launching through start supplies both.
    Parcelable parcelable = intent.getExtras().getParcelable("io.velsavio.extra.media_item");
    Intrinsics.checkExpressionValueIsNotNull(parcelable, "intent.extras.getParcelable(EXTRA_MEDIA_ITEM)");
    MediaItem mediaItem = (MediaItem)parcelable;

    FragmentManager supportFragmentManager = this.getSupportFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");

    Fragment fragment;
    // Only the two known subtypes are handled, and any other MediaItem throws.
    if((mediaItem instanceof ImageMediaItem)){

      FullscreenImageFragment.FullscreenImageCompanion companion = FullscreenImageFragment.Companion;

      FullscreenImageFragment imageFragment;
      ImageMediaItem imageItem = ((ImageMediaItem)mediaItem);

      FullscreenImageFragment newImageFragment = new FullscreenImageFragment();

      // The key matches the one FullscreenImageFragment reads back from its arguments.
      Bundle args = new Bundle();
      args.putParcelable("io.velsavio.extra.media_item", ((Parcelable)imageItem));

      newImageFragment.setArguments(args);

      imageFragment = newImageFragment;

      fragment = imageFragment;
    }
    else { if(!(mediaItem instanceof VideoMediaItem))
      throw new NoWhenBranchMatchedException();

      VideoFragment.VideoCompanion companion2 = VideoFragment.Companion;

      VideoFragment videoFragment;
      VideoMediaItem videoItem = ((VideoMediaItem)mediaItem);

      VideoFragment newVideoFragment = new VideoFragment();

      Bundle args2 = new Bundle();
      args2.putParcelable("io.velsavio.extra.media_item", ((Parcelable)videoItem));

      newVideoFragment.setArguments(args2);
      videoFragment = newVideoFragment;

      fragment = videoFragment;
    }

    // A fragment is built on every create but added only on the first; after recreation the
    // fragment manager restores the existing fragment, and the new instance is left unused.
    if((savedInstanceState == null))
      supportFragmentManager.beginTransaction().add(R.id.content, fragment).commit();
    }
  @Override
  @TargetApi(19)
  public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The flags are applied 300 ms after each focus gain rather than once, so they are set again
    // every time the window regains focus.
    if(hasFocus) {this.handler.postDelayed(((Runnable)new Runnable() {@Override public final void run() {GalleryActivity.getContent(GalleryActivity.this).setSystemUiVisibility(4871);}}), (long)300); }
  }

  /**
   * Static accessor for the lazy content view, used by the posted Runnable.
   */
  public static final View getContent(GalleryActivity activity) {return ((View)activity.contentLazy.getValue());
  }


  public static void start(Context activityContext, MediaItem model) {
    GalleryCompanion.start(activityContext, model);
  }

  public static final class GalleryCompanion {
    /**
     * Both arguments are checked for null before the intent is built, and the item must be
     * Parcelable because the cast throws otherwise.
     */
    public static void start(Context activityContext, MediaItem model) {
      Intrinsics.checkParameterIsNotNull(activityContext, "context");
      Intrinsics.checkParameterIsNotNull(model, "model");

      Intent intent = new Intent(activityContext, GalleryActivity.class); intent.putExtra("io.velsavio.extra.media_item", ((Parcelable)model));
      activityContext.startActivity(intent);
    }

    private GalleryCompanion() {
    }

    public GalleryCompanion(byte marker) {
      this();
    }
  }

}
