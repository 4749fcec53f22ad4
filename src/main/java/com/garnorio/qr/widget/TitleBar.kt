/*
 * Toolbar that shows its title in its own single-line text view, cut off with an ellipsis at the
 * end, because setTitle never calls super. That view is created on the first non-empty title and
 * removed on an empty or null one. The title appearance and color are kept in fields, so a newly
 * created view gets them too.
 */
package com.garnorio.qr.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import kotlin.jvm.JvmOverloads
import views.ViewPadding
import app.device.ResourceUtils

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * Holds the text last passed to setTitle.
     */
    private var mTitleText: CharSequence? = null

    /** 标题视图  */
    private var mTitleTextView: TextView? = null
    /**
     * 0 means no appearance was given, and in that case applying one is skipped.
     */
    private var mTitleTextAppearance = 0
    private var mTitleTextColor: ColorStateList? = null

    /**
     * The appearance is read before the title is set so that the first text view gets it. The
     * color is set afterwards and reaches that view through setTitleTextColor.
     */
    init {
        val typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0)
        mTitleTextAppearance = typedArray.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)
        mTitleText = typedArray.getText(R.styleable.Toolbar_title)
        if (!TextUtils.isEmpty(mTitleText)) {
            title = mTitleText
        }
        if (typedArray.hasValue(R.styleable.Toolbar_titleTextColor)) {
            setTitleTextColor(typedArray.getColorStateList(R.styleable.Toolbar_titleTextColor)!!)
        }
        typedArray.recycle()
    }

    fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, isVisible: Boolean) {
        // For example, in full-screen mode while visible, the padding equals the status bar height
        // from ResourceUtils; in multi-window mode or when hidden it is 0.
        val statusHeight = if (!isInMultiWindowMode && isVisible) ResourceUtils.getStatusBarHeight(context) else 0
        ViewPadding.setPaddingTop(this, statusHeight)
    }

    /**
     * Returns the cached text, so a null or empty title comes back as it was passed.
     */
    override fun getTitle(): CharSequence? {
        return mTitleText
    }

    override fun setTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            if (mTitleTextView == null) {
                mTitleTextView = AppCompatTextView(context)
                mTitleTextView!!.isSingleLine = true
                mTitleTextView!!.ellipsize = TextUtils.TruncateAt.END
                addView(mTitleTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
            }
            // The appearance goes first because it may carry its own text color, which the
            // explicit title color then overrides.
            if (mTitleTextAppearance != 0 && mTitleTextView != null) {
                TextViewCompat.setTextAppearance(mTitleTextView!!, mTitleTextAppearance)
            }
            if (mTitleTextColor != null && mTitleTextView != null) {
                mTitleTextView!!.setTextColor(mTitleTextColor)
            }
        } else if (mTitleTextView != null) {
            removeView(mTitleTextView)
            // recreated and added again on the next non-empty title
            mTitleTextView = null
        }
        // After removal mTitleTextView is null, so only the cached text changes.
        mTitleTextView?.text = title
        mTitleText = title
    }

    /**
     * The context argument is not used. The id is stored so that a title view created later also
     * gets it.
     */
    override fun setTitleTextAppearance(context: Context, @StyleRes resId: Int) {
        mTitleTextAppearance = resId
        if (mTitleTextView != null) {
            TextViewCompat.setTextAppearance(mTitleTextView!!, resId)
        }
    }

    override fun setTitleTextColor(@NonNull color: ColorStateList) {
        mTitleTextColor = color
        mTitleTextView?.setTextColor(color)
    }
}
