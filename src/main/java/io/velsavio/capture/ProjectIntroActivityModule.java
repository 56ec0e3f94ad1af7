/*
 * Declares the AndroidInjector interface and empty abstract builder for ProjectIntroActivty,
 * injecting that activity's members through dagger-android.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.projectintro.ProjectIntroActivty;

public abstract class ProjectIntroActivityModule {
    public interface Subcomponent extends AndroidInjector<ProjectIntroActivty> {
        abstract class Builder extends AndroidInjector.Builder<ProjectIntroActivty> {}
    }
}
