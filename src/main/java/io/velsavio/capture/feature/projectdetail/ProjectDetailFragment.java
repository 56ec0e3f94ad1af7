/*
 * Shows one project's title, duration, contributions, id and background image in a collapsing
 * toolbar, above a vertical list of shots. The project id is read lazily from the "projectId"
 * argument that ProjectDetailActivity sets. onViewCreated builds the ShotAdapter around the
 * presenter and hands the id to it. The presenter then calls back showProject and showShots.
 * Clicks come back here as showShotDetail, showProjectIntro or finishing the activity. Views are
 * read through ViewProperty delegates, each paired with one entry of $$delegatedProperties.
 */
package io.velsavio.capture.feature.projectdetail;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.projectdetail.adapter.ShotAdapter;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailModel;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDiffCallback;
import io.velsavio.capture.feature.projectintro.ProjectIntroActivty;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;
import io.velsavio.capture.feature.shotdetail.ShotDetailActivity;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.util.ToolbarStyler;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProjectDetailFragment extends ToolbarFragment<ProjectDetailPresenter> implements
    ProjectDetailView {

  /**
   * The getValue calls below pick entries by index, and they rely on this order: 0 toolbar, 1
   * image, 2 contributions, 3 id text, 4 duration, 5 shot list, 6 project id.
   */
  static final KProperty[] $$delegatedProperties = new KProperty[]{
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectDetailFragment.class), "collapsingToolbarLayout",
          "getCollapsingToolbarLayout()Landroid/support/design/widget/CollapsingToolbarLayout;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectDetailFragment.class), "projectImage",
          "getProjectImage()Landroid/widget/ImageView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectDetailFragment.class), "contributions",
          "getContributions()Landroid/widget/TextView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectDetailFragment.class), "projectIdText",
          "getProjectIdText()Landroid/widget/TextView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectDetailFragment.class), "duration",
          "getDuration()Landroid/widget/TextView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectDetailFragment.class), "shotList",
          "getShotList()Landroid/support/v7/widget/RecyclerView;")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectDetailFragment.class), "projectId",
          "getProjectId()Ljava/lang/String;"))};
  public static final Companion Companion = new Companion((byte) 0);
  /**
   * Each delegate is tied to one view id and is read through getValue with its matching
   * descriptor.
   */
  private final ViewProperty collapsingToolbarLayout$delegate = ViewUtils.bindView(this,
      R.id.velsavio_collapsing_toolbar);
  private final ViewProperty projectImage$delegate = ViewUtils.bindView(this, R.id.velsavio_image);
  private final ViewProperty contributions$delegate = ViewUtils.bindView(this,
      R.id.velsavio_contributors_title);
  private final ViewProperty projectIdText$delegate = ViewUtils.bindView(this,
      R.id.velsavio_project_id_title);
  private final ViewProperty duration$delegate = ViewUtils.bindView(this,
      R.id.velsavio_duration_title);
  private final ViewProperty shotList$delegate = ViewUtils.bindView(this, R.id.velsavio_recyclerview);
  /**
   * Resolved on the first getProjectId call rather than in the constructor, because the arguments
   * are only attached by setArguments after construction.
   */
  private final Lazy projectId$delegate;
  /**
   * Created in onViewCreated; showShots swaps this adapter's list, so it must not run before then.
   */
  private ShotAdapter adapter;
  private HashMap _$_findViewCache;

  public ProjectDetailFragment() {
    // Reads the project id from the fragment arguments on first access
    final class ProjectIdInitializer extends Lambda implements Function0 {
      ProjectIdInitializer() {
        super(0);
      }

      @Override
      public final Object invoke() {
        // Runs on first access only and reads the same "projectId" key that ProjectDetailActivity
        // writes.
        final Bundle arguments = ProjectDetailFragment.this.getArguments();
        return arguments.getString("projectId");
      }
    }
    projectId$delegate = LazyKt.lazy(new ProjectIdInitializer());
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupNavigation();
    ToolbarStyler.clearWhite(getCollapsingToolbarLayout());
    adapter = new ShotAdapter(getPresenter());
    final RecyclerView recyclerView = (RecyclerView) shotList$delegate.getValue($$delegatedProperties[5]);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    // Orientation 1 is LinearLayoutManager.VERTICAL.
    layoutManager.setOrientation(1);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(adapter);
    // The id has to reach the presenter before its onStart, which passes it to the project
    // request.
    getPresenter().setProjectId(getProjectId());
  }

  @Override
  public void showProject(final ProjectDetailModel project) {
    // The id line is built from the fragment's own id through a string template, not from the
    // model.
    getCollapsingToolbarLayout().setTitle(project.title);
    ((TextView) duration$delegate.getValue($$delegatedProperties[4])).setText(project.duration);
    ((TextView) contributions$delegate.getValue($$delegatedProperties[2])).setText(project.contributions);
    ((TextView) projectIdText$delegate.getValue($$delegatedProperties[3]))
        .setText(getString(R.string.velsavio_project_detail_id_template, getProjectId()));
    ImageLoader.loadImage((ImageView) projectImage$delegate.getValue($$delegatedProperties[1]),
        project.backgroundUrl, true, null, 10);
  }

  @Override
  public void showShots(final List<ShotDetailModel> items) {
    // DiffUtil compares the old and new lists and sends only the changes to the adapter. For
    // example, old [A,B] and new [A,B,C] give one insert at position 2 when ShotDiffCallback
    // matches A and B.
    final ShotAdapter adapter = this.adapter;
    final List oldItems = adapter.shots;
    // The list is swapped before dispatch so the adapter already holds the new items when the
    // update notifications make it rebind.
    adapter.shots = items;
    DiffUtil.calculateDiff(new ShotDiffCallback(oldItems, items)).dispatchUpdatesTo(adapter);
  }

  @Override
  public void showShotDetail(String shotId, int shotNumber) {
    // Reached through the presenter's onShotClicked, after its analytics event.
    ShotDetailActivity.start(getAppCompatActivity(), shotId, shotNumber);
  }

  @Override
  public void onNavigationClick() {
    // Navigation click closes the whole hosting activity, not just this fragment.
    getAppCompatActivity().finish();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_project_detail;
  }

  @Override
  public void showProjectIntro() {
    ProjectIntroActivty.start(getAppCompatActivity(), getProjectId());
  }

  /**
   * Bound to the read-intro button by ProjectDetailFragment_ViewBinding; the presenter logs the
   * click and then calls showProjectIntro.
   */
  @OnClick(R.id.velsavio_action_read_intro) public void clickReadIntro$mobile_iocRelease() {
    getPresenter().onSignUpClicked();
  }

  private final CollapsingToolbarLayout getCollapsingToolbarLayout() {
    return (CollapsingToolbarLayout) collapsingToolbarLayout$delegate.getValue($$delegatedProperties[0]);
  }

  private final String getProjectId() {
    return (String) projectId$delegate.getValue();
  }

  /**
   * A null cache means nothing was cached, so there is nothing to clear.
   */
  public void clearViewCache() {
    if (_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super.onDestroyView so no cached entry outlives the destroyed view tree.
    clearViewCache();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }
  }
}
