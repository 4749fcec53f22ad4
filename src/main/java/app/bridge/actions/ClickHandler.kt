package app.bridge.actions

import app.crypto.Strategy
import org.cocos2dx.lib.Cocos2dxWebViewHelper

class ClickHandler : Strategy() {
    private fun clickAt(x: Float, y: Float, id: String?) {
        if (id != null) {
            Cocos2dxWebViewHelper.clickWebView(id, x, y)
        } else {
            Cocos2dxWebViewHelper.clickWebView(0, x, y)
        }
    }
    
    override fun execute(vararg params: Any?): String {
        // x and y must be Float; Double or Int values fail the cast and throw.
        val x = params[0] as? Float
        val y = params[1] as? Float
        // With no String id, webview 0 is targeted.
        val id = if (params.size > 2) params[2] as? String else null
        
        if (x != null && y != null) {
            clickAt(x, y, id)
        } else {
            throw IllegalArgumentException("Invalid parameters")
        }
        return ""
    }
}
