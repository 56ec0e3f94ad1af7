/*
 * Declares an AndroidInjector for CameraPreviewFragment with its AndroidInjector.Builder, the pair
 * dagger-android uses to inject that fragment.
 */
package io.velsavio.capture.feature.camera.preview;

import dagger.android.AndroidInjector;

// Dagger injector bindings for the preview fragment
public abstract class CameraPreviewBindingModule {
    public interface FragmentBindingBuilder extends AndroidInjector<CameraPreviewFragment> {
        abstract class FragmentBindingBuilderFactory extends AndroidInjector.Builder<CameraPreviewFragment> {
        }
    }
}
