/*
 * Reads a JSON object whose values are lists of upload items and flattens them into one
 * UserUploadItemRemoteList in document order, discarding the keys. Writing is unsupported.
 */
package io.velsavio.capture.network.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.velsavio.capture.network.model.UserUploadItemRemoteList;

import java.io.IOException;

public final class UserUploadItemListAdapter extends TypeAdapter<UserUploadItemRemoteList> {
    private final Gson gson;

    public UserUploadItemListAdapter() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();
        this.gson = gson;
    }

    @Override
    public final UserUploadItemRemoteList read(JsonReader reader) throws IOException {
        reader.beginObject();
        UserUploadItemRemoteList remoteList = new UserUploadItemRemoteList();

        while (reader.hasNext()) {
            // The key is consumed and dropped, so items from different keys end up mixed together.
            reader.nextName();
            UserUploadItemRemoteList uploadItemList = gson.fromJson(reader, UserUploadItemRemoteList.class);
            // The lists are concatenated: {"a":[x,y],"b":[z]} yields [x,y,z], and an empty object
            // yields an empty list.
            remoteList.addAll(uploadItemList);
        }
        reader.endObject();
        return remoteList;
    }

    @Override
    public final void write(JsonWriter out, UserUploadItemRemoteList value) {
        throw new UnsupportedOperationException();
    }
}
