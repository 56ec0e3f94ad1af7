/*
 * Declares the Dagger Android subcomponent that injects ProjectDetailFragment, with a builder that
 * takes the fragment instance.
 */
package io.velsavio.capture.feature.projectdetail;

import dagger.android.AndroidInjector;

public abstract class ProjectDetailModule {

  public interface ProjectDetailFragmentSubcomponent
      extends AndroidInjector<ProjectDetailFragment> {

    abstract class ProjectDetailFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<ProjectDetailFragment> {
    }
  }
}
