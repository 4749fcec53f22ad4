/*
 * Edit text that always draws in the bold Montserrat asset font; any typeface passed in by styles
 * or code is thrown away.
 */
package com.garnorio.qr.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.galbenix.west.snap.R

class BoldEditText : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoldEditText)
        typedArray.recycle()
    }

    /**
     * Each call builds a new Typeface with createFromAsset, which throws if the font file is
     * missing from assets.
     */
    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(Typeface.createFromAsset(context.assets, "font/Montserrat-Bold.ttf"))
    }
}
