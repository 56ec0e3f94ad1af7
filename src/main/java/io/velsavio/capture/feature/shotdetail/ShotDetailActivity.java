/*
 * Shows one project shot and the sample clips filed under it. start passes the shot id and number
 * in the intent. onCreate injects the repositories, wires the toolbar and capture button, then
 * runs two independent loads on the io scheduler: the shot details and the feed items with that
 * shot id. Results are delivered on the main thread. Both subscriptions share one
 * CompositeDisposable, which onDestroy clears.
 */
package io.velsavio.capture.feature.shotdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.feature.camera.capture.CameraCaptureActivity;
import io.velsavio.capture.feature.gallery.GalleryActivity;
import io.velsavio.capture.feature.shotdetail.list.ShotAdapter;
import io.velsavio.capture.feature.shotdetail.list.ShotItemMapper;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.model.ProjectShotItem;
import io.velsavio.capture.repository.feed.FeedRepository;
import io.velsavio.capture.repository.project.ProjectRepository;

import java.util.List;
import javax.inject.Inject;
import kotlin.Unit;

/**
 * One shot of a project: its title, what to film and how long, and the button that opens the
 * camera for it.
 */
public final class ShotDetailActivity extends AppCompatActivity {

    /**
     * Intent extra keys: start writes them and onCreate reads them back.
     */
    private static final String EXTRA_SHOT_ID = "io.velsavio.extra.shot_item_id";
    private static final String EXTRA_SHOT_NUMBER = "io.velsavio.extra.shot_item_position";

    @Inject
    public ProjectRepository projectRepository;

    @Inject
    public FeedRepository feedRepository;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Activity activity, String shotId, int shotNumber) {
        Intent intent = new Intent(activity, ShotDetailActivity.class);
        intent.putExtra(EXTRA_SHOT_ID, shotId);
        intent.putExtra(EXTRA_SHOT_NUMBER, shotNumber);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the @Inject repositories are set before the
        // creation path uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shot_detail);

        final String shotId = getIntent().getStringExtra(EXTRA_SHOT_ID);
        // The number defaults to 0 when the extra is absent, and getStringExtra returns null for a
        // missing id.
        final int shotNumber = getIntent().getIntExtra(EXTRA_SHOT_NUMBER, 0);

        Toolbar toolbar = findViewById(R.id.velsavio_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.velsavio_action_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same id and number on unchanged, so the camera works on the shot
                // shown here.
                CameraCaptureActivity.start(ShotDetailActivity.this, shotId, shotNumber);
            }
        });

        // The details and the samples load separately, so either one can fail without affecting
        // the other. Here a failure shows the empty-state view and leaves the text fields as laid
        // out.
        disposables.add(projectRepository.getProjectShotItem(shotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProjectShotItem>() {
                    @Override
                    public void accept(ProjectShotItem shot) {
                        showShot(shot);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        findViewById(R.id.velsavio_empty_state).setVisibility(View.VISIBLE);
                    }
                }));
        // The shot's samples: the project's feed items for this shot; one opens in the gallery.
        final RecyclerView samples = findViewById(R.id.velsavio_recyclerview);
        samples.setLayoutManager(new LinearLayoutManager(this));
        disposables.add(feedRepository.getByShotId(shotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FeedItem>>() {
                    @Override
                    public void accept(List<FeedItem> items) {
                        // Each emission builds a new adapter, so a repeated emission replaces the
                        // whole list. A tap opens the item's mediaItem in GalleryActivity, and the
                        // lambda returns Unit.INSTANCE as the handler's result.
                        samples.setAdapter(new ShotAdapter(ShotItemMapper.toShotItems(items), item -> {
                            GalleryActivity.start(ShotDetailActivity.this, item.mediaItem);
                            return Unit.INSTANCE;
                        }));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed sample load hides the list entirely instead of showing an empty
                        // state.
                        samples.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Puts the title in both the toolbar and the heading. DateUtils.formatElapsedTime reads
     * duration as seconds, so 75 becomes "01:15" before it fills the duration template.
     */
    private void showShot(ProjectShotItem shot) {
        ((Toolbar) findViewById(R.id.velsavio_toolbar)).setTitle(shot.title);
        ((TextView) findViewById(R.id.velsavio_item_title)).setText(shot.title);
        ((TextView) findViewById(R.id.velsavio_body)).setText(shot.description);
        ((TextView) findViewById(R.id.velsavio_duration_title)).setText(
                getString(R.string.velsavio_shot_detail_duration_template, android.text.format.DateUtils.formatElapsedTime(shot.duration)));
    }

    @Override
    protected void onDestroy() {
        // clear disposes both loads, so no callback runs against the views of a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }
}
