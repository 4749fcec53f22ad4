package app.bridge.actions

import app.crypto.Strategy
import org.cocos2dx.lib.Cocos2dxWebViewHelper

class TouchHandler : Strategy() {
    override fun execute(vararg params: Any?): String {
        // Only a Boolean params[0] is accepted; any other value throws IllegalArgumentException.
        val canTouch = params[0] as? Boolean
        if (canTouch != null) {
            Cocos2dxWebViewHelper.setCanTouch(canTouch)
        } else {
            throw IllegalArgumentException("Invalid parameters")
        }
        return ""
    }
}
