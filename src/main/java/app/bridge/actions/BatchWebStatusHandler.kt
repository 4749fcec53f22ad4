package app.bridge.actions

import app.crypto.Strategy
import org.cocos2dx.lib.Cocos2dxWebViewHelper

class BatchWebStatusHandler : Strategy() {
    override fun execute(vararg params: Any?): String {
        val url = params[0] as? String
        val isLoading = params[1] as? Boolean
        val type = params[2] as? String
        val code = params[3] as? Int
        
        // All four params must have exact types (url String, loading Boolean, type String, code
        // Int), or this throws.
        if (url != null && isLoading != null && type != null && code != null) {
            Cocos2dxWebViewHelper.batchUpdateWebStatus(url, isLoading, type, code)
        } else {
            throw IllegalArgumentException("Invalid parameters")
        }
        return ""
    }
}
