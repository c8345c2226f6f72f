// Stand-in for the camera library's deferrable surface.
package impl;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import concurrent.CallbackToFutureAdapter;

public abstract class SurfaceHolder {
    CallbackToFutureAdapter.Completer terminationCompleter;
    public final ListenableFuture<Void> terminationFuture = CallbackToFutureAdapter.getFuture(completer -> {
        terminationCompleter = completer;
        return "DeferrableSurface-termination";
    });

    public abstract ListenableFuture<Surface> getSurfaceFuture();
}
