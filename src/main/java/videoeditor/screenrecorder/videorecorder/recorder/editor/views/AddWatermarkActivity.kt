/*
 * Shows the watermark layout and makes its image draggable by passing that image's touch events to
 * a WatermarkTouchListener built with this activity.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import base.BaseActivity

import listeners.WatermarkTouchListener

import videoeditor.screenrecorder.videorecorder.recorder.editor.R

class AddWatermarkActivity : BaseActivity() {
    lateinit var rootLayout: ViewGroup
    @JvmField
    var offsetX = 0
    @JvmField
    var offsetY = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_watermark)
        // rootLayout is lateinit, so it must be assigned here, after setContentView, before any
        // code reads it.
        rootLayout = findViewById(R.id.main)
        val draggableImage = findViewById<ImageView>(R.id.image)
        // The ?. skips attaching the listener when the layout has no view with this id.
        draggableImage?.setOnTouchListener(WatermarkTouchListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
