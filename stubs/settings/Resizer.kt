package settings

/**
 * Stand-in for the third-party video compressor's resizer choice, which no registry here serves.
 * Picks the size of the compressed video; the only choice offered is [Default].
 */
interface Resizer {
    /** Keeps the source size. */
    class Default : Resizer
}
