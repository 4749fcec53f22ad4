/*
 * ViewPager that takes no part in touch handling: it neither intercepts nor consumes touch events,
 * so pages change only from code, such as through setCurrentItem.
 */
package com.garnorio.qr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

//无法滑动的ViewPager
class NoScrollViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false lets touches still reach the child pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

}
