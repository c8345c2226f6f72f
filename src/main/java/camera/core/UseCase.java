/*
 * Base for a camera use case bound to at most one camera at a time. onAttach records the camera,
 * registers it as a listener and merges camera defaults, use case defaults and extended options
 * into effectiveConfig. onDetach undoes this and restores defaultConfig. notifyState reports the
 * current state to the registered listeners, and lock guards boundCamera and the listener set.
 */
package camera.core;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.Size;

import impl.CameraInfo;
import impl.CameraInternal;
import impl.CaptureSettings;
import impl.Config;
import impl.ConfigFactory;
import impl.ConfigOption;
import impl.MutableOptionsBundle;
import impl.ResolvedConfig;
import impl.SessionConfig;
import impl.UseCaseConfig;
import internal.Ordinals;
import options.Camera2Options;
import preconditions.Checks;

import java.util.HashSet;

public abstract class UseCase {

    /**
     * Guards only boundCamera and stateListeners; the config and resolution fields are changed
     * without it.
     */
    public final Object lock = new Object();

    /**
     * Mapped through Ordinals.ordinal in notifyState, where ordinal 0 triggers onActive and 1
     * triggers onInactive.
     */
    public int state = 2;
    public CameraInternal boundCamera;

    public UseCaseConfig<?> defaultConfig;
    public UseCaseConfig<?> attachedConfig;
    public SessionConfig sessionConfig = SessionConfig.create();
    public Rect viewPortCropRect;

    public Size suggestedResolution;

    /**
     * Starts as defaultConfig, is replaced by the merged result on attach, and is reset to
     * defaultConfig on detach.
     */
    public UseCaseConfig<?> effectiveConfig;
    /**
     * Holds the camera default config passed to onAttach, not the extended options, which go to
     * attachedConfig.
     */
    public UseCaseConfig<?> extendedConfig;
    // Holds the attached camera, which is also notified as a UseCaseListener.
    public final HashSet stateListeners = new HashSet<>();

    public interface StateListener {
        void onDetached();
        void onAttached();
    }

    public interface UseCaseListener {

        void onInactive(UseCase useCase);

        void onUpdated(UseCase useCase);

        void onReset(UseCaseHolder useCase);

        void onActive(UseCase useCase);
    }

    public UseCase(UseCaseConfig<?> defaultConfig) {
        this.defaultConfig = defaultConfig;
        effectiveConfig = this.defaultConfig;
    }

    /**
     * The camera is read under the lock but used after it; with no camera attached, the
     * checkNotNull check fails with the use case named in the message.
     */
    public final String getCameraId() {
        CameraInternal cam;
        synchronized (lock) {
            cam = boundCamera;
        }
        Checks.checkNotNull(cam, "No camera attached to use case: " + this);
        return cam.getCameraInfo().cameraId;
    }

    public final String getName() {
        // Uses the configured target name, or a placeholder built from the identity hash when none
        // is set.
        return effectiveConfig.getTargetName("<UnknownUseCase-" + this.hashCode() + ">");
    }

    // Starts from the camera defaults, then adds the use case defaults and the extended options.
    public final UseCaseConfig<?> mergeConfigs(
            CameraInfo cameraInfo,
            UseCaseConfig<?> extendedConfig,
            UseCaseConfig<?> cameraDefaultConfig) {
        MutableOptionsBundle re;
        // The camera defaults lose the excluded option and the extended options skip it too, so
        // only the use case's own defaults can supply it.
        if (cameraDefaultConfig != null) {
            re = MutableOptionsBundle.from(cameraDefaultConfig);
            ConfigOption optionId = Camera2Options.EXCLUDED_OPTION;
            re.options.remove(optionId);
        } else {
            re = MutableOptionsBundle.create();
        }
        for (Config.Option option : defaultConfig.listOptions()) {
            re.insertOption(option, defaultConfig.getOptionPriority(option), defaultConfig.retrieveOption(option));
        }
        if (extendedConfig != null) {
            for (Config.Option option : extendedConfig.listOptions()) {
                if (option.getId().equals(Camera2Options.EXCLUDED_OPTION.id)) {
                    continue;
                }
                re.insertOption(option, extendedConfig.getOptionPriority(option), extendedConfig.retrieveOption(option));
            }
        }
        // When the primary option is present, the conflicting option is dropped, whichever source
        // supplied it.
        if (re.containsOption(CaptureSettings.PRIMARY_OPTION)) {
            ConfigOption option = CaptureSettings.CONFLICTING_OPTION;
            if (re.containsOption(option)) {
                re.options.remove(option);
            }
        }
        // The merged bundle goes through the subclass's builder and then onMergeConfig, which by
        // default only builds it.
        return onMergeConfig(createConfigBuilder(re));
    }

    // Informs the listeners about the current state.
    public final void notifyState() {
        int ordinal = Ordinals.ordinal(state);
        // A copy taken under the lock that guards the set, so attach and detach may run meanwhile.
        HashSet<UseCaseListener> listeners;
        synchronized (lock) {
            listeners = new HashSet<>(stateListeners);
        }
        // Ordinals other than 0 and 1 notify no listener.
        if (ordinal != 0) {
            if (ordinal == 1) {
                for (UseCaseListener listener : listeners) {
                    listener.onInactive(this);
                }
            }
        } else {
            for (UseCaseListener listener : listeners) {
                listener.onActive(this);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public final void onAttach(CameraInternal cameraInternal, UseCaseConfig<?> extendedConfig, UseCaseConfig<?> cameraDefaultConfig) {
        synchronized (lock) {
            boundCamera = cameraInternal;
            stateListeners.add(cameraInternal);
        }
        this.attachedConfig = extendedConfig;
        this.extendedConfig = cameraDefaultConfig;
        // The merged result must be a ResolvedConfig, because it is cast before its state listener
        // is read.
        this.effectiveConfig = mergeConfigs(
                cameraInternal.getCameraInfo(),
                this.attachedConfig,
                this.extendedConfig);
        StateListener listener = ((ResolvedConfig) this.effectiveConfig).getStateListener();
        if (listener != null) {
            cameraInternal.getCameraInfo();
            listener.onAttached();
        }
    }

    public final void onDetach(CameraInternal camera) {
        // resetState and onDetached run before the camera is unbound, so a mismatched camera fails
        // checkArgument only after both have already run.
        resetState();
        StateListener listener = effectiveConfig.getStateListener();
        if (listener != null) {
            listener.onDetached();
        }
        synchronized (lock) {
            Checks.checkArgument(camera == boundCamera);
            stateListeners.remove(boundCamera);
            boundCamera = null;
        }

        // Clears the data set during attach, so a later onAttach merges from a fresh start.
        suggestedResolution = null;
        viewPortCropRect = null;
        effectiveConfig = defaultConfig;
        attachedConfig = null;
        extendedConfig = null;
    }

    public abstract ResolvedConfig createConfig(boolean isFullLifetime,
                                                ConfigFactory factory);



    public abstract UseCaseHolder.UseCaseConfigHolder createConfigBuilder(Config config);

    public ResolvedConfig onMergeConfig(UseCaseConfig.Builder builder) {
        return ((UseCaseHolder.UseCaseConfigHolder) builder).build();
    }


    /**
     * Empty hook that onDetach calls first, before the state listener runs and the camera is
     * unbound.
     */
    public void resetState(){}
    //this function is called when the use case is detached.

    public abstract Size onSuggestedResolution(Size suggestedResolution);

    public void setViewPortCropRect(Rect viewPortCropRect) {
        this.viewPortCropRect = viewPortCropRect;
    }

}
