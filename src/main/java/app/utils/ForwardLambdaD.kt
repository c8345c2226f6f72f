package app.utils

import app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerA

class ForwardLambdaD(private val callback: OpenTrimmerA) : (String) -> Unit {
    /**
     * The argument is discarded; the callback always gets an empty string.
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
