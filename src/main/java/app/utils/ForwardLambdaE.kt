package app.utils

import app.listeners2.VideoFragment.VideoAdapter.OpenTrimmerB

class ForwardLambdaE(private val callback: OpenTrimmerB) : (String) -> Unit {
    /**
     * The incoming value is ignored; the callback always receives "".
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
