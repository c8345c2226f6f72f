/*
 * Shows the video chosen for compression. Its name comes from the "filename" extra, its size from
 * the file behind App.pendingUri, and its length and bitrate from the "duration" and "bitrate"
 * extras. The player starts as soon as it is prepared, and the compress button hands this activity
 * to ToolClickListener with kind 1.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.app.Dialog
import android.os.Bundle
import app.utils.AppHelpers
import base.BaseActivity
import compression.QualityLevel
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ToolClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.databinding.ActivityCompressorBinding
import java.io.File

/**
 * Plays the video picked for compression (App.pendingUri) with its name, size, length and
 * bitrate; the compress button opens the options dialog.
 */
class CompressorActivity : BaseActivity() {
    lateinit var binding: ActivityCompressorBinding
    lateinit var progressDialog: Dialog
    /**
     * Option state starting as true and MEDIUM; nothing in this class changes either value.
     */
    @JvmField var audioChecked = true
    @JvmField var quality = QualityLevel.MEDIUM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompressorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.fileName.text = intent.getStringExtra("filename")
        // A missing uri or a file that does not exist leaves the size text empty instead of
        // failing.
        val size = File(App.pendingUri?.path ?: "").let { if (it.exists()) AppHelpers.getFileSize(it) else "" }
        // The bitrate extra is divided by 1000 with integer division, so 2500000 becomes 2500 and
        // a missing extra shows 0.
        binding.fileInfo.text = getString(
            R.string.compress_file_info, size, intent.getStringExtra("duration") ?: "",
            intent.getIntExtra("bitrate", 0) / 1000
        )
        App.pendingUri?.let { binding.videoView.setVideoURI(it) }
        binding.videoView.setOnPreparedListener { binding.videoView.start() }
        binding.compress.setOnClickListener(ToolClickListener(this, 1))
        binding.backbtn.setOnClickListener { finish() }
    }
}
