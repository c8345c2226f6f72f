/*
 * Wraps an OpenTrimmerOnAdClosed so it can be passed wherever a (String) -> Unit function is
 * expected.
 */
package app.utils

import app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerOnAdClosed

class TrimmerAdClosedForwarder(private val callback: OpenTrimmerOnAdClosed) : (String) -> Unit {
    /**
     * The incoming string is ignored; the callback always receives an empty string.
     */
    override fun invoke(it: String) = callback.invoke("")
}
