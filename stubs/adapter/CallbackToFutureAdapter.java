// Stand-in for the camera library's future adapter as the camera2 layer names it.
package adapter;

public class CallbackToFutureAdapter extends concurrent.CallbackToFutureAdapter {
    public interface Resolver extends CompleterResolver {}
}
