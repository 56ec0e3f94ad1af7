/*
 * Wraps one MyAppGlideModule and forwards Glide's three configuration callbacks to it: options,
 * component registration and the manifest-parsing switch. Glide's own settings therefore come
 * entirely from that module. No discovered modules are excluded. Every request manager Glide asks
 * for is built as a new ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import io.velsavio.capture.framework.image.ImageRequestManager;
import io.velsavio.capture.framework.image.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's MyAppGlideModule: Glide finds this class
 * by name at start-up, runs the module, and makes its request managers ImageRequestManager (which
 * ImageGlide.getGlide casts to).
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once in the constructor; every forwarding method below reaches this same instance.
     */
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class is filtered out.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // Each build call returns a new manager of this subclass, which is why casts to
                // ImageRequestManager elsewhere hold.
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
