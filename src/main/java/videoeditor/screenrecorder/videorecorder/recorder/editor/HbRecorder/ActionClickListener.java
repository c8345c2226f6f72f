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

/**
 * One listener class for several screens. caseId picks the action, and target must match it: 0
 * ScreenRecordService, 1 MainActivity, 2 OnCompleteRecording, 3 SettingFragment, anything else a
 * Dialog to dismiss. A mismatched target throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                ScreenRecordService.onControlViewClick((ScreenRecordService) this.target, view);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.targetScreen = 0;
                mainActivity.openTargetScreen();
                return;
            case 2:
                OnCompleteRecording onCompleteRecording = (OnCompleteRecording) this.target;
                onCompleteRecording.action = "save";
                onCompleteRecording.showInterstitial();
                return;
            case 3:
                SettingFragment settingFragment = (SettingFragment) this.target;
                // Builds the frame rate picker dialog. Before each view is fetched, i4 is set to
                // its ID, so the exception below names the first view that came back null.
                final Dialog dialog = new Dialog(settingFragment);
                View inflate = settingFragment.getLayoutInflater().inflate(R.layout.frame_rate_dialog, null, false);
                int i4 = R.id.f24;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.f24);
                if (radioButton != null) {
                    i4 = R.id.f25;
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.f25);
                    if (radioButton2 != null) {
                        i4 = R.id.f30;
                        RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.f30);
                        if (radioButton3 != null) {
                            i4 = R.id.f48;
                            RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.f48);
                            if (radioButton4 != null) {
                                i4 = R.id.f50;
                                RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.f50);
                                if (radioButton5 != null) {
                                    i4 = R.id.f60;
                                    RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.f60);
                                    if (radioButton6 != null) {
                                        i4 = R.id.group;
                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.group);
                                        if (radioGroup != null) {
                                            i4 = R.id.title;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                                            if (textView != null) {
                                                // The layout's root view has to be a CardView for
                                                // this cast.
                                                dialog.setContentView((CardView) inflate);
                                                // Transparent background inset by 40 pixels on every
                                                // side.
                                                InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40);
                                                Window window = dialog.getWindow();
                                                if (window != null) {
                                                    window.setBackgroundDrawable(insetDrawable);
                                                }
                                                Window window2 = dialog.getWindow();
                                                if (window2 != null) {
                                                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                }
                                                SettingFragmentBinding settingFragmentBinding = settingFragment.binding;
                                                if (settingFragmentBinding != null) {
                                                    // Checks the button whose label exactly matches the
                                                    // current value text. If no label matches, no button
                                                    // starts checked.
                                                    CharSequence text = settingFragmentBinding.frameRateValue.getText();
                                                    if (Objects.equals(text, "24 FPS")) {
                                                        radioButton.setChecked(true);
                                                    } else if (Objects.equals(text, "25 FPS")) {
                                                        radioButton2.setChecked(true);
                                                    } else if (Objects.equals(text, "30 FPS")) {
                                                        radioButton3.setChecked(true);
                                                    } else if (Objects.equals(text, "48 FPS")) {
                                                        radioButton4.setChecked(true);
                                                    } else if (Objects.equals(text, "50 FPS")) {
                                                        radioButton5.setChecked(true);
                                                    } else if (Objects.equals(text, "60 FPS")) {
                                                        radioButton6.setChecked(true);
                                                    }
                                                    // The listener is attached after the initial
                                                    // setChecked, so pre-selecting a button doesn't
                                                    // trigger it.
                                                    radioGroup.setOnCheckedChangeListener(new FramerateChangeListener(settingFragment, dialog));
                                                    dialog.show();
                                                    return;
                                                }
                                                // A null binding ends here, at the latest with the
                                                // NullPointerException from throw null.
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
                // Reached only when a required view was null, and i4 holds that view's ID.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i4)));
            default:
                Dialog dialog2 = (Dialog) this.target;
                dialog2.dismiss();
                return;
        }
    }
}
