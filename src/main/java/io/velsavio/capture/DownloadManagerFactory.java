/*
 * Supplies the system DownloadManager for the provided Context, looked up again on each get().
 */
package io.velsavio.capture;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
  private final Provider<Context> contextProvider;

  public DownloadManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // getSystemService returns Object, hence the cast, and can return null where the service is
    // absent; checkNotNull then throws NullPointerException.
    return Preconditions.checkNotNull(
        (DownloadManager) contextProvider.get().getSystemService(Context.DOWNLOAD_SERVICE),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
