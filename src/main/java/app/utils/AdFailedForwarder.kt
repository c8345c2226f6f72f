/*
 * Wraps the onFailed callback of showInterstitialAd for FullScreenAdListener's failure path.
 */
package app.utils

class AdFailedForwarder(private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * The incoming string is dropped; the callback always receives "".
     */
    override fun invoke(it: String) {
        callback.invoke("")
    }
}
