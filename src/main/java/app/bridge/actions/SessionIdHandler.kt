package app.bridge.actions

import app.crypto.MixCrypto
import app.crypto.Strategy

class SessionIdHandler : Strategy() {
    
    /**
     * Returns MixCrypto.assetChecksum() unchanged.
     */
    override fun query(): String {
        return MixCrypto.assetChecksum()
    }
}
