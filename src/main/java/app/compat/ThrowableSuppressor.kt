/*
 * Attaches one throwable to another as suppressed through reflection.
 * Throwable.addSuppressed(Throwable) is looked up once, when AddSuppressedLookup is first used; if
 * no such public method is found, addSuppressed does nothing.
 */
package app.compat

import java.lang.reflect.Method

open class ThrowableSuppressor {

    object AddSuppressedLookup {
        val method: Method? = run {
            val methods = Throwable::class.java.methods
            val addSuppressedMethod = methods.firstOrNull { m ->
                m.name == "addSuppressed" &&
                        m.parameterTypes.size == 1 &&
                        m.parameterTypes[0] == Throwable::class.java
            }

            addSuppressedMethod
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedLookup.method?.invoke(cause, exception)
    }

}
