/*
 * Groups a list of upload items into a map from shot-list title to the items with that title, the
 * first step of getShotListSizes before the counts are taken.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GroupUploadItemsByShotList implements Function {

    public static final GroupUploadItemsByShotList INSTANCE = new GroupUploadItemsByShotList();

    GroupUploadItemsByShotList() {
    }

    @Override
    public final Object apply(Object obj) {
        Map groupBy;
        List<UserUploadItemEntity> list = (List) obj;
        // LinkedHashMap keeps titles in first-seen order: items [a(X), b(Y), c(X)] give {X: [a,
        // c], Y: [b]}, and an empty input gives an empty map.
        groupBy = new LinkedHashMap();
        // Items keep their order inside each shot list group
        for (UserUploadItemEntity item : list) {
            String shotListTitle = item.getShotListTitle();
            Object group = groupBy.get(shotListTitle);
            if (group == null) {
                group = new ArrayList();
                groupBy.put(shotListTitle, group);
            }
            ((List) group).add(item);
        }
        return groupBy;
    }
}
