/*
 * Keeps a per-thread CoordinateScaleDensityFunction so that code reached during an evaluation can
 * map coordinates without being handed the transform. Each push must be paired with a restore of
 * the value it returned, so nested pushes unwind in reverse order.
 */
package name.modid;

public final class CoordinateScaleContext {
    private static final ThreadLocal<CoordinateScaleDensityFunction> ACTIVE = new ThreadLocal<>();

    private CoordinateScaleContext() {
    }

    public static CoordinateScaleDensityFunction push(CoordinateScaleDensityFunction transform) {
        CoordinateScaleDensityFunction previous = ACTIVE.get();
        ACTIVE.set(transform);
        return previous;
    }

    public static void restore(CoordinateScaleDensityFunction previous) {
        if (previous == null) {
            // There was no earlier transform, so the entry is removed rather than set to null.
            ACTIVE.remove();
        } else {
            ACTIVE.set(previous);
        }
    }

    public static int mapX(int x) {
        CoordinateScaleDensityFunction transform = ACTIVE.get();
        // Coordinates pass through unchanged when no transform is active.
        return transform == null ? x : transform.mapX(x);
    }

    public static int mapY(int y) {
        CoordinateScaleDensityFunction transform = ACTIVE.get();
        return transform == null ? y : transform.mapY(y);
    }

    public static int mapZ(int z) {
        CoordinateScaleDensityFunction transform = ACTIVE.get();
        return transform == null ? z : transform.mapZ(z);
    }
}
