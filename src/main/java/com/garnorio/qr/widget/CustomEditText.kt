/*
 * Edit text that always draws in the medium-weight Montserrat font from assets and ignores any
 * typeface that styles or code request.
 */
package com.garnorio.qr.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.galbenix.west.snap.R

class CustomEditText : AppCompatEditText {

    private var bold = false

    /**
     * Only this two-argument constructor exists, so the view is built with an AttributeSet, as
     * layout inflation does.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        typedArray.recycle()
    }

    /**
     * Whatever tf is, including null, the asset font is loaded anew and passed on.
     */
    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(
            Typeface.createFromAsset(
                context.assets,
                "font/Montserrat-Medium.ttf"
            )
        )
    }
}
