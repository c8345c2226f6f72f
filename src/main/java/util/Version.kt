/*
 * Represents the fixed version 1.9.0 as one packed integer code, and that code alone drives
 * ordering, equality and hashing; CURRENT is a shared instance.
 */
package util

class Version : Comparable<Version> {
    @JvmField
    val major: Int = 1
    @JvmField
    val minor: Int = 9
    @JvmField
    val patch: Int = 0
    @JvmField
    val code: Int

    init {
        require(!(major !in 0..0xff || minor !in 0..0xff || patch !in 0..0xff)) { "Version components are out of range: $major.$minor.$patch" }
        // Each component takes one byte, so 1.9.0 gives 65536 + 2304 + 0 = 67840.
        code = major.shl(16) + minor.shl(8) + patch
    }

    override operator fun compareTo(other: Version): Int {
        // Codes stay below 2^24, so this difference cannot overflow and its sign orders versions.
        return this.code - other.code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? Version ?: return false
        return code == otherVersion.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        @JvmField
        val CURRENT: Version = Version()
    }
}
