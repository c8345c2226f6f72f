/*
 * Finishes a recording after the service has stopped the recorder; the service posts it to its
 * main-looper handler. It releases the projection at once. For non-internal audio, one second
 * later it clears HBRecorder.isRecording, resets the floating ball, refreshes the notification,
 * opens the completion screen and hands the file to the media scanner. Internal-audio recordings
 * only get a toast here, because their file is still being muxed.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.utils.AppHelpers;

import java.io.File;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnCompleteRecording;

/**
 * Runs when recording ends: releases the projection, then finishes up the saved file.
 */
class RecordingEndRunnable implements Runnable {
   public final ScreenRecordService service;

   /**
    * Both arguments are ignored; only a fixed log line is written.
    */
   private static void logScanSaved(String path, Uri uri) {
      Log.e("ScreenRecordService", "Saved");
   }

   public RecordingEndRunnable(ScreenRecordService service) {
      this.service = service;
   }

   public void run() {
      // Stopping the projection fires ProjectionStopped. isRecording is still true at this point,
      // so it calls stopRecording, which returns early because mediaRecorder is already null.
      this.service.releasemediaprojection();
      // A null audioSource skips all file handling.
      if (this.service.audioSource != null) {
         if (!this.service.audioSource.equals("INTERNAL")) {
            (new Handler()).postDelayed(() -> {
               if (ScreenRecordService.fileName != null) {
                  File file = new File(ScreenRecordService.fileName);
                  // The completion screen opens only if the flag is still set, so it opens at most
                  // once.
                  if (HBRecorder.isRecording) {
                     HBRecorder.isRecording = false;
                     // Removing and re-adding the ball puts it back at its start place with its
                     // menu closed.
                     this.service.removeFloatingBall();
                     this.service.addFloatingBallPopup();
                     AppHelpers.savePref(this.service, "floating", true);
                     // Rebuilt after isRecording is cleared, so the notification now offers record
                     // and screenshot instead of stop, pause and resume.
                     this.service.startNotification();
                     Intent intent = new Intent(this.service, OnCompleteRecording.class);
                     intent.putExtra("filenamedata", file.getAbsolutePath());
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     this.service.startActivity(intent);
                  }

                  HBRecorder.isRecording = false;
                  // Only an existing file is passed to the media scanner.
                  if (file.exists()) {
                     MediaScannerConnection.scanFile(this.service, new String[]{((new File(ScreenRecordService.fileName)).getAbsolutePath())}, (String[])null, new MediaScanListener());
                  }

                  // Runs even when the file is missing, so the notification always ends in its
                  // idle form.
                  this.service.startNotification();
               }

            }, 1000L);
         } else {
            // For INTERNAL audio, only a toast is shown; there is no scan, no completion screen
            // and no flag change.
            Toast.makeText(this.service, this.service.getString(R.string.recording_completed), Toast.LENGTH_SHORT).show();
         }
      }

   }

   // Called once the media scanner has finished with the saved recording
   public static void onScanCompleted(Uri uri, String path) {
      logScanSaved(path, uri);
   }
}
