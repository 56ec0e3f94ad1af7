/*
 * Wraps ArrayList for AccountProjectRemote so the Object-taking contains, indexOf, lastIndexOf and
 * remove accept only that element type. Each override checks instanceof and forwards to a typed
 * overload, which reaches ArrayList through super, so no call loops back; size likewise goes
 * through getSize to super.size. Any other argument, null included, gets -1 or false without
 * touching the list.
 */
package io.velsavio.capture.network.model;

import java.util.ArrayList;

public final class AccountProjectRemoteList extends ArrayList<AccountProjectRemote> {
    public final boolean contains(AccountProjectRemote accountRemote) {
        return super.contains(accountRemote);
    }

    public final int getSize() {
        return super.size();
    }

    public final int indexOf(AccountProjectRemote accountRemote) {
        return super.indexOf(accountRemote);
    }

    public final int lastIndexOf(AccountProjectRemote accountRemote) {
        return super.lastIndexOf(accountRemote);
    }

    /**
     * Index removal goes through removeAt, whose super.remove(int) binds to ArrayList's index
     * overload, not the object one.
     */
    public final AccountProjectRemote remove(int index) {
        return removeAt(index);
    }

    public final boolean remove(AccountProjectRemote accountRemote) {
        return super.remove(accountRemote);
    }

    public final AccountProjectRemote removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final int indexOf(Object obj) {
        // null fails instanceof, so indexOf(null) is -1 even if the list holds a null.
        if (obj instanceof AccountProjectRemote) {
            return indexOf((AccountProjectRemote) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof AccountProjectRemote) {
            return lastIndexOf((AccountProjectRemote) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof AccountProjectRemote) {
            return remove((AccountProjectRemote) obj);
        }
        return false;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof AccountProjectRemote) {
            return contains((AccountProjectRemote) obj);
        }
        return false;
    }
}
