/*
 * Declares the dagger-android injector interface for ProjectDetailActivity and its empty abstract
 * builder, nested inside an abstract holder class.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.projectdetail.ProjectDetailActivity;

public abstract class ProjectDetailActivityModule {
    public interface Subcomponent extends AndroidInjector<ProjectDetailActivity> {
        abstract class Builder extends AndroidInjector.Builder<ProjectDetailActivity> {}
    }
}
