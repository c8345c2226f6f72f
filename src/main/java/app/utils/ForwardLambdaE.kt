package app.utils

import app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerOnAdFailed

class ForwardLambdaE(private val callback: OpenTrimmerOnAdFailed) : (String) -> Unit {
    /**
     * The incoming value is ignored; the callback always receives "".
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
