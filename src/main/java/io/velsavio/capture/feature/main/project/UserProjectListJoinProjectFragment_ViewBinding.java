/*
 * A Butterknife view binding for the project-list fragment. The constructor looks up four required
 * views by id in the source view and writes them into the fragment's fields, and unbind sets them
 * back to null. The required lookups fail when an id is missing or when a view has the wrong class
 * for its typed lookup.
 */
package io.velsavio.capture.feature.main.project;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavio.yogcapture.R;

public final class UserProjectListJoinProjectFragment_ViewBinding implements Unbinder
{
	private UserProjectListJoinProjectFragment target;

	public UserProjectListJoinProjectFragment_ViewBinding(UserProjectListJoinProjectFragment target, View source) {
		this.target = target;
		target.emptyState = Utils.findRequiredView(source, R.id.velsavio_empty_state, "field 'emptyState'");
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.velsavio_recyclerview, "field 'recyclerView'", RecyclerView.class);
		target.actionJoinProject = Utils.findRequiredViewAsType(source, R.id.velsavio_project_list_action_join_project, "field 'actionJoinProject'", Button.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.velsavio_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public final void unbind()
	{
		UserProjectListJoinProjectFragment target = this.target;
		// A second unbind throws, because the first one clears the target.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		else {
			this.target = null;
			target.emptyState = null;
			target.recyclerView = null;
			target.actionJoinProject = null;
			target.swipeRefreshLayout = null;
		}
	}
}
