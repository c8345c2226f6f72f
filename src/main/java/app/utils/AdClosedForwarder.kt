/*
 * Wraps the onClosed callback of showInterstitialAd for FullScreenAdListener's close path.
 */
package app.utils

class AdClosedForwarder(private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * The argument never reaches the callback; an empty string is passed.
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
