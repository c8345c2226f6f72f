package settings

import compression.QualityLevel

/**
 * How the selected videos are compressed; [videoNames] names the output of each.
 */
class CompressionSettings(
    @JvmField val quality: QualityLevel,
    @JvmField val keepAudio: Boolean,
    @JvmField val resizer: Resizer,
    @JvmField val videoNames: List<String>
)
