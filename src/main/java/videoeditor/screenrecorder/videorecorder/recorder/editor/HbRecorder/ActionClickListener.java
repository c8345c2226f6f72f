/*
 * Routes a click to one of several screen actions, picked by an integer case and applied to a
 * target object that is cast to the type that case expects. Cases 0 to 2 act on the recording
 * service, the main activity or the recording-complete screen. Case 3 builds and shows the frame
 * rate picker for the settings screen, and any other case dismisses the target as a Dialog. The
 * case and target are fixed at construction, so a listener always performs the same action. A
 * target of the wrong type fails with ClassCastException when the view is clicked.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import databinding.SettingFragmentBinding;

import app.listeners2.FramerateChangeListener;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the action. 0, 1, 2 and 3 have their own branches, and every other value, negative
     * ones included, falls to the dismiss branch.
     */
    public final int caseId;
    /**
     * Object the chosen action works on. Its required type depends on caseId, for example
     * ScreenRecordService for 0 and Dialog for the default branch.
     */
    public final Object target;

    public ActionClickListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // All handling of this click is in the service's static onControlViewClick, which
                // receives both the service and the clicked view.
                ScreenRecordService.onControlViewClick((ScreenRecordService) this.target, view);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                // Screen index 0 is stored before openTargetScreen is called, so that call already
                // sees the new value.
                mainActivity.targetScreen = 0;
                mainActivity.openTargetScreen();
                return;
            case 2:
                OnCompleteRecording onCompleteRecording = (OnCompleteRecording) this.target;
                // The action field holds "save" by the time showInterstitial runs.
                onCompleteRecording.action = "save";
                onCompleteRecording.showInterstitial();
                return;
            case 3:
                SettingFragment settingFragment = (SettingFragment) this.target;
                // Builds the frame rate picker dialog. Before each view is fetched, missingId is set
                // to its ID, so the exception below names the first view that came back null.
                final Dialog dialog = new Dialog(settingFragment);
                // Inflated with no parent. The layout's root must be a CardView, because it is
                // cast to one when it becomes the dialog content.
                View dialogView = settingFragment.getLayoutInflater().inflate(R.layout.frame_rate_dialog, null, false);
                int missingId = R.id.f24;
                RadioButton button24 = (RadioButton) ViewBindings.findChildViewById(dialogView, R.id.f24);
                if (button24 != null) {
                    missingId = R.id.f25;
                    RadioButton button25 = (RadioButton) ViewBindings.findChildViewById(dialogView, R.id.f25);
                    if (button25 != null) {
                        missingId = R.id.f30;
                        RadioButton button30 = (RadioButton) ViewBindings.findChildViewById(dialogView, R.id.f30);
                        if (button30 != null) {
                            missingId = R.id.f48;
                            RadioButton button48 = (RadioButton) ViewBindings.findChildViewById(dialogView, R.id.f48);
                            if (button48 != null) {
                                missingId = R.id.f50;
                                RadioButton button50 = (RadioButton) ViewBindings.findChildViewById(dialogView, R.id.f50);
                                if (button50 != null) {
                                    missingId = R.id.f60;
                                    RadioButton button60 = (RadioButton) ViewBindings.findChildViewById(dialogView, R.id.f60);
                                    if (button60 != null) {
                                        missingId = R.id.group;
                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(dialogView, R.id.group);
                                        if (radioGroup != null) {
                                            missingId = R.id.title;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(dialogView, R.id.title);
                                            if (titleText != null) {
                                                dialog.setContentView((CardView) dialogView);
                                                // Wraps a transparent color in a 40-pixel inset on
                                                // every side and uses it as the window background
                                                // behind the card.
                                                InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40);
                                                Window window = dialog.getWindow();
                                                // getWindow can return null, and then the dialog
                                                // keeps its default background and size.
                                                if (window != null) {
                                                    window.setBackgroundDrawable(insetDrawable);
                                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                }
                                                // The settings binding is read only after the dialog
                                                // content is set. If it is null, the method throws
                                                // below and the dialog is never shown.
                                                SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
                                                if (settingFragmentBinding != null) {
                                                    // The current frame rate label decides which button
                                                    // starts checked. Matching is exact, so "30 FPS"
                                                    // checks the 30 button, and a label in any other
                                                    // form leaves every button unchecked.
                                                    CharSequence text = settingFragmentBinding.frameRateValue.getText();
                                                    if (Objects.equals(text, "24 FPS")) {
                                                        button24.setChecked(true);
                                                    } else if (Objects.equals(text, "25 FPS")) {
                                                        button25.setChecked(true);
                                                    } else if (Objects.equals(text, "30 FPS")) {
                                                        button30.setChecked(true);
                                                    } else if (Objects.equals(text, "48 FPS")) {
                                                        button48.setChecked(true);
                                                    } else if (Objects.equals(text, "50 FPS")) {
                                                        button50.setChecked(true);
                                                    } else if (Objects.equals(text, "60 FPS")) {
                                                        button60.setChecked(true);
                                                    }
                                                    // The listener is attached after the initial check,
                                                    // so pre-selecting the current rate does not itself
                                                    // trigger a frame rate change.
                                                    radioGroup.setOnCheckedChangeListener(new FramerateChangeListener(settingFragment, dialog));
                                                    dialog.show();
                                                    return;
                                                }
                                                // Throws an UninitializedPropertyAccessException
                                                // naming "binding". The throw null after it never
                                                // runs and only ends the branch.
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view was null, and missingId holds that view's ID.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            // Any unmatched case treats the target as a Dialog and dismisses it.
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
