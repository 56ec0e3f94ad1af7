package io.velsavio.capture.feature.main.join;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.velsavio.capture.feature.base.FeatureActivity;
import io.velsavio.capture.feature.main.join.adapter.OpenProjectAdapter;
import io.velsavio.capture.feature.projectintro.ProjectIntroActivty;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.view.extensions.RxClicks;

import java.util.List;

import kotlin.Unit;

/**
 * Lets the user join a project by its code, or pick one of the open projects. Either way the
 * project's intro screen opens, where the user joins it.
 */
public final class JoinProjectActivity extends FeatureActivity<JoinProjectPresenter> implements JoinProjectView {

    private EditText codeInput;
    private View joinAction;
    private RecyclerView openProjectList;
    private View emptyOpenProjects;
    private final OpenProjectAdapter adapter = new OpenProjectAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_join_project;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.velsavio_navigation_toolbar);
        toolbar.setTitle(R.string.join_project_title);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> finish());

        codeInput = findViewById(R.id.velsavio_input_text);
        joinAction = findViewById(R.id.velsavio_action_join);
        emptyOpenProjects = findViewById(R.id.velsavio_empty_state);
        openProjectList = findViewById(R.id.velsavio_recyclerview);

        // Set before the list shows any row; holders keep the callback they were created with.
        adapter.onItemClick = project -> {
            getPresenter().onProjectSelected(project);
            return Unit.INSTANCE;
        };
        openProjectList.setLayoutManager(new LinearLayoutManager(this));
        openProjectList.setAdapter(adapter);
    }

    @Override
    public final Observable<String> observeProjectCodes() {
        // Each tap on join emits the code as typed at that moment.
        return RxClicks.clicks(joinAction).map(click -> codeInput.getText().toString());
    }

    @Override
    public final void showProjectCode(String id) {
        ProjectIntroActivty.start(this, id);
    }

    @Override
    public final void showOpenProjects(List<ProjectMetadata> projects) {
        emptyOpenProjects.setVisibility(View.GONE);
        openProjectList.setVisibility(View.VISIBLE);
        adapter.differ.setValue(adapter, OpenProjectAdapter.delegatedProperties[0], projects);
    }

    @Override
    public final void showEmptyOpenProjects() {
        openProjectList.setVisibility(View.GONE);
        emptyOpenProjects.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showEmptyProjectCodeError() {
        codeInput.setError(getString(R.string.join_project_error_empty_code));
    }

    @Override
    public final void showConnectionError() {
        // Reached when no project has the entered code.
        codeInput.setError(getString(R.string.join_project_error_not_found));
    }
}
