/*
 * Reads a flat JSON object of region id to region name into an AccountRegionRemoteList, keeping
 * document order; writing is unsupported.
 */
package io.velsavio.capture.network.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.velsavio.capture.network.model.AccountRegionRemote;
import io.velsavio.capture.network.model.AccountRegionRemoteList;

import java.io.IOException;

public final class AccountRegionListAdapter extends TypeAdapter<AccountRegionRemoteList> {
    @Override
    public final AccountRegionRemoteList read(JsonReader reader) throws IOException {
        reader.beginObject();
        AccountRegionRemoteList remoteList = new AccountRegionRemoteList();

        while (reader.hasNext()) {
            String regionId = reader.nextName();
            // Each value must be a string. A number is returned as text by JsonReader, while a
            // nested object or null throws IllegalStateException. For example, {"r1":"North"}
            // yields ("r1","North").
            String regionName = reader.nextString();
            AccountRegionRemote remote = new AccountRegionRemote(regionId, regionName);
            remoteList.add(remote);
        }
        reader.endObject();
        return remoteList;
    }

    @Override
    public final void write(JsonWriter writer, AccountRegionRemoteList value) {
        throw new UnsupportedOperationException();
    }
}
