/*
 * Converts a UserProjectRemoteList to and from a JSON object keyed by project id. On reading, each
 * value is bound by a private Gson and given its key as projectId. Writing reverses this, using
 * each item's projectId as its key, so a list read in is written back with the same keys.
 */
package io.velsavio.capture.network.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.velsavio.capture.network.model.UserProjectRemote;
import io.velsavio.capture.network.model.UserProjectRemoteList;

import java.io.IOException;
import java.util.Iterator;

public final class UserProjectListAdapter extends TypeAdapter<UserProjectRemoteList> {
    private final Gson gson;

    public UserProjectListAdapter() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();
        this.gson = gson;
    }

    @Override
    public final UserProjectRemoteList read(JsonReader reader) throws IOException {
        // The input must be an object; a JSON null or an array makes beginObject throw
        // IllegalStateException.
        reader.beginObject();
        UserProjectRemoteList remoteList = new UserProjectRemoteList();

        while (reader.hasNext()) {
            String projectId = reader.nextName();
            UserProjectRemote remote = gson.fromJson(reader, UserProjectRemote.class);
            // The id exists only in the key, so it is set after binding. For example, {"p7":{…}}
            // yields an item whose projectId is "p7".
            remote.setProjectId(projectId);
            remoteList.add(remote);
        }
        reader.endObject();
        return remoteList;
    }

    @Override
    public final void write(JsonWriter writer, UserProjectRemoteList value) throws IOException {
        // A null list is written as JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        Iterator it = value.iterator();
        while (it.hasNext()) {
            UserProjectRemote next = (UserProjectRemote) it.next();
            // writer.name returns the same writer, so the item is serialized as the value of that
            // name. A null projectId makes name throw NullPointerException.
            gson.toJson(next, UserProjectRemote.class, writer.name(next.getProjectId()));
        }
        writer.endObject();
    }
}
