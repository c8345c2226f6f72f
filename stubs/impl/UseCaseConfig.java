// Stand-in for the camera library's internal use-case config.
package impl;

import camera.core.UseCase;

public interface UseCaseConfig<T> extends Config {
    interface Builder {}

    String getTargetName(String defaultName);

    UseCase.StateListener getStateListener();
}
