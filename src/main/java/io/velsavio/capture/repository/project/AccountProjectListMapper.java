/*
 * Rx mapping step that turns the account-project list returned by the API into datastore metadata
 * entities, one per remote item, keeping the input order.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.functions.Function;
import io.velsavio.capture.datastore.model.ProjectMetadataEntity;
import io.velsavio.capture.mapping.ProjectMetadataMapper;
import io.velsavio.capture.network.model.AccountProjectRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class AccountProjectListMapper implements Function<List<AccountProjectRemote>, List<ProjectMetadataEntity>> {
    public static final AccountProjectListMapper INSTANCE = new AccountProjectListMapper();

    @Override
    public final List<ProjectMetadataEntity> apply(List<AccountProjectRemote> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        List<AccountProjectRemote> list = it;
        // The initial capacity is the input size when the input is a Collection and 10 otherwise;
        // an empty input yields an empty list.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
        for (AccountProjectRemote remote : list) {
            // Each element is converted by ProjectMetadataMapper; an exception thrown there ends
            // the Rx stream with an error.
            arrayList.add(ProjectMetadataMapper.INSTANCE.metadataFromAccountProject(remote));
        }
        return (List) arrayList;
    }
}
