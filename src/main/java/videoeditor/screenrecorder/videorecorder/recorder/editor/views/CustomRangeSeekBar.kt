/*
 * Draws a track with two circular thumbs and turns drags into values from 0 to 100. Each Thumb
 * keeps a value and a pixel position. positionOf maps a value to a position inside a margin of one
 * thumb radius at each end, and onSizeChanged recomputes the positions whenever the size changes.
 * A touch picks a thumb on down and moves it while dragging; each move refreshes thumbDistance and
 * reports the new value to listener. setThumbValue moves a thumb without reporting.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.utils.Thumb
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

/**
 * A bar with two thumbs that pick the start and end of a range, in percent of the bar.
 */
class CustomRangeSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun interface OnRangeChangeListener {
        fun onRangeChanged(bar: CustomRangeSeekBar, index: Int, value: Float)
    }

    /**
     * Index 0 starts at 0 and index 1 at 100, so a fresh bar spans the whole range.
     */
    @JvmField val thumbs: List<Thumb> = listOf(Thumb(0), Thumb(1).apply { value = 100f })
    /**
     * Pixel gap between the two thumbs, updated only while dragging; setThumbValue does not change
     * it.
     */
    @JvmField var thumbDistance = 0f
    var listener: OnRangeChangeListener? = null
    private val thumbRadius = resources.displayMetrics.density * 10
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.primary) }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.grey) }
    private var dragged = -1

    /**
     * Floored at 1 so the value-to-pixel conversions never divide by zero before layout. Example:
     * width 300 with radius 20 gives 260.
     */
    private val usableWidth get() = (width - 2 * thumbRadius).coerceAtLeast(1f)

    /**
     * Example: radius 20, width 300 and value 50 give 20 + 0.5 × 260 = 150.
     */
    private fun positionOf(value: Float) = thumbRadius + value / 100f * usableWidth

    fun setThumbValue(index: Int, value: Float) {
        // Out-of-range input is clamped to 0–100. The order of the two thumbs is not enforced
        // here, only during a drag.
        thumbs[index].value = value.coerceIn(0f, 100f)
        thumbs[index].position = positionOf(thumbs[index].value)
        invalidate()
    }

    fun notifyThumbChanged(bar: CustomRangeSeekBar, index: Int, value: Float) {
        listener?.onRangeChanged(bar, index, value)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        thumbs.forEach { it.position = positionOf(it.value) }
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawRect(thumbRadius, y - 2, width - thumbRadius, y + 2, trackPaint)
        canvas.drawRect(thumbs[0].position, y - 4, thumbs[1].position, y + 4, paint)
        thumbs.forEach { canvas.drawCircle(it.position, y, thumbRadius, paint) }
    }

    /** The thumb nearer the touch follows it, and the start thumb never passes the end one. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Ties go to thumb 0, so when both thumbs sit on the same spot a drag moves the start
            // thumb.
            MotionEvent.ACTION_DOWN ->
                dragged = if (Math.abs(event.x - thumbs[0].position) <= Math.abs(event.x - thumbs[1].position)) 0 else 1
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                // Inverse of positionOf: x 150 with radius 20 and usable width 260 gives 50.
                // Values past either end are clamped later by setThumbValue.
                var value = (event.x - thumbRadius) / usableWidth * 100f
                // Clamped against the other thumb so the start never exceeds the end, though the
                // two may meet.
                value = if (dragged == 0) value.coerceAtMost(thumbs[1].value) else value.coerceAtLeast(thumbs[0].value)
                setThumbValue(dragged, value)
                thumbDistance = thumbs[1].position - thumbs[0].position
                notifyThumbChanged(this, dragged, thumbs[dragged].value)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        // Returning true claims every gesture, including ones that start away from both thumbs.
        return true
    }
}
