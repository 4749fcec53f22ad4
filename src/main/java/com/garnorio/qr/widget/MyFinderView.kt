/*
 * Draws the scan frame over the camera preview. onSizeChanged works out a centred square, and
 * onDraw shades the four bands around it, outlines it in white and adds accent-coloured corner
 * marks. Stroke, length and thickness are given in dp and multiplied by the display density, so
 * the marks keep their size on any screen.
 */
package com.garnorio.qr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.galbenix.west.snap.R
import kotlin.jvm.JvmOverloads

/**
 * The scan frame over the camera's preview: a square in the middle, the rest dimmed, its corners
 * marked.
 */
class MyFinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorAccent)
    }
    private val frame = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The square is 65% of the shorter side, centred. For a 1080×1920 view the side is 702, so
        // the frame spans x 189 to 891 and y 609 to 1311.
        val side = minOf(w, h) * 0.65f
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Four rectangles cover everything around the frame without overlapping: full-width bands
        // above and below, then left and right pieces between frame.top and frame.bottom, so no
        // area is dimmed twice.
        canvas.drawRect(0f, 0f, w, frame.top, maskPaint)
        canvas.drawRect(0f, frame.bottom, w, h, maskPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, maskPaint)
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint)
        canvas.drawRect(frame, framePaint)
        // an L of two bars at each corner
        val length = 20 * density
        val thick = 4 * density
        // These are the horizontal bars: one starts at the frame's left edge and one ends at its
        // right edge, each drawn along the top and the bottom. With density 3 they are 60 px long
        // and 12 px thick.
        for (x in listOf(frame.left, frame.right - length)) {
            canvas.drawRect(x, frame.top, x + length, frame.top + thick, cornerPaint)
            canvas.drawRect(x, frame.bottom - thick, x + length, frame.bottom, cornerPaint)
        }
        // These are the vertical bars, the same size stood on end, along the left and right edges.
        // Each one overlaps a horizontal bar in a thick-by-thick square at its corner, which
        // closes the L.
        for (y in listOf(frame.top, frame.bottom - length)) {
            canvas.drawRect(frame.left, y, frame.left + thick, y + length, cornerPaint)
            canvas.drawRect(frame.right - thick, y, frame.right, y + length, cornerPaint)
        }
    }
}
