package app.utils

class ForwardLambdaG(private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * The incoming string is dropped; the callback always receives "".
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
