package app.utils

class ForwardLambdaI(private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * The incoming value is discarded; the callback always gets an empty string.
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
