/*
 * Saves the screen orientation chosen in a settings dialog's radio group. Each recognised option
 * stores an "orientation" preference through AppHelpers.savePref, writes the matching label into
 * the fragment's orientationText and dismisses the dialog. An unrecognised id leaves everything as
 * it was. The fragment's binding must already be set, since a null binding throws after the
 * preference has been saved.
 */
package app.listeners2;

import android.app.Dialog;
import android.widget.RadioGroup;

import databinding.SettingFragmentBinding;
import app.utils.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment;

public final class SettingOrientationListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingFragment settingFragment;
    public final Dialog dialog;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SettingFragment settingFragment = this.settingFragment;
        Dialog dialog = this.dialog;
        if (checkedId == R.id.oauto) {
            // 400 is stored to mean automatic orientation
            AppHelpers.savePref(settingFragment, "orientation", 400);
            // The preference is written before the binding check, so it persists even when the
            // label update then throws.
            SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
            if (settingFragmentBinding != null) {
                settingFragmentBinding.orientationText.setText("Auto");
                dialog.dismiss();
                return;
            }
            // Kotlin's helper throws UninitializedPropertyAccessException naming "binding", so the
            // throw null after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (checkedId == R.id.olandscape) {
            // Landscape stores 90 and portrait, below, stores 0.
            AppHelpers.savePref(settingFragment, "orientation", 90);
            SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
            if (settingFragmentBinding != null) {
                settingFragmentBinding.orientationText.setText("Landscape");
                dialog.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (checkedId == R.id.oportrait) {
            AppHelpers.savePref(settingFragment, "orientation", 0);
            SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
            if (settingFragmentBinding != null) {
                settingFragmentBinding.orientationText.setText("Portrait");
                dialog.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public SettingOrientationListener(SettingFragment settingFragment, Dialog dialog) {
        this.settingFragment = settingFragment;
        this.dialog = dialog;
    }
}
