/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder;

public final class EmptyHolder {
}
