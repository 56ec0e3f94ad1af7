/*
 * Immutable snapshot of flash mode plus horizon and grid toggles with value equality.
 * evCompensation is fixed to false by the only constructor, so in equals and hashCode it never
 * tells two instances apart.
 */
package io.velsavio.capture.support.camera.model;

public final class CameraStatus {
    public final int flashMode;
    public final boolean horizon;
    public final boolean grid;
    private final boolean evCompensation;

    public CameraStatus(int flashMode, boolean horizon, boolean grid) {
        this.flashMode = flashMode;
        this.horizon = horizon;
        this.grid = grid;
        evCompensation = false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CameraStatus) {
            CameraStatus other = (CameraStatus) o;
            return flashMode == other.flashMode && horizon == other.horizon && grid == other.grid
                    && evCompensation == other.evCompensation;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With flashMode 1, horizon true and grid false, the steps give 31, then 992, then 30752,
        // plus 0.
        int result = flashMode * 31;
        result = (result + (horizon ? 1 : 0)) * 31;
        result = (result + (grid ? 1 : 0)) * 31;
        return result + (evCompensation ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "CameraStatus(flashMode=" + flashMode + ", horizon=" + horizon + ", grid=" + grid + ", evCompensation="
                + evCompensation + ")";
    }
}
