// Stand-in for the camera2 layer's zoom request.
package request;

public final class RequestOptions {
    public static final class ZoomRequest {
        public final float ratio;

        public ZoomRequest(float ratio) {
            this.ratio = ratio;
        }
    }
}
