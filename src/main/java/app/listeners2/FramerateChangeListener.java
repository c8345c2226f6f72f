/*
 * Handles a choice in a frame-rate radio group shown in a dialog. Each known button id saves its
 * rate in frames per second under the "framerate" preference, writes a label such as "30 FPS" into
 * the fragment's framerateText view, then dismisses the dialog. The fragment's binding must
 * already be set when a button is checked.
 */
package app.listeners2;

import android.app.Dialog;
import android.widget.RadioGroup;

import databinding.SettingFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment;

import app.utils.AppHelpers;

public final class FramerateChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingFragment settingFragment;
    public final Dialog dialog;

    public FramerateChangeListener(SettingFragment settingFragment, Dialog dialog) {
        this.settingFragment = settingFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SettingFragment settingFragment = this.settingFragment;
        Dialog dialog = this.dialog;
        // Six rates are offered, from 24 to 60. The saved number and the label in each case are
        // kept in step by hand, so adding a rate means adding a full case.
        switch (checkedId) {
            case R.id.f24: {
                // The preference is saved before the binding check. With a null binding the rate
                // is kept, but the label is unchanged, the dialog stays open and the exception
                // propagates.
                AppHelpers.savePref(settingFragment, "framerate", 24);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.framerateText.setText("24 FPS");
                dialog.dismiss();
                return;
            }
            case R.id.f25: {
                AppHelpers.savePref(settingFragment, "framerate", 25);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.framerateText.setText("25 FPS");
                dialog.dismiss();
                return;
            }
            case R.id.f30: {
                AppHelpers.savePref(settingFragment, "framerate", 30);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.framerateText.setText("30 FPS");
                dialog.dismiss();
                return;
            }
            case R.id.f48: {
                AppHelpers.savePref(settingFragment, "framerate", 48);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.framerateText.setText("48 FPS");
                dialog.dismiss();
                return;
            }
            case R.id.f50: {
                AppHelpers.savePref(settingFragment, "framerate", 50);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.framerateText.setText("50 FPS");
                dialog.dismiss();
                return;
            }
            case R.id.f60: {
                AppHelpers.savePref(settingFragment, "framerate", 60);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.framerateText.setText("60 FPS");
                dialog.dismiss();
                return;
            }
            // An unrecognised id, such as -1 from a cleared group, changes nothing and keeps the
            // dialog open.
            default:
                return;
        }
    }
}
