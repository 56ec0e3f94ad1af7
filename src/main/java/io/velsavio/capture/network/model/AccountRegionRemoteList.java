/*
 * ArrayList of AccountRegionRemote that narrows the Object-taking contains, indexOf, lastIndexOf
 * and remove to that element type. Each override tests instanceof and hands off to a typed
 * overload, and the typed overloads call ArrayList through super, so the pair never calls itself.
 * Arguments of other types, null among them, yield -1 or false and leave the list as it was.
 */
package io.velsavio.capture.network.model;

import java.util.ArrayList;

public final class AccountRegionRemoteList extends ArrayList<AccountRegionRemote> {
    public final boolean contains(AccountRegionRemote region) {
        return super.contains(region);
    }

    public final int getSize() {
        return super.size();
    }

    public final int indexOf(AccountRegionRemote region) {
        return super.indexOf(region);
    }

    public final int lastIndexOf(AccountRegionRemote region) {
        return super.lastIndexOf(region);
    }

    /**
     * remove(int) and removeAt share one path; an index outside the list makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public final AccountRegionRemote remove(int index) {
        return removeAt(index);
    }

    public final boolean remove(AccountRegionRemote region) {
        return super.remove(region);
    }

    public final AccountRegionRemote removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof AccountRegionRemote) {
            return indexOf((AccountRegionRemote) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof AccountRegionRemote) {
            return lastIndexOf((AccountRegionRemote) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof AccountRegionRemote) {
            return remove((AccountRegionRemote) obj);
        }
        return false;
    }

    /**
     * A stored null can never be found here, since contains(null) fails the type test.
     */
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof AccountRegionRemote) {
            return contains((AccountRegionRemote) obj);
        }
        return false;
    }
}
