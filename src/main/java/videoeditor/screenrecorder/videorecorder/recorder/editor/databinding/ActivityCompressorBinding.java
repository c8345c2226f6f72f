/*
 * Holds the compressor layout's views, each looked up once by id when the binding is built.
 * inflate creates the layout without a parent and hands it to bind. bind casts the view to
 * LinearLayout, so the layout's root must be a LinearLayout or the cast throws ClassCastException.
 * An id missing from the layout leaves its field null rather than failing.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of the compressor screen.
 */
public final class ActivityCompressorBinding {
    public final LinearLayout root;
    public final ImageView backbtn;
    public final VideoView videoView;
    public final TextView fileName;
    public final TextView fileInfo;
    public final View compress;

    private ActivityCompressorBinding(LinearLayout root) {
        this.root = root;
        backbtn = root.findViewById(R.id.backbtn);
        videoView = root.findViewById(R.id.videoView);
        fileName = root.findViewById(R.id.fileName);
        fileInfo = root.findViewById(R.id.fileInfo);
        compress = root.findViewById(R.id.compress);
    }

    public static ActivityCompressorBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_compressor, null, false));
    }

    public static ActivityCompressorBinding bind(View view) {
        return new ActivityCompressorBinding((LinearLayout) view);
    }
}
