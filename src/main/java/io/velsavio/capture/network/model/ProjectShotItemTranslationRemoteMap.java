/*
 * A HashMap from String keys to ProjectShotItemTranslationRemote whose Object-typed overrides
 * accept only String keys and, where a value is compared, only that value type. Each override
 * checks instanceof and forwards to a typed overload that reaches HashMap through super, so
 * nothing recurses. keySet, values and entrySet likewise hand back HashMap's own views through
 * getKeys, getValues and getEntries.
 */
package io.velsavio.capture.network.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProjectShotItemTranslationRemoteMap extends HashMap<String, ProjectShotItemTranslationRemote> {
    public final boolean containsKey(String str) {
        return super.containsKey(str);
    }

    public final boolean containsValue(ProjectShotItemTranslationRemote itemTranslation) {
        return super.containsValue(itemTranslation);
    }

    /**
     * Returns HashMap's live entry view, so removing from it removes from the map.
     */
    public final Set<Map.Entry<String, ProjectShotItemTranslationRemote>> getEntries() {
        return super.entrySet();
    }

    public final ProjectShotItemTranslationRemote get(String str) {
        return (ProjectShotItemTranslationRemote) super.get(str);
    }

    public final Set<String> getKeys() {
        return super.keySet();
    }

    public final ProjectShotItemTranslationRemote getOrDefault(String str, ProjectShotItemTranslationRemote itemTranslation) {
        return (ProjectShotItemTranslationRemote) super.getOrDefault(str, itemTranslation);
    }

    public final int getSize() {
        return super.size();
    }

    public final Collection<ProjectShotItemTranslationRemote> getValues() {
        return super.values();
    }

    public final ProjectShotItemTranslationRemote remove(String str) {
        return (ProjectShotItemTranslationRemote) super.remove(str);
    }

    public final boolean remove(String str, ProjectShotItemTranslationRemote itemTranslation) {
        return super.remove(str, itemTranslation);
    }

    @Override
    public final Set<Map.Entry<String, ProjectShotItemTranslationRemote>> entrySet() {
        return getEntries();
    }

    @Override
    public final Collection<ProjectShotItemTranslationRemote> values() {
        return getValues();
    }

    /**
     * Any non-String key, null included, reads as absent even if a null key was stored.
     */
    @Override
    public final ProjectShotItemTranslationRemote get(Object obj) {
        if (obj instanceof String) {
            return get((String) obj);
        }
        return null;
    }

    /**
     * size goes through getSize to super.size, so the override does not call itself.
     */
    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (obj instanceof String) {
            return containsKey((String) obj);
        }
        return false;
    }

    /**
     * Both key and value must have the expected types; a null value never matches, so remove(key,
     * null) returns false.
     */
    @Override
    public final boolean remove(Object obj, Object obj2) {
        if ((obj instanceof String) && (obj2 instanceof ProjectShotItemTranslationRemote)) {
            return remove((String) obj, (ProjectShotItemTranslationRemote) obj2);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj instanceof ProjectShotItemTranslationRemote) {
            return containsValue((ProjectShotItemTranslationRemote) obj);
        }
        return false;
    }

    /**
     * A non-String key removes nothing and returns null, the same as a missing key.
     */
    @Override
    public final ProjectShotItemTranslationRemote remove(Object obj) {
        if (obj instanceof String) {
            return remove((String) obj);
        }
        return null;
    }

    /**
     * A non-String key skips the lookup and returns the given default unchanged.
     */
    @Override
    public final ProjectShotItemTranslationRemote getOrDefault(Object obj, ProjectShotItemTranslationRemote obj2) {
        if (obj instanceof String) {
            return getOrDefault((String) obj, (ProjectShotItemTranslationRemote) obj2);
        }
        return obj2;
    }
}
