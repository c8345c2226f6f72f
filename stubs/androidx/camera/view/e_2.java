// Stand-in for the shrunk camera-view TextureView implementation.
package androidx.camera.view;

import java.util.concurrent.atomic.AtomicReference;

import camera.core.SurfaceRequest;

public class e_2 {
    public final AtomicReference<Object> k = new AtomicReference<>();
    public SurfaceRequest h;
    public Object g;
    public androidx.camera.view.c_2.a_2 l;
}
