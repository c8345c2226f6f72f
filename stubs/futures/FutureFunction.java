// Stand-in for the camera library's internal async function.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureFunction<I, O> {
    ListenableFuture<O> apply(I input);
}
