package app.bridge.actions

import android.webkit.WebResourceResponse
import app.crypto.Strategy
import java.util.UUID
import org.cocos2dx.lib.Cocos2dxListener
import org.cocos2dx.lib.Cocos2dxWebViewHelper

class EventCopyHandler : Strategy() {
    
    override fun execute(vararg params: Any?): String {
        val enable = params[0] as? Boolean
        // Registered on every call, whatever enable is; it supplies no asset responses.
        Cocos2dxWebViewHelper.eventCopyV2Listener(AssetResponseListener())
        // Only true yields "true"; otherwise a random id is returned.
        return if (enable == true) "true" else String.format("%s", UUID.randomUUID().toString())
    }
    
    private class AssetResponseListener : Cocos2dxListener {
        override fun getAssetResponseByUrl(url: String?): WebResourceResponse? = null
    }
}
