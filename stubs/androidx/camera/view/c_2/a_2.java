// Stand-in for the shrunk camera-view surface-release callback type.
package androidx.camera.view.c_2;

public interface a_2 {}
