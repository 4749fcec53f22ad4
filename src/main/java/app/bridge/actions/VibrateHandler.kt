package app.bridge.actions

import android.content.Context
import android.os.Vibrator
import app.crypto.ActivityHelper
import app.crypto.Strategy
import java.util.UUID

class VibrateHandler : Strategy() {
    
    private fun vibrate2(milliseconds: Int) {
        val v = ActivityHelper.getActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The pattern waits 0 ms, then vibrates once for the duration; a repeat of -1 turns off
        // looping.
        v.vibrate(longArrayOf(0, milliseconds.toLong()), -1)
    }
    
    override fun execute(vararg params: Any?): String {
        val duration = params[0] as Int
        vibrate2(duration)
        return String.format("%s", UUID.randomUUID().toString())
    }
}
