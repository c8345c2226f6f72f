/*
 * Caches a value computed on first read. A volatile sentinel check skips locking once the value is
 * set, and a synchronized recheck keeps concurrent first readers from both running the
 * initializer.
 */
package util

import shared.UNINITIALIZED_VALUE

import java.io.Serializable

class Lazy<T>(@JvmField var initializer: Function0<T>?) : Serializable {
    @Volatile
    @JvmField
    var _value: Any? = UNINITIALIZED_VALUE

    @JvmField
    val lock: Any = this

    val value: T
        get() {
            if (_value !== UNINITIALIZED_VALUE) {
                return _value as T
            }

            synchronized(lock) {
                // Another thread may have initialized the value while this one waited for the lock
                if (_value === UNINITIALIZED_VALUE) {
                    _value = initializer!!()
                    // Clearing it frees what it captured. If the initializer throws, this line is
                    // skipped, the sentinel stays, and a later read retries.
                    initializer = null
                }
                return _value as T
            }
        }

    override fun toString(): String {
        return if (_value !== UNINITIALIZED_VALUE)
            value.toString()
        else "Lazy value not initialized yet."
    }
}
