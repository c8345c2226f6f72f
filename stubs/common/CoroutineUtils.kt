// Stand-in for kotlinx.coroutines' internal system-property helpers.
package common

object CoroutineUtils {
    /**
     * Bad values give the default here; kotlinx.coroutines throws.
     */
    @JvmStatic
    fun systemProp(name: String, defaultValue: Int): Int = System.getProperty(name)?.toIntOrNull() ?: defaultValue

    @JvmStatic
    fun checkParallelism(parallelism: Int) = require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}
