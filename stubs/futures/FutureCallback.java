// Stand-in for the camera library's internal future callback.
package futures;

public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
