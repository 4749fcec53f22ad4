package app.bridge.actions

import app.crypto.Strategy
import java.util.UUID

/**
 * Generates a random ID using UUID
 */
class RandomIdHandler : Strategy() {
    /**
     * A new random UUID on every call; nothing is cached.
     */
    override fun query(): String {
        return UUID.randomUUID().toString()
    }
}
