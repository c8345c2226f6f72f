package settings

import compression.QualityLevel

/**
 * Stand-in for the third-party video compressor's settings, which no registry here serves.
 * How the selected videos are compressed; [videoNames] names the output of each.
 */
class CompressionSettings(
    @JvmField val quality: QualityLevel,
    @JvmField val keepAudio: Boolean,
    @JvmField val resizer: Resizer,
    @JvmField val videoNames: List<String>
)
