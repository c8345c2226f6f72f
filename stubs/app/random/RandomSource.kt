// Stand-in for the Kotlin standard library's internal platform random base.
package app.random

import java.util.Random

abstract class RandomSource {
    open val impl: Random get() = random
    open val random: Random get() = impl
}

class ThreadLocalStorage<T> : ThreadLocal<T>()
