/*
 * Same adapter for OpenTrimmerOnAdFailed: a (String) -> Unit whose every call reaches the wrapped
 * callback.
 */
package app.utils

import app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerOnAdFailed

class TrimmerAdFailedForwarder(private val callback: OpenTrimmerOnAdFailed) : (String) -> Unit {
    /**
     * The argument is dropped; the callback is always invoked with "".
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
