package app.bridge.actions

import app.crypto.ActivityHelper
import app.crypto.Strategy
import java.util.UUID

class MessageHandler : Strategy() {
    override fun execute(vararg params: Any?): String {
        // A null or non-String params[0] throws here instead of being skipped.
        val message = params[0] as String
        ActivityHelper.showToast(message)
        return String.format("%s ", UUID.randomUUID().toString())
    }
}
