package ranges

/**
 * A range of values of type `Long`.
 */
public class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive) {

    /**
     * Any two empty ranges are equal, e.g. 3..1 and 9..0.
     */
    override fun equals(other: Any?): Boolean =
        other is LongRange && (start > endInclusive && other.start > other.endInclusive ||
            start == other.start && endInclusive == other.endInclusive)

    /**
     * Empty ranges hash to -1; otherwise each Long is folded to 32 bits by xor-ing it with its
     * high half.
     */
    override fun hashCode(): Int =
        if (start > endInclusive) -1 else (31 * (start xor (start ushr 32)) + (endInclusive xor (endInclusive ushr 32))).toInt()

    override fun toString(): String = "$start..$endInclusive"

    public companion object {
        /** An empty range of values of type Long. */
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}
