/*
 * Saves the recording resolution chosen in a settings dialog's radio group. Each recognised option
 * stores "width" and "height" preferences through AppHelpers.savePref, shows the label in the
 * fragment's resolutionText and dismisses the dialog. An id matching none of the options changes
 * nothing. A null fragment binding throws once the preferences are already written, so the binding
 * must be set before this listener fires.
 */
package app.listeners2;

import android.app.Dialog;
import android.widget.RadioGroup;

import databinding.SettingFragmentBinding;
import app.utils.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment;

public final class SettingResolutionListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingFragment settingFragment;
    public final Dialog dialog;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SettingFragment settingFragment = this.settingFragment;
        Dialog dialog = this.dialog;
        if (checkedId == R.id.rdefault) {
            // A width and height of 0 select the default resolution
            AppHelpers.savePref(settingFragment, "width", 0);
            AppHelpers.savePref(settingFragment, "height", 0);
            // Both preferences are saved before the binding is checked, so a later throw leaves
            // them written.
            SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
            if (settingFragmentBinding != null) {
                settingFragmentBinding.resolutionText.setText("Default");
                dialog.dismiss();
                return;
            }
            // Throws UninitializedPropertyAccessException for "binding"; the throw null that
            // follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (checkedId != R.id.r1920x1080) {
            if (checkedId == R.id.r1280x720) {
                // Width receives the smaller number and height the larger, so the label "1280x720"
                // is stored as width 720, height 1280; every sized option follows this order.
                AppHelpers.savePref(settingFragment, "width", 720);
                AppHelpers.savePref(settingFragment, "height", 1280);
                SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
                if (settingFragmentBinding != null) {
                    settingFragmentBinding.resolutionText.setText("1280x720");
                    dialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (checkedId == R.id.r854x480) {
                AppHelpers.savePref(settingFragment, "width", 480);
                AppHelpers.savePref(settingFragment, "height", 854);
                SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
                if (settingFragmentBinding != null) {
                    settingFragmentBinding.resolutionText.setText("854x480");
                    dialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (checkedId == R.id.r640x360) {
                AppHelpers.savePref(settingFragment, "width", 360);
                AppHelpers.savePref(settingFragment, "height", 640);
                SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
                if (settingFragmentBinding != null) {
                    settingFragmentBinding.resolutionText.setText("640x360");
                    dialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (checkedId == R.id.r426x240) {
                AppHelpers.savePref(settingFragment, "width", 240);
                AppHelpers.savePref(settingFragment, "height", 426);
                SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
                if (settingFragmentBinding != null) {
                    settingFragmentBinding.resolutionText.setText("426x240");
                    dialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Handles R.id.r1920x1080, storing width 1080 and height 1920 in the same
            // smaller-first order.
            AppHelpers.savePref(settingFragment, "width", 1080);
            AppHelpers.savePref(settingFragment, "height", 1920);
            SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
            if (settingFragmentBinding != null) {
                settingFragmentBinding.resolutionText.setText("1920x1080");
                dialog.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public SettingResolutionListener(SettingFragment settingFragment, Dialog dialog) {
        this.settingFragment = settingFragment;
        this.dialog = dialog;
    }
}
