/*
 * Detaches use cases from a camera and, when none remain attached, closes the camera; the other
 * task id passes a typeface to a consumer. Detaching removes registry entries and refreshes
 * controls. It then either closes the camera according to its current state, or rebuilds the
 * session and retries opening.
 */
package app.tasks;

import android.graphics.Typeface;
import android.text.TextUtils;

import camera.core.CommonHelpers;
import camera.core.UseCase;
import camera.core.UseCaseWithSurface;
import logging.Fonts;
import preconditions.Checks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class DetachTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public DetachTask(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                Camera camera = (Camera) target;
                Collection<UseCase> useCases = (Collection<UseCase>) argument;
                ArrayList<UseCase> detachedUseCases = new ArrayList<>();
                Iterator<UseCase> useCaseInfoIterator = useCases.iterator();
                while (useCaseInfoIterator.hasNext()) {
                    UseCase useCaseInfo = useCaseInfoIterator.next();
                    // Entries are keyed by name plus hashCode; for example, "Preview" with hash
                    // 12345 gives "Preview12345". Activation and update build the same key, so the
                    // formulas must stay identical.
                    String useCaseId = useCaseInfo.getName() + useCaseInfo.hashCode();
                    boolean attached = false;
                    if (camera.useCaseRegistry.entries.containsKey(useCaseId)) {
                        attached = camera.useCaseRegistry.entries.get(useCaseId).attached;
                    }
                    // Use cases that are unknown or not attached are skipped, so detaching a use
                    // case a second time changes nothing and only real detachments are logged.
                    if (attached) {
                        camera.useCaseRegistry.entries.remove(useCaseInfo.getName() + useCaseInfo.hashCode());
                        detachedUseCases.add(useCaseInfo);
                    }
                }
                // If nothing was detached, the task ends without touching controls or the session.
                if (!detachedUseCases.isEmpty()) {
                    camera.log("Use cases [" + TextUtils.join(", ", detachedUseCases) + "] now DETACHED for camera", null);
                    for (UseCase detachedUseCase : detachedUseCases) {
                        if (detachedUseCase instanceof UseCaseWithSurface) {
                            camera.session.getClass();
                            break;
                        }
                    }
                    camera.updateControls();
                    // With nothing left attached, the session is aborted, disabled and replaced by
                    // a fresh CaptureSession before the close logic runs.
                    if (camera.useCaseRegistry.getAttachedUseCases().isEmpty()) {
                        camera.session.abort();
                        camera.releaseResources();
                        camera.session.setEnabled(false);
                        camera.captureSession = new CaptureSession();
                        camera.log("Closing camera.", null);
                        // Mapped state 1 requires that no close future is pending. State 3 moves
                        // to 5 and completes the close. States 2 and 5 move to 5, and finish
                        // closing only if a pending reopen was cancelled. Any other state only
                        // logs that close was ignored.
                        int state = CameraStateMapper.toStateCode(camera.state);
                        if (state == 1) {
                            Checks.check(null, camera.closeFuture == null);
                            camera.setState(1);
                        } else if (state == 3) {
                            camera.setState(5);
                            camera.completeClose();
                        } else if (state == 2 || state == 5) {
                            boolean cancelled = camera.reopenMonitor.cancel();
                            camera.setState(5);
                            if (cancelled) {
                                Checks.check(null, camera.isReadyToClose());
                                camera.finishClose();
                            }
                        } else {
                            camera.log("close() ignored due to being in state: " + CommonHelpers.cameraStateName(camera.state), null);
                        }
                        return;
                    }
                    // Some use cases are still attached, so the session is rebuilt for them, and a
                    // raw state of 4 triggers a new open attempt.
                    camera.updateSession();
                    camera.releaseResources();
                    if (camera.state == 4) {
                        camera.retryOpen();
                    }
                    return;
                }
                return;
            }
            default: {
                ((Fonts.TypefaceConsumer) target).accept((Typeface) argument);
                return;
            }
        }
    }
}
