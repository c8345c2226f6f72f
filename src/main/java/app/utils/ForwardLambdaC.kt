package app.utils

import app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerB

class ForwardLambdaC(private val callback: OpenTrimmerB) : (String) -> Unit {
    /**
     * The argument is dropped; the callback is always invoked with "".
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
