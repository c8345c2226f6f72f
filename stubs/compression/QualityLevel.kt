package compression

/**
 * Stand-in for the third-party video compressor's quality levels, which no registry here serves.
 * Compression quality; the new video bitrate is the source bitrate times [factor].
 */
enum class QualityLevel(val factor: Double) {
    VERY_LOW(0.1),
    LOW(0.2),
    MEDIUM(0.3),
    HIGH(0.4),
    VERY_HIGH(0.6)
}
