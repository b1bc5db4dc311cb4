/*
 * Forwards every random-value method of RandomBase to the java.util.Random that a subclass returns
 * from getRandom, which is fetched again on each call.
 */
package app.random

import java.util.Random

public abstract class RandomDelegate : RandomBase(0) {
    public abstract fun getRandom(): Random

    // Takes the upper bitCount bits of a random int; yields 0 when bitCount is 0
    final override fun nextBits(bitCount: Int): Int {
        // For bitCount 1 to 32, -bitCount shr 31 is all ones. For 0 it is 0, which is needed
        // because ushr 32 shifts by 0 and would return the whole int.
        return (-bitCount shr 31) and (this.getRandom().nextInt() ushr (32 - bitCount))
    }

    final override fun nextBoolean(): Boolean {
        return this.getRandom().nextBoolean()
    }

    final override fun nextBytes(array: ByteArray): ByteArray {
        this.getRandom().nextBytes(array)
        return array
    }

    final override fun nextDouble(): Double {
        return this.getRandom().nextDouble()
    }

    final override fun nextFloat(): Float {
        return this.getRandom().nextFloat()
    }

    final override fun nextInt(): Int {
        return this.getRandom().nextInt()
    }

    final override fun nextInt(until: Int): Int {
        return this.getRandom().nextInt(until)
    }

    final override fun nextLong(): Long {
        return this.getRandom().nextLong()
    }
}
