package app.bridge.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.crypto.ActivityHelper
import app.crypto.Strategy

class ClipboardHandler : Strategy() {
    
    private fun copyToClipboard(content: String) {
        val clipboard = ActivityHelper.getActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Label" is the clip's description, not its content.
        val clip = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clip)
    }
    
    override fun execute(vararg params: Any?): String {
        val content = params[0] as? String
        if (content != null) {
            // The copy is handed to postToBackground; null or non-String content is dropped
            // without error.
            ActivityHelper.postToBackground {
                copyToClipboard(content)
            }
        }
        return ""
    }
}
