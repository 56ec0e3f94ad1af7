/*
 * Reads a JSON object keyed by project id into an AccountProjectRemoteList, one item per key in
 * document order. Each value must be an object holding exactly a string, a string and a boolean,
 * in that order. Writing is unsupported.
 */
package io.velsavio.capture.network.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.velsavio.capture.network.model.AccountProjectRemote;
import io.velsavio.capture.network.model.AccountProjectRemoteList;

import java.io.IOException;

public final class AccountProjectListAdapter extends TypeAdapter<AccountProjectRemoteList> {
    @Override
    public final AccountProjectRemoteList read(JsonReader reader) throws IOException {
        reader.beginObject();
        AccountProjectRemoteList remoteList = new AccountProjectRemoteList();

        while (reader.hasNext()) {
            // The outer key becomes the projectId, separate from the inner id string.
            String projectId = reader.nextName();
            reader.beginObject();
            // Field names are skipped and values are read by position. A different order, type or
            // count makes JsonReader throw IllegalStateException.
            reader.nextName();
            String id = reader.nextString();
            reader.nextName();
            String projectName = reader.nextString();
            reader.nextName();
            boolean isArchive = reader.nextBoolean();
            reader.endObject();
            // Argument order is name, key, inner id, flag. For example,
            // {"p1":{"a":"x","b":"Crew","c":true}} becomes ("Crew","p1","x",true).
            AccountProjectRemote remote = new AccountProjectRemote(projectName, projectId, id, isArchive);
            remoteList.add(remote);
        }
        reader.endObject();
        return remoteList;
    }

    @Override
    public final void write(JsonWriter writer, AccountProjectRemoteList value) {
        throw new UnsupportedOperationException();
    }
}
