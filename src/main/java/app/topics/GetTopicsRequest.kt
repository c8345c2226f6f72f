/*
 * Holds topic request options: an SDK name, default empty, and a recording flag, default false.
 */
package app.topics

data class GetTopicsRequest(
    val adsSdkName: String = "",
    val shouldRecordObservation: Boolean = false
    ) {
    /**
     * Replaces the data class's generated text form; equality and hashing stay generated.
     */
    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }

    class Builder

}
