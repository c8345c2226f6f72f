/*
 * Lets the user pick a start and end second on a range bar and plays just that range, with a seek
 * bar measured in milliseconds from the start. The file is trimmed on a worker thread. The range
 * listener maps percent values to seconds and resets the seek bar, progressRunnable polls playback
 * every 100 ms, and togglePlayback starts or stops that polling. All posted work shares one
 * main-thread handler, which onDestroy empties.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import app.listeners.TrimmerAdSecondTask
import app.listeners.TrimmerAdTask
import app.listeners.TrimmerCompletionListener
import app.listeners.TrimmerPreparedListener
import app.tasks.ReleaseTask
import app.utils.AppHelpers
import app.utils.VideoTrimmer
import base.BaseActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.databinding.ActivityVideoTrimmerBinding
import java.io.File
import java.util.Locale

/**
 * Trims the video at "EXTRA_PATH" (length "duration", in seconds) to the range picked on the bar;
 * the result is saved in the videos folder and RESULT_OK goes back to the caller.
 */
class VideoTrimmerActivity : BaseActivity() {
    lateinit var binding: ActivityVideoTrimmerBinding
    lateinit var progressDialog: Dialog
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Range bounds in whole seconds; durationSec scales the range percentages, and maxSec holds
     * the "duration" extra.
     */
    @JvmField var startSec = 0
    @JvmField var endSec = 0
    @JvmField var durationSec = 0
    @JvmField var maxSec = 0

    /** Moves the progress bar with the playback and stops at the end of the range. */
    @JvmField val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            val position = binding.videoView.currentPosition
            // Progress is relative to the range start: with startSec 10 and a position of 12500
            // ms, the bar shows 2500.
            binding.seekBar.progress = position - startSec * 1000
            // Reaching endSec pauses without reposting, which ends the polling loop; otherwise the
            // runnable runs again in 100 ms.
            if (position >= endSec * 1000) {
                binding.videoView.pause()
                binding.playButton.setBackgroundResource(R.drawable.play)
            } else {
                handler.postDelayed(this, 100)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoTrimmerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val path = intent.getStringExtra("EXTRA_PATH") ?: ""
        maxSec = intent.getIntExtra("duration", 0)
        // The dialog cannot be cancelled, so the user cannot dismiss it while trimming runs.
        progressDialog = Dialog(this)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.setCancelable(false)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.videoView.setOnPreparedListener(TrimmerPreparedListener(this))
        binding.videoView.setOnCompletionListener(TrimmerCompletionListener(this))
        handler.post(ReleaseTask(this, 3, File(path)))
        binding.rangeSeekBar.listener = videoeditor.screenrecorder.videorecorder.recorder.editor.views.CustomRangeSeekBar.OnRangeChangeListener { _, index, value ->
            val seconds = (value / 100f * durationSec).toInt()
            if (index == 0) startSec = seconds else endSec = seconds
            // Minutes and seconds, two digits each: a startSec of 75 and an endSec of 130 show
            // "01:15 - 02:10".
            binding.rangeText.text = String.format(Locale.US, "%02d:%02d - %02d:%02d", startSec / 60, startSec % 60, endSec / 60, endSec % 60)
            // The seek bar spans the range in milliseconds, so a range of 30 to 45 s gives a max
            // of 15000.
            binding.seekBar.max = (endSec - startSec) * 1000
            binding.videoView.seekTo(startSec * 1000)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek the video; progress set by progressRunnable is ignored
                // here, so it causes no seek loop.
                if (fromUser) binding.videoView.seekTo(startSec * 1000 + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.playButton.setOnClickListener { togglePlayback() }
        binding.backbtn.setOnClickListener { finish() }
        binding.save.setOnClickListener { save(path) }
        showNativeAd()
    }

    private fun togglePlayback() {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            handler.removeCallbacks(progressRunnable)
            binding.playButton.setBackgroundResource(R.drawable.play)
        } else {
            // Playing again from or past the range end restarts at startSec, so the runnable does
            // not pause playback at once.
            if (binding.videoView.currentPosition >= endSec * 1000) binding.videoView.seekTo(startSec * 1000)
            binding.videoView.start()
            binding.playButton.setBackgroundResource(R.drawable.pause)
            handler.post(progressRunnable)
        }
    }

    /** Trimming runs off the main thread; VideoTrimmer closes this screen when the file is written. */
    private fun save(path: String) {
        // A range of at least 3 s is required: 10 to 12 is refused and 10 to 13 is accepted.
        if (endSec - startSec < 3) {
            Toast.makeText(this, R.string.video_should_be_of_minimum_3_seconds, Toast.LENGTH_SHORT).show()
            return
        }
        binding.videoView.pause()
        progressDialog.show()
        Thread {
            try {
                VideoTrimmer.trimVideo(path, this, startSec, endSec, TrimCallback(this))
            } catch (e: Exception) {
                runOnUiThread {
                    progressDialog.dismiss()
                    Toast.makeText(this, R.string.trim_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /** The two preloaded native ads take turns in the ad container. */
    private fun showNativeAd() {
        if ((AppHelpers.getPref(this, "purchase", false) as Boolean) || !AppHelpers.isNetworkAvailable(this)) {
            binding.adContainer.visibility = View.GONE
            return
        }
        // A startCount of 1 uses the primary nativeAd slot and TrimmerAdTask; any other value uses
        // the backup slot and TrimmerAdSecondTask. An empty slot is loaded first, and then the
        // same task runs.
        val task = if (AppHelpers.startCount == 1) TrimmerAdTask(this) else TrimmerAdSecondTask(this)
        val loaded = if (AppHelpers.startCount == 1) AppHelpers.nativeAd else AppHelpers.nativeAdBackup
        if (loaded != null) task.invoke() else AppHelpers.loadNativeAdWithCallback(this) { task.invoke() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops progressRunnable and any other posted work from touching views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /** Hands the activity to VideoTrimmer, which finishes it once the trimmed file is saved. */
    class TrimCallback(@JvmField val activity: VideoTrimmerActivity)
}
