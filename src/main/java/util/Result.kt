/*
 * Marks a failed outcome by wrapping its Throwable in Failure, so one Any? slot can carry either a
 * value or an error; exceptionOrNull tells them apart by a type check.
 */
package util

import java.io.Serializable

class Result<T> : Serializable {
    class Failure(@JvmField val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = if (value is Failure) value.exception else null
    }
}
