/*
 * Value type for one topic, compared and hashed on all three fields. Two instances with equal code
 * and versions count as the same topic in sets and maps.
 */
package app.topics

class Topic(
    val topicCode: Int,
    val taxonomyVersion: Long,
    val modelVersion: Long
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Topic) {
            return false
        }
        return (this.taxonomyVersion == other.taxonomyVersion &&
                this.modelVersion == other.modelVersion &&
                this.topicCode == other.topicCode)
    }

    override fun hashCode(): Int {
        var hashCode = 0
        // Each Long is folded to an Int by xoring its high half into its low half before mixing.
        hashCode =
            hashCode * 31 + (this.taxonomyVersion xor (this.taxonomyVersion ushr 32)).toInt()
        hashCode = hashCode * 31 + (this.modelVersion xor (this.modelVersion ushr 32)).toInt()
        // Example: taxonomy 1, model 2, code 3 gives ((1)*31+2)*31+3 = 1026.
        return hashCode * 31 + this.topicCode
    }

    public override fun toString(): String {
        return "Topic { " + "TaxonomyVersion=" + taxonomyVersion + ", " +
                "ModelVersion=" + modelVersion + ", " + "TopicCode=" + topicCode + " }"
    }
}
