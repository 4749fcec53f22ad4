package app.bridge.actions

import app.crypto.Strategy
import org.cocos2dx.lib.Cocos2dxWebViewHelper

class FocusHandler : Strategy() {
    
    private fun setFocusable(focusable: Boolean, id: String?) {
        if (id != null) {
            Cocos2dxWebViewHelper.setFocusable(id, focusable)
        } else {
            Cocos2dxWebViewHelper.setFocusable(0, focusable)
        }
    }
    
    override fun execute(vararg params: Any?): String {
        val focusable = params[0] as? Boolean
        // The id param is optional; a missing or non-String id falls back to webview 0.
        val id = if (params.size > 1) params[1] as? String else null
        
        // A non-Boolean focusable throws.
        if (focusable != null) {
            setFocusable(focusable, id)
        } else {
            throw IllegalArgumentException("Invalid parameters")
        }
        return ""
    }
}
