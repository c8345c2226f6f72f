/*
 * Holds a camera's zoom range together with its current ratio and fraction.
 */
package app.tasks;

public final class ZoomState {
    public final float maxZoom;
    public final float minZoom;

    public float zoomRatio;
    public float zoomFraction;

    public ZoomState(float maxZoom, float minZoom) {
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    // Resets the zoom ratio to 1.0 and derives its fraction within the supported range.
    public final void updateZoom() {
        float maxZoom = this.maxZoom;
        float zoomFraction = 1.0f;
        // Throws when max is below 1.0 or min is above 1.0, because a ratio of 1.0 must lie within
        // the range.
        if (!(1.0f > maxZoom)) {
            float minZoom = this.minZoom;
            if (!(1.0f < minZoom)) {
                this.zoomRatio = 1.0f;
                // Equal bounds, or a min of 1.0, give a fraction of 0, while a max of 1.0 leaves
                // it at 1.0. Otherwise, for example, min 0.5 and max 4 give (1 - 2) / (0.25 - 2) ≈
                // 0.571.
                if (maxZoom != minZoom) {
                    if (1.0f != maxZoom) {
                        if (1.0f != minZoom) {
                            float inverseMinZoom = 1.0f / minZoom;
                            zoomFraction = (1.0f - inverseMinZoom) / (1.0f / maxZoom - inverseMinZoom);
                        } else {
                            zoomFraction = 0.0f;
                        }
                    }
                } else {
                    zoomFraction = 0.0f;
                }
                this.zoomFraction = zoomFraction;
                return;
            }
        }
        throw new IllegalArgumentException("Requested zoomRatio " + 1.0f + " is not within valid range [" + this.minZoom + " , " + this.maxZoom + "]");
    }
}
