/*
 * Draws text through a horizontal two-color LinearGradient set as the paint's shader. The gradient
 * runs from x=0 to the view's current width, so it depends on layout. onLayout rebuilds it
 * whenever the bounds change, and updateColors swaps in new colors and redraws.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.utils

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class GradientTextView : AppCompatTextView {
    lateinit var gradient: LinearGradient

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val startColor = 0xFFFF3E20.toInt()
        val endColor = 0xFFFF9346.toInt()
        // Width is normally still 0 during construction, so this gradient has no real span until
        // onLayout rebuilds it with the measured width.
        updateColors(startColor, endColor)
    }

    fun updateColors(startColor: Int, endColor: Int) {
        gradient = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        // Requests a redraw so text already on screen picks up the new shader.
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader's end point is the width, so it only needs rebuilding when the bounds
        // actually changed.
        if (changed) {
            val startColor = 0xFFFF3E20.toInt()
            val endColor = 0xFFFF9346.toInt()
            gradient = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                intArrayOf(startColor, endColor),
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
        }
    }
}
