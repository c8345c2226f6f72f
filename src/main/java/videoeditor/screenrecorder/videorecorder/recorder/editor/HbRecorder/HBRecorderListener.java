package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

/**
 * HBRecorder Listener interface to notify the user when there is a start/end or error recorder
 */

public interface HBRecorderListener {
    /**
     * "HBRecorderOnStart()" will be called when the recording has started
     */
    void HBRecorderOnStart();

    /**
     * "HBRecorderOnComplete()" will be called when the recording has stopped and the file is saved in the storage
     */
    void HBRecorderOnComplete();

    /**
     * "HBRecorderOnError()" will be called when an Error occurs
     *
     * @param errorCode    the error code
     * @param reason       the error message, explaining the error
     */
    void HBRecorderOnError(int errorCode, String reason);
}
