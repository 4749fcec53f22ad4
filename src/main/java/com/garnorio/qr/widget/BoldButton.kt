/*
 * Button that always draws its text in the bold Montserrat font from assets, whatever typeface
 * layouts, styles or callers ask for.
 */
package com.garnorio.qr.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.galbenix.west.snap.R

//加粗的Button
class BoldButton : AppCompatButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoldButton)
        typedArray.recycle()
    }

    /**
     * The tf argument is ignored, and the font asset is loaded again on every call.
     */
    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(Typeface.createFromAsset(context.assets, "font/Montserrat-Bold.ttf"))
    }
}
