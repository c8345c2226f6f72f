// Stand-in for a camera library lambda run once a surface request's surface is released; the
// request keeps no state that needs clearing here.
package internal;

import camera.core.SurfaceRequest;

public final class StateTask implements Runnable {
    public StateTask(int type, SurfaceRequest request) {}

    @Override
    public void run() {}
}
