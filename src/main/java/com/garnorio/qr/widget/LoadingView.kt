/*
 * Constraint layout that inflates the loading layout into itself and shows a label in its
 * tv_loading_name text view. The label comes first from an XML attribute and can be replaced later
 * with setLoadingName.
 */
package com.garnorio.qr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galbenix.west.snap.R
import kotlin.jvm.JvmOverloads

//加载View
@SuppressLint("CustomViewStyleable")
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With this as the root, View.inflate attaches the layout and returns this view. The property
     * initializer runs before init, which relies on it.
     */
    val view = View.inflate(context, R.layout.view_loading, this);

    fun setLoadingName(name: String) {
        view.findViewById<TextView>(R.id.tv_loading_name).text = name
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.loadingView)
        // Index 0 is the first attribute declared in the loadingView styleable. If that attribute
        // is absent, getString gives null and the label stays empty.
        view.findViewById<TextView>(R.id.tv_loading_name).text = typedArray.getString(
            0
        )
        typedArray.recycle()
    }
}
