/*
 * Handles a choice in a bitrate radio group shown in a dialog. Each known button id saves one
 * integer under the "bitrate" preference through AppHelpers.savePref, writes the matching label
 * into the fragment's bitrateText view, then dismisses the dialog. The stored number is in bits
 * per second, and the label is that number divided by one million with one decimal, so 2500000
 * shows as "2.5 Mbps". The fragment's binding must already be set when a button is checked.
 */
package app.listeners2;

import android.app.Dialog;
import android.widget.RadioGroup;

import databinding.SettingFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment;

import app.utils.AppHelpers;

public final class BitrateChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The fragment is used both as the context for saving the preference and as the holder of the
     * binding whose label is updated.
     */
    public final SettingFragment settingFragment;
    /**
     * The dialog that hosts the radio group; it is closed only after a recognised choice has been
     * saved and shown.
     */
    public final Dialog dialog;

    public BitrateChangeListener(SettingFragment settingFragment, Dialog dialog) {
        this.settingFragment = settingFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SettingFragment settingFragment = this.settingFragment;
        Dialog dialog = this.dialog;
        // The cases follow resource id names, not rate order. Each case pairs its stored value and
        // its label by hand, so a new rate needs its own case with both kept in step.
        switch (checkedId) {
            case R.id.m1: {
                // The preference is written before the binding check. With a null binding the new
                // rate is still saved, but the label is not updated, the dialog stays open and the
                // exception reaches the caller.
                AppHelpers.savePref(settingFragment, "bitrate", 1000000);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bitrateText.setText("1.0 Mbps");
                dialog.dismiss();
                return;
            }
            case R.id.m1_5: {
                AppHelpers.savePref(settingFragment, "bitrate", 1500000);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bitrateText.setText("1.5 Mbps");
                dialog.dismiss();
                return;
            }
            case R.id.m12: {
                // 12000000 is the largest rate offered here; its label keeps the same one-decimal
                // format as the others.
                AppHelpers.savePref(settingFragment, "bitrate", 12000000);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bitrateText.setText("12.0 Mbps");
                dialog.dismiss();
                return;
            }
            case R.id.m2_5: {
                AppHelpers.savePref(settingFragment, "bitrate", 2500000);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bitrateText.setText("2.5 Mbps");
                dialog.dismiss();
                return;
            }
            case R.id.m4: {
                AppHelpers.savePref(settingFragment, "bitrate", 4000000);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bitrateText.setText("4.0 Mbps");
                dialog.dismiss();
                return;
            }
            case R.id.m5: {
                AppHelpers.savePref(settingFragment, "bitrate", 5000000);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bitrateText.setText("5.0 Mbps");
                dialog.dismiss();
                return;
            }
            case R.id.m7_5: {
                AppHelpers.savePref(settingFragment, "bitrate", 7500000);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bitrateText.setText("7.5 Mbps");
                dialog.dismiss();
                return;
            }
            case R.id.m8: {
                AppHelpers.savePref(settingFragment, "bitrate", 8000000);
                SettingFragmentBinding binding = settingFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bitrateText.setText("8.0 Mbps");
                dialog.dismiss();
                return;
            }
            // An unrecognised id, such as -1 when the group's check is cleared, saves nothing and
            // leaves the dialog showing.
            default:
                return;
        }
    }
}
