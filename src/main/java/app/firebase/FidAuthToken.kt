/*
 * Pairs an installation id with an auth token; either may be null, and toString prints both.
 */
package app.firebase

data class FidAuthToken(
    val fid: String?,
    val authToken: String?
) {

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
