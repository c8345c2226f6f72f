// Stand-in for the camera library's preview-like use case.
package camera.core;

import impl.UseCaseConfig;

public abstract class UseCaseWithSurface extends UseCase {
    public UseCaseWithSurface(UseCaseConfig<?> defaultConfig) {
        super(defaultConfig);
    }
}
