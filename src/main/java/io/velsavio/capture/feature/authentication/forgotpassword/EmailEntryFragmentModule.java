/*
 * Registers an injector for the e-mail entry step with dagger.android. The map entry keyed by the
 * fragment class points to this module's subcomponent builder, and that builder produces the
 * subcomponent that injects PasswordRecoveryStep1Fragment.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Puts PasswordRecoveryStep1Fragment's injector factory into the fragment-keyed map, so dagger.android
 * injects it through its own subcomponent.
 */
@Module(subcomponents = EmailEntryFragmentModule.EmailEntryFragmentSubcomponent.class)
public abstract class EmailEntryFragmentModule {
  /**
   * The map value is the builder. For each fragment, dagger.android seeds the builder with that
   * instance and builds a subcomponent for it.
   */
  @Binds
  @IntoMap
  @FragmentKey(PasswordRecoveryStep1Fragment.class)
  public abstract AndroidInjector.Factory<? extends android.support.v4.app.Fragment> implementationFactory(EmailEntryFragmentSubcomponent.EmailEntryFragmentSubcomponentBuilder builder);

  @Subcomponent
  public interface EmailEntryFragmentSubcomponent extends AndroidInjector<PasswordRecoveryStep1Fragment> {
    @Subcomponent.Builder
    abstract class EmailEntryFragmentSubcomponentBuilder extends AndroidInjector.Builder<PasswordRecoveryStep1Fragment> {
    }
  }
}
