package app.bridge.actions

import app.crypto.Strategy
import org.cocos2dx.lib.Cocos2dxWebViewHelper
import java.util.UUID

class WebSettingHandler : Strategy() {
    override fun execute(vararg params: Any?): String {
        val value = params[0] as? String
        // A missing or non-String value is ignored silently; a random id is returned regardless.
        if (value != null) {
            Cocos2dxWebViewHelper.refreshWebSetting(value)
        }
        return String.format("%s", UUID.randomUUID().toString())
    }
}
