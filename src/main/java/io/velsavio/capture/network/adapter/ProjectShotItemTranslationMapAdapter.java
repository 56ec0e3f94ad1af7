/*
 * Reads a JSON object keyed by locale into a ProjectShotItemTranslationRemoteMap. Each value is
 * bound by a private Gson, tagged with its locale, and stored under that same key. Writing is
 * unsupported.
 */
package io.velsavio.capture.network.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.velsavio.capture.network.model.ProjectShotItemTranslationRemote;
import io.velsavio.capture.network.model.ProjectShotItemTranslationRemoteMap;

import java.io.IOException;

public final class ProjectShotItemTranslationMapAdapter extends TypeAdapter<ProjectShotItemTranslationRemoteMap> {
    private final Gson gson;

    /**
     * The private Gson parses Date fields with the pattern yyyy-MM-dd HH:mm:ss and has none of
     * these custom adapters registered.
     */
    public ProjectShotItemTranslationMapAdapter() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();
        this.gson = gson;
    }

    @Override
    public final ProjectShotItemTranslationRemoteMap read(JsonReader reader) throws IOException {
        reader.beginObject();
        ProjectShotItemTranslationRemoteMap remoteMap = new ProjectShotItemTranslationRemoteMap();

        while (reader.hasNext()) {
            String locale = reader.nextName();
            // fromJson consumes exactly one value from the shared reader, leaving it at the next
            // key.
            ProjectShotItemTranslationRemote remote = gson.fromJson(reader, ProjectShotItemTranslationRemote.class);
            // The locale lives only in the key, so it is copied into the item here; for example,
            // "de" sets locale "de".
            remote.setLocale(locale);
            remoteMap.put(locale, remote);
        }
        reader.endObject();
        return remoteMap;
    }

    @Override
    public final void write(JsonWriter writer, ProjectShotItemTranslationRemoteMap value) {
        throw new UnsupportedOperationException();
    }
}
