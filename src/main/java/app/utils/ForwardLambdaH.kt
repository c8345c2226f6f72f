package app.utils

class ForwardLambdaH(private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * The argument is ignored; the callback is always invoked with "".
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
