// Stand-in for a Firebase components deferred provider.
package components;

import deferred.DeferredValue;

public class ProvidingLiveData {
    public static final Object NOT_PROVIDED = new Object();
    public Object value = NOT_PROVIDED;
    public DeferredValue.DeferredCallback callback;
}
