/*
 * Wraps a topic list whose equality ignores order: both lists are compared as sets once their
 * sizes match.
 */
package app.topics

import java.util.Objects

class Topics(
    val topics: List<Topic>
    ) {

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is Topics) {
            return false
        }

        // The size check comes first, so lists with different lengths differ even when they share
        // the same topics.
        if (topics.size != other.topics.size) {
            return false
        }

        // Duplicates collapse here, so [a, a, b] and [a, b, b] compare equal.
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        // Hashing the same set keeps hashCode consistent with equals.
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
