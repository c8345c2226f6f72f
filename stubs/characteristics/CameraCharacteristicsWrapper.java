// Stand-in for the camera2 layer's characteristics wrapper.
package characteristics;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsWrapper {
    final CameraCharacteristics characteristics;

    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
