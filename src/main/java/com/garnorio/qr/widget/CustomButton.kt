/*
 * Button that always draws in the medium-weight Montserrat asset font; typeface requests from XML
 * or code are replaced.
 */
package com.garnorio.qr.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.galbenix.west.snap.R

class CustomButton : AppCompatButton {

    var bHighted = false

    /**
     * The only constructor needs an AttributeSet, which is the form layout inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButton)
        typedArray.recycle()
    }

    /**
     * The tf argument is discarded, and the asset is reloaded on every call.
     */
    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(Typeface.createFromAsset(context.assets, "font/Montserrat-Medium.ttf"))
    }
}
