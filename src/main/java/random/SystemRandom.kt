/*
 * Gives RandomSource the calling thread's ThreadLocalRandom, which is fetched again on every
 * access.
 */
package random

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class SystemRandom : RandomSource() {
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
