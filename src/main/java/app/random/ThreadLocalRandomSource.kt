/*
 * Supplies a Random read from implStorage, failing if none is stored.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {

    val implStorage: ThreadLocalStorage<Random> =
        ThreadLocalStorage()

    override val random: Random
        get() = implStorage.get()!!
}
