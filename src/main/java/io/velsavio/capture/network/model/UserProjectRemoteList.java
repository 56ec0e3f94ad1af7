/*
 * ArrayList of UserProjectRemote where each Object-typed search or removal first checks the
 * argument's type. Matching arguments go to a typed overload that reaches ArrayList through super,
 * so no call comes back to the override. Anything else returns -1 or false and the list stays as
 * it was.
 */
package io.velsavio.capture.network.model;

import java.util.ArrayList;

public final class UserProjectRemoteList extends ArrayList<UserProjectRemote> {
    public final boolean contains(UserProjectRemote hiveProject) {
        return super.contains(hiveProject);
    }

    public final int getSize() {
        return super.size();
    }

    public final int indexOf(UserProjectRemote hiveProject) {
        return super.indexOf(hiveProject);
    }

    public final int lastIndexOf(UserProjectRemote hiveProject) {
        return super.lastIndexOf(hiveProject);
    }

    /**
     * Delegates to removeAt, which returns the removed element and shifts later ones left.
     */
    public final UserProjectRemote remove(int index) {
        return removeAt(index);
    }

    public final boolean remove(UserProjectRemote hiveProject) {
        return super.remove(hiveProject);
    }

    public final UserProjectRemote removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof UserProjectRemote) {
            return indexOf((UserProjectRemote) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof UserProjectRemote) {
            return lastIndexOf((UserProjectRemote) obj);
        }
        return -1;
    }

    /**
     * A null or foreign-type argument removes nothing, even when the list contains a null entry.
     */
    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof UserProjectRemote) {
            return remove((UserProjectRemote) obj);
        }
        return false;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof UserProjectRemote) {
            return contains((UserProjectRemote) obj);
        }
        return false;
    }
}
