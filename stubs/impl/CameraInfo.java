// Stand-in for the camera library's internal camera info.
package impl;

public class CameraInfo {
    public String cameraId;
}
