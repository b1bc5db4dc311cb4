/*
 * Supplies RandomDelegate with the Random held by a ThreadLocalSource, cast on each access.
 */
package app.random

import app.drawing.ThreadLocalSource
import java.util.Random

public class ThreadRandom : RandomDelegate() {
    val randomHolder: ThreadLocalSource = ThreadLocalSource(12)

    override fun getRandom(): Random {
        return this.randomHolder.get() as Random
    }
}
