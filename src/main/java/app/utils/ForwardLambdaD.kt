package app.utils

import app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerOnAdClosed

class ForwardLambdaD(private val callback: OpenTrimmerOnAdClosed) : (String) -> Unit {
    /**
     * The argument is discarded; the callback always gets an empty string.
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
