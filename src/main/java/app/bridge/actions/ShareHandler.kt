package app.bridge.actions

import android.content.Intent
import app.crypto.ActivityHelper
import app.crypto.Strategy
import java.util.UUID

class ShareHandler : Strategy() {
    
    private fun shareText(title: String, content: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // Title and content become one space-separated text.
            putExtra(Intent.EXTRA_TEXT, "$title $content")
        }
        
        val chooser = Intent.createChooser(shareIntent, ActivityHelper.getAppName())
        ActivityHelper.getActivity().startActivityForResult(chooser, 10)
    }
    
    /**
     * Needs title and content as Strings; otherwise nothing is shared, yet a fresh random id is
     * still returned.
     */
    override fun execute(vararg params: Any?): String {
        val title = params[0] as? String
        val content = params[1] as? String
        
        if (title != null && content != null) {
            shareText(title, content)
        }
        return String.format("share: %s", UUID.randomUUID().toString())
    }
}
