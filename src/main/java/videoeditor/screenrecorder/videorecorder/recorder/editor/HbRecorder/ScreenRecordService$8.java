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
class ScreenRecordService$8 implements Runnable {
   public final ScreenRecordService this$0;

   private static void logScanSaved(String path, Uri uri) {
      Log.e("ScreenRecordService", "Saved");
   }

   public ScreenRecordService$8(ScreenRecordService service) {
      this.this$0 = service;
   }

   public void run() {
      this.this$0.releasemediaprojection();
      // A null audioSource skips all file handling.
      if (this.this$0.audioSource != null) {
         if (!this.this$0.audioSource.equals("INTERNAL")) {
            (new Handler()).postDelayed(() -> {
               if (ScreenRecordService.fileName != null) {
                  File file = new File(ScreenRecordService.fileName);
                  // The completion screen opens only if the flag is still set, so it opens at most
                  // once.
                  if (HBRecorder.isRecording) {
                     HBRecorder.isRecording = false;
                     this.this$0.removeFloatingBall();
                     this.this$0.addFloatingBallPopup();
                     AppHelpers.savePref(this.this$0, "floating", Boolean.valueOf(true));
                     this.this$0.startNotification();
                     Intent intent = new Intent(this.this$0, OnCompleteRecording.class);
                     intent.putExtra("filenamedata", file.getAbsolutePath());
                     intent.setFlags(268435456);
                     this.this$0.startActivity(intent);
                  }

                  HBRecorder.isRecording = false;
                  // Only an existing file is passed to the media scanner.
                  if (file.exists()) {
                     MediaScannerConnection.scanFile(this.this$0, new String[]{((new File(ScreenRecordService.fileName)).getAbsolutePath())}, (String[])null, new MediaScanListener());
                  }

                  this.this$0.startNotification();
               }

            }, 1000L);
         } else {
            // For INTERNAL audio, only a toast is shown; there is no scan, no completion screen
            // and no flag change.
            Toast.makeText(this.this$0, this.this$0.getString(R.string.recording_completed), Toast.LENGTH_SHORT).show();
         }
      }

   }

   // Called once the media scanner has finished with the saved recording
   public static void onScanCompleted(Uri uri, String path) {
      logScanSaved(path, uri);
   }
}
