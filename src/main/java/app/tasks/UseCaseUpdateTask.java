/*
 * Refreshes a camera use case's registry entry with its current session config, under the
 * name-plus-hashCode key that detach and activate also use, then rebuilds the camera session.
 */
package app.tasks;

import camera.core.UseCase;
import camera.core.UseCaseWithSurface;

public final class UseCaseUpdateTask implements Runnable {
    public final Camera camera;
    public final UseCase useCaseInfo;

    public UseCaseUpdateTask(Camera camera, UseCaseWithSurface info) {
        this.camera = camera;
        this.useCaseInfo = info;
    }

    @Override
    public final void run() {
        camera.log("Use case " + useCaseInfo + " UPDATED", null);
        camera.useCaseRegistry.updateUseCase(useCaseInfo.getName() + useCaseInfo.hashCode(), useCaseInfo.sessionConfig);
        camera.updateSession();
    }
}
