package app.bridge.actions

import app.crypto.Strategy

class NoOpHandler : Strategy() {
    /**
     * Accepts any params and always returns an empty string.
     */
    override fun execute(vararg params: Any?): String {
        // Empty implementation - do nothing
        return ""
    }
}
