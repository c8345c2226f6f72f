/*
 * Runnable whose taskId picks one of six dispatches: marking a camera use case active, applying
 * capture options, unregistering a camera from a surface registry, releasing a view's surface
 * request, providing a value to live data once, or passing event data to a sink. Each branch casts
 * target and argument to the types its id expects.
 */
package app.tasks;

import adapter.CallbackToFutureAdapter;
import capture.CaptureOptionsHolder;
import components.ProvidingLiveData;
import camera.core.SurfaceRequest;
import camera.core.UseCase;
import deferred.Deferred;
import deferred.DeferredValue;
import events.EventData;
import events.EventSink;
import internal.CameraInternal;
import internal.SessionConfig;
import internal.SurfaceRegistry;
import internal.UseCaseRegistry;
import preview.SurfaceReleaseCallback;

import java.util.Objects;

public final class DispatchTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                Camera camera = (Camera) target;
                UseCase useCaseInfo = (UseCase) argument;
                camera.log("Use case " + useCaseInfo + " ACTIVE", null);
                try {
                    UseCaseRegistry registry = camera.useCaseRegistry;
                    // Uses the same name-plus-hashCode key as detach and update. A missing entry
                    // is created from the use case's session config before it is marked active.
                    String useCaseId = useCaseInfo.getName() + useCaseInfo.hashCode();
                    SessionConfig sessionConfig = useCaseInfo.sessionConfig;
                    UseCaseRegistry.Entry entry = registry.entries.get(useCaseId);
                    if (entry == null) {
                        entry = new UseCaseRegistry.Entry(sessionConfig);
                        registry.entries.put(useCaseId, entry);
                    }
                    entry.active = true;
                    camera.useCaseRegistry.updateUseCase(useCaseInfo.getName() + useCaseInfo.hashCode(), useCaseInfo.sessionConfig);
                    camera.updateSession();
                } catch (NullPointerException e) {
                    camera.log("Failed to set already detached use case active", null);
                }
                return;
            }
            case 1: {
                ((CaptureOptionsHolder) target).applyOptions((CallbackToFutureAdapter.Completer) argument);
                return;
            }
            case 2: {
                SurfaceRegistry registry = (SurfaceRegistry) target;
                CameraInternal camera = (CameraInternal) argument;
                synchronized (registry.lock) {
                    registry.registeredCameras.remove(camera);
                    // When the last camera leaves, the surface is terminated and the terminator
                    // and pending completer are cleared. A later removal from the empty registry
                    // then fails requireNonNull, because terminator is null.
                    if (registry.registeredCameras.isEmpty()) {
                        Objects.requireNonNull(registry.terminator);
                        registry.terminator.terminate(null);
                        registry.terminator = null;
                        registry.pendingCompleter = null;
                    }
                }
                return;
            }
            case 3: {
                androidx.camera.view.e_2 view = (androidx.camera.view.e_2) target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) argument;
                SurfaceRequest liveSurfaceRequest = view.h;
                // Clears h and g only when h still holds this exact request, so a newer request is
                // left in place.
                if (liveSurfaceRequest != null && liveSurfaceRequest == surfaceRequest) {
                    view.h = null;
                    view.g = null;
                }
                androidx.camera.view.c_2.a_2 releaseCallback = view.l;
                // The release callback is invoked, then cleared, so a second run does not call it
                // again.
                if (releaseCallback != null) {
                    ((SurfaceReleaseCallback) releaseCallback).onReleased();
                    view.l = null;
                }
                return;
            }
            case 4: {
                ProvidingLiveData liveData = (ProvidingLiveData) target;
                Deferred async = (Deferred) argument;
                // This check is made before the lock is taken; once a value is stored, any further
                // provide() throws.
                if (liveData.value != ProvidingLiveData.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final DeferredValue.DeferredCallback callback;
                // The callback is swapped out under the lock and delivered after the lock is
                // released, so delivery does not run while the lock is held.
                synchronized (liveData) {
                    callback = liveData.callback;
                    liveData.callback = null;
                    liveData.value = async;
                }
                callback.deliver(async);
                return;
            }
            default: {
                ((EventSink) target).accept((EventData) argument);
                return;
            }
        }
    }
}
