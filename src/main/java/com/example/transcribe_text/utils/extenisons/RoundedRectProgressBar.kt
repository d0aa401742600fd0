/*
 * Draws a horizontally and vertically centered row of 10 rounded rectangles as a segmented
 * progress meter, filling a share of them with the app color and leaving the rest grey. Changing
 * progress, rectWidth or rectHeight calls invalidate so onDraw repaints the row.
 */
package com.example.transcribe_text.utils.extenisons

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.example.transcribe_text.R

class RoundedRectProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rects = 10  // Number of rectangles
    var rectWidth = 23f  // Width of each rectangle
        set(value) {
            field = value
            invalidate()
        }
    var rectHeight = 40f  // Height of each rectangle
        set(value) {
            field = value
            invalidate()
        }
    private val spacing = 7f  // Spacing between rectangles
    private var progress: Int = 0

    init {
        paint.color = context.getColor(R.color._D9D9D9)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val totalWidth = rects * rectWidth + (rects - 1) * spacing
        // With the defaults the row is 10 * 23 + 9 * 7 = 293 px wide; in a narrower view startX
        // goes negative and the outer segments are clipped.
        val startX = (width - totalWidth) / 2
        val top = (height - rectHeight) / 2

        for (i in 0 until rects) {
            // Integer math gives the filled count: progress 35 gives 350 / 100 = 3 segments, and
            // under 10 fills none. Progress is not clamped, so above 100 fills all ten and
            // negative fills none.
            if (i < progress * rects / 100) {
                paint.color = context.getColor(R.color.app_color)
            } else {
                paint.color = context.getColor(R.color._D9D9D9)
            }

            val left = startX + i * (rectWidth + spacing)
            val right = left + rectWidth
            val bottom = top + rectHeight

            canvas.drawRoundRect(left, top, right, bottom, 10f, 10f, paint)
        }
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
