/*
 * Groups sizes by aspect ratio: each key is a cached AspectRatio, and its value is a TreeSet of
 * sizes with that ratio, kept ascending by area. add files a size under the first existing key it
 * matches, or creates a key from the size's reduced terms. getSizes returns the stored set itself,
 * or an empty set for an unknown ratio.
 */
package io.velsavio.capture.support.camera.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class SizeSet {
    public final android.support.v4.util.ArrayMap<AspectRatio, SortedSet<Size2>> ratios = new android.support.v4.util.ArrayMap<>();

    /**
     * Adds the size to the first set whose ratio matches it, or to a new set under its own ratio.
     */
    public final boolean add(Size2 size) {
        // Every key is checked, but only the first match is used. Keys created here come from
        // obtain, so each reduced ratio appears at most once among them.
        List<AspectRatio> matchingRatios = new ArrayList<>();
        for (AspectRatio ratio : ratios.keySet()) {
            if (ratio.matches(size)) {
                matchingRatios.add(ratio);
            }
        }
        List<SortedSet<Size2>> matchingSizes = new ArrayList<>(matchingRatios.size());
        for (AspectRatio ratio : matchingRatios) {
            matchingSizes.add(ratios.get(ratio));
        }
        Iterator<SortedSet<Size2>> iterator = matchingSizes.iterator();
        if (iterator.hasNext()) {
            SortedSet<Size2> sizes = iterator.next();
            // TreeSet membership uses Size2.compareTo, that is, area; for sizes of one ratio this
            // equals value equality. A repeated 1920x1080 returns false and leaves the set
            // unchanged.
            if (sizes.contains(size)) {
                return false;
            }
            sizes.add(size);
            return true;
        }
        TreeSet<Size2> sizes = new TreeSet<>();
        sizes.add(size);
        // obtain reduces the size, so 1280x720 creates the 16:9 key that 1920x1080 later matches.
        ratios.put(AspectRatio.Companion.obtain(size.width, size.height), sizes);
        return true;
    }

    public final Set<AspectRatio> getAspectRatios() {
        return ratios.keySet();
    }

    @SuppressWarnings("unchecked")
    public final Set<Size2> getSizes(AspectRatio ratio) {
        // ArrayMap finds keys by hashCode and AspectRatio's identity equals, so pass the instance
        // from getAspectRatios or from obtain.
        SortedSet<Size2> sizes = ratios.get(ratio);
        if (sizes != null) {
            // The stored set itself is returned, so any change a caller makes to it alters this
            // SizeSet.
            return sizes;
        }
        return (Set) kotlin.collections.EmptySet.INSTANCE;
    }
}
