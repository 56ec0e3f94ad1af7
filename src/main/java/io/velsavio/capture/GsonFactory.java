/*
 * Configures the Gson instance used for JSON: a fixed date pattern, custom adapters for five
 * remote list or map models, and lenient parsing. One shared, stateless factory instance is
 * exposed, yet each get() builds a new Gson.
 */
package io.velsavio.capture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.velsavio.capture.network.adapter.AccountProjectListAdapter;
import io.velsavio.capture.network.adapter.AccountRegionListAdapter;
import io.velsavio.capture.network.adapter.ProjectShotItemTranslationMapAdapter;
import io.velsavio.capture.network.adapter.UserProjectListAdapter;
import io.velsavio.capture.network.adapter.UserUploadItemListAdapter;
import io.velsavio.capture.network.model.AccountProjectRemoteList;
import io.velsavio.capture.network.model.AccountRegionRemoteList;
import io.velsavio.capture.network.model.ProjectShotItemTranslationRemoteMap;
import io.velsavio.capture.network.model.UserProjectRemoteList;
import io.velsavio.capture.network.model.UserUploadItemRemoteList;

public final class GsonFactory implements Factory<com.google.gson.Gson> {
  private static final GsonFactory INSTANCE = new GsonFactory();

  public static GsonFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public com.google.gson.Gson get() {
    com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
    // HH is the 24-hour field, so 2 pm is written as 14; the pattern has no zone field.
    builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
    // registerTypeAdapter returns the same builder, so configured and builder are one object; each
    // listed model type goes to its adapter instead of reflection.
    com.google.gson.GsonBuilder configured = builder
        .registerTypeAdapter(AccountProjectRemoteList.class, new AccountProjectListAdapter())
        .registerTypeAdapter(AccountRegionRemoteList.class, new AccountRegionListAdapter())
        .registerTypeAdapter(ProjectShotItemTranslationRemoteMap.class, new ProjectShotItemTranslationMapAdapter())
        .registerTypeAdapter(UserProjectRemoteList.class, new UserProjectListAdapter())
        .registerTypeAdapter(UserUploadItemRemoteList.class, new UserUploadItemListAdapter());
    // Lenient mode lets Gson accept malformed JSON such as unquoted names.
    configured.setLenient();
    return Preconditions.checkNotNull(configured.create(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
