/*
 * Handles clicks for several screens by choosing an action from an integer case and casting the
 * stored context to the type that case needs. Case 0 hands off to the recording service, and case
 * 1 opens a fixed web address with an ACTION_VIEW intent. Case 2 closes the settings screen, and
 * any other value runs the tool screen's back behaviour. Unlike ActionClickListener, the
 * constructor takes the host first and the case second.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import videoeditor.screenrecorder.videorecorder.recorder.editor.databinding.FragmentToolBinding;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment;
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.ToolFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int caseId;
    /**
     * Must be the type the chosen case casts to, such as MainActivity for case 1, or the click
     * throws ClassCastException.
     */
    public final ContextWrapper host;

    public NavigationClickListener(ContextWrapper host, int caseId) {
        this.caseId = caseId;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ContextWrapper contextWrapper = this.host;
        switch (caseId) {
            case 0:
                ScreenRecordService.onOverlayViewClick((ScreenRecordService) contextWrapper, view);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) contextWrapper;
                Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp");
                // Whatever app handles the intent opens the address. startActivity throws
                // ActivityNotFoundException if no app does.
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, storeUri));
                return;
            case 2:
                SettingFragment settingFragment = (SettingFragment) contextWrapper;
                settingFragment.finish();
                return;
            default:
                ToolFragment toolFragment = (ToolFragment) contextWrapper;
                // A null binding throws UninitializedPropertyAccessException naming "binding", and
                // the click does nothing else.
                FragmentToolBinding toolFragmentBinding = toolFragment.binding;
                if (toolFragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout titleLayout = toolFragmentBinding.navTool;
                // A visible FrameLayout is hidden and the LinearLayout shown in its place.
                // Otherwise the screen finishes.
                if (titleLayout != null && titleLayout.getVisibility() == View.VISIBLE) {
                    titleLayout.setVisibility(View.GONE);
                    toolFragmentBinding.viewMain.setVisibility(View.VISIBLE);
                } else {
                    toolFragment.finish();
                }
                return;
        }
    }
}
