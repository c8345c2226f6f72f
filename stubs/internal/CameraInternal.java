// Stand-in for the camera library's internal camera, as the camera2 layer names it.
package internal;

public interface CameraInternal {}
