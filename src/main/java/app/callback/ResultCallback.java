/*
 * Single-method callback through which a CallbackResult is handed to whoever registered it.
 */
package app.callback;

import results.CallbackResult;

public interface ResultCallback {
    void onResult(CallbackResult result);
}
