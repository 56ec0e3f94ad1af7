/*
 * Dagger injection setup for the intro fragment: a subcomponent whose builder creates its
 * injector.
 */
package io.velsavio.capture.feature.projectintro;

import dagger.android.AndroidInjector;

public abstract class ProjectIntroModule {
    public interface ProjectIntroFragmentSubcomponent extends AndroidInjector<ProjectIntroFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProjectIntroFragment> {}
    }
}
