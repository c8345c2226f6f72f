// Stand-in for a Firebase transport query helper (rows grouped by id).
package camerax;

public final class CameraXApp {
    public interface CameraXCallback {}

    public static final class Row {
        public final String caption;
        public final String timestamp;

        public Row(String caption, String timestamp) {
            this.caption = caption;
            this.timestamp = timestamp;
        }
    }
}
