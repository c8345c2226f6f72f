/*
 * Finds the settings screen's views once, by id, when bind or inflate builds the holder, then
 * exposes many of them under a second name. The second names are plain copies of fields already
 * found, so they refer to the very same objects. Other classes change state through these fields:
 * PopupObserver sets the checked state of switchBrush, switchCamera, switchFloatingBall and
 * switchScreenshot, and ToolbarClickListener sets that of lockSwitch.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of setting_fragment. Each switch sits under a transparent overlay view that takes its clicks; the listeners know some views by a second name.
 */
public final class SettingFragmentBinding {
    public final LinearLayout root;
    public final ImageView backbtn;
    public final FrameLayout nativeAdView;
    public final View resolution;
    public final View bitrate;
    public final View frameRate;
    public final View orientation;
    public final TextView tvResolution;
    public final TextView tvBitrate;
    public final TextView tvFrameRate;
    public final TextView tvOrientation;
    public final SwitchMaterial switchScreenshot;
    public final SwitchMaterial switchBrush;
    public final SwitchMaterial switchCamera;
    public final SwitchMaterial switchFloatingBall;
    public final SwitchMaterial switchRecordAudio;
    public final SwitchMaterial shakerSwitch;
    public final SwitchMaterial lockSwitch;
    public final SwitchMaterial switchRecordCountdown;
    public final SwitchMaterial markSwitch;
    /**
     * The overlay fields have the plain View type, so only generic View calls such as click
     * listeners apply to them; the switch beneath keeps its own checked state.
     */
    public final View markSwitchOverlay;
    public final View shakerSwitchOverlay;
    public final View lockSwitchOverlay;
    public final View switchCheckAudioPermission;
    public final View switchRecordCountdownOverlay;
    public final View switchCheckCameraPermission;
    public final View floatingCheckOverlayPermission;
    public final View brushCheckOverlayPermission;
    public final View screenshotCheckOverlayPermission;
    /**
     * From here on, the fields alias earlier ones and add no views of their own.
     */
    public final TextView resolutionText;
    public final TextView bitrateText;
    /**
     * bitrateText and bitrateValue are the same TextView, tvBitrate, just as framerateText and
     * frameRateValue are both tvFrameRate. Text set through either name replaces what the other
     * set.
     */
    public final TextView bitrateValue;
    public final TextView framerateText;
    public final TextView frameRateValue;
    public final TextView orientationText;
    /**
     * cameraSwitch is switchCamera, floatingSwitch is switchFloatingBall, audioSourceSwitch is
     * switchRecordAudio, countdownSwitch is switchRecordCountdown and watermarkSwitch is
     * markSwitch. A checked change made through one name is visible through its pair.
     */
    public final SwitchMaterial cameraSwitch;
    public final SwitchMaterial floatingSwitch;
    public final SwitchMaterial audioSourceSwitch;
    public final SwitchMaterial countdownSwitch;
    public final SwitchMaterial watermarkSwitch;

    /**
     * Every lookup runs once, in this constructor. findViewById returns null for an id missing
     * from the layout, and the matching alias is then null too, because it copies the field after
     * the lookup.
     */
    private SettingFragmentBinding(LinearLayout root) {
        this.root = root;
        backbtn = root.findViewById(R.id.backbtn);
        nativeAdView = root.findViewById(R.id.nativeAdView);
        resolution = root.findViewById(R.id.resolution);
        bitrate = root.findViewById(R.id.bitrate);
        frameRate = root.findViewById(R.id.frameRate);
        orientation = root.findViewById(R.id.orientation);
        tvResolution = root.findViewById(R.id.tvResolution);
        tvBitrate = root.findViewById(R.id.tvBitrate);
        tvFrameRate = root.findViewById(R.id.tvFrameRate);
        tvOrientation = root.findViewById(R.id.tvOrientation);
        switchScreenshot = root.findViewById(R.id.switchScreenshot);
        switchBrush = root.findViewById(R.id.switchBrush);
        switchCamera = root.findViewById(R.id.switchCamera);
        switchFloatingBall = root.findViewById(R.id.switchFloatingBall);
        switchRecordAudio = root.findViewById(R.id.switchRecordAudio);
        shakerSwitch = root.findViewById(R.id.shakerSwitch);
        lockSwitch = root.findViewById(R.id.lockSwitch);
        switchRecordCountdown = root.findViewById(R.id.switchRecordCountdown);
        markSwitch = root.findViewById(R.id.markSwitch);
        markSwitchOverlay = root.findViewById(R.id.markSwitchOverlay);
        shakerSwitchOverlay = root.findViewById(R.id.shakerSwitchOverlay);
        lockSwitchOverlay = root.findViewById(R.id.lockSwitchOverlay);
        switchCheckAudioPermission = root.findViewById(R.id.switchCheckAudioPermission);
        switchRecordCountdownOverlay = root.findViewById(R.id.switchRecordCountdownOverlay);
        switchCheckCameraPermission = root.findViewById(R.id.switchCheckCameraPermission);
        floatingCheckOverlayPermission = root.findViewById(R.id.floatingCheckOverlayPermission);
        brushCheckOverlayPermission = root.findViewById(R.id.brushCheckOverlayPermission);
        screenshotCheckOverlayPermission = root.findViewById(R.id.screenshotCheckOverlayPermission);
        // These copies depend on the lookups above having run; Java's definite-assignment check
        // rejects reading a final field before it is set.
        resolutionText = tvResolution;
        bitrateText = tvBitrate;
        bitrateValue = tvBitrate;
        framerateText = tvFrameRate;
        frameRateValue = tvFrameRate;
        orientationText = tvOrientation;
        cameraSwitch = switchCamera;
        floatingSwitch = switchFloatingBall;
        audioSourceSwitch = switchRecordAudio;
        countdownSwitch = switchRecordCountdown;
        watermarkSwitch = markSwitch;
    }

    public static SettingFragmentBinding inflate(LayoutInflater inflater) {
        // Built detached from any parent, so the caller adds root to its container. The layout's
        // root must be a LinearLayout, or bind's cast throws ClassCastException.
        return bind(inflater.inflate(R.layout.setting_fragment, null, false));
    }

    public static SettingFragmentBinding bind(View view) {
        return new SettingFragmentBinding((LinearLayout) view);
    }
}
