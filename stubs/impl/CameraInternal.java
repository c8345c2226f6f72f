// Stand-in for the camera library's internal camera.
package impl;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraInternal {
    CameraInfo getCameraInfo();

    ListenableFuture<Void> release();
}
