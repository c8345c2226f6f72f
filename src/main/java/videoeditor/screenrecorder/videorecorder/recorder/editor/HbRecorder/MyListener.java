package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

/**
 * Callback with no arguments; implementations decide what it signals.
 */
interface MyListener {

    // you can define any parameter as per your requirement
    public void callback();
}
