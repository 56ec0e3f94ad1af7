/*
 * Replaces each item list in a title-to-items map with its size, the last step of
 * getShotListSizes; for example {Intro: [a, b], Outro: [c]} becomes {Intro: 2, Outro: 1}.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

final class CountUploadItemsPerShotList implements Function {

    public static final CountUploadItemsPerShotList INSTANCE = new CountUploadItemsPerShotList();

    CountUploadItemsPerShotList() {
    }

    @Override
    public final Object apply(Object obj) {
        Map linkedHashMap;
        Map<String, List<UserUploadItemEntity>> map = (Map) obj;
        // mapCapacity sizes the new map for the source's entry count so filling it needs no
        // resize, and the LinkedHashMap keeps the source's key order.
        linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry<String, List<UserUploadItemEntity>> entry : map.entrySet()) {
            linkedHashMap.put(entry.getKey(), Integer.valueOf(entry.getValue().size()));
        }
        return linkedHashMap;
    }
}
