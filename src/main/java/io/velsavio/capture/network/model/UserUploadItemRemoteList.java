/*
 * ArrayList of UserUploadItemRemote whose Object-typed contains, indexOf, lastIndexOf and remove
 * act only on that element type. Each override type-checks and passes to a typed overload calling
 * ArrayList through super, so the two never loop, and size reads super.size through getSize.
 * Foreign or null arguments give -1 or false without changing the list.
 */
package io.velsavio.capture.network.model;

import java.util.ArrayList;

public final class UserUploadItemRemoteList extends ArrayList<UserUploadItemRemote> {
    public final boolean contains(UserUploadItemRemote uploadItemRemote) {
        return super.contains(uploadItemRemote);
    }

    public final int getSize() {
        return super.size();
    }

    public final int indexOf(UserUploadItemRemote uploadItemRemote) {
        return super.indexOf(uploadItemRemote);
    }

    public final int lastIndexOf(UserUploadItemRemote uploadItemRemote) {
        return super.lastIndexOf(uploadItemRemote);
    }

    /**
     * Index removal runs through removeAt; an index outside the list makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public final UserUploadItemRemote remove(int index) {
        return removeAt(index);
    }

    public final boolean remove(UserUploadItemRemote uploadItemRemote) {
        return super.remove(uploadItemRemote);
    }

    public final UserUploadItemRemote removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof UserUploadItemRemote) {
            return indexOf((UserUploadItemRemote) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof UserUploadItemRemote) {
            return lastIndexOf((UserUploadItemRemote) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof UserUploadItemRemote) {
            return remove((UserUploadItemRemote) obj);
        }
        return false;
    }

    /**
     * contains(null) is always false here, because null fails the instanceof test before any
     * search.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof UserUploadItemRemote) {
            return contains((UserUploadItemRemote) obj);
        }
        return false;
    }
}
