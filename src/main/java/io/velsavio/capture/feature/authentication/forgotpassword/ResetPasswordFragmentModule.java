/*
 * Registers ResetPasswordFragment with dagger.android. The map entry keyed by the fragment class
 * points to a subcomponent builder, which is seeded with each fragment instance and builds the
 * subcomponent that injects it.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ResetPasswordFragmentModule.ResetPasswordFragmentSubcomponent.class)
public abstract class ResetPasswordFragmentModule {
  @Binds
  @IntoMap
  @FragmentKey(ResetPasswordFragment.class)
  abstract AndroidInjector.Factory<? extends android.support.v4.app.Fragment> implementationFactory(ResetPasswordFragmentSubcomponent.ResetPasswordFragmentSubcomponentBuilder builder);

  @Subcomponent
  public interface ResetPasswordFragmentSubcomponent extends AndroidInjector<ResetPasswordFragment> {
    /**
     * Empty body: AndroidInjector.Builder already supplies the seed and build steps Dagger needs.
     */
    @Subcomponent.Builder
    abstract class ResetPasswordFragmentSubcomponentBuilder extends AndroidInjector.Builder<ResetPasswordFragment> {
    }
  }
}
