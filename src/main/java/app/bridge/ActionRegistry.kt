package app.bridge

import app.bridge.actions.BatchWebStatusHandler
import app.bridge.actions.ClickHandler
import app.bridge.actions.ClipboardHandler
import app.bridge.actions.DeviceInfoHandler
import app.bridge.actions.EventCopyHandler
import app.bridge.actions.FocusHandler
import app.bridge.actions.MessageHandler
import app.bridge.actions.NoOpHandler
import app.bridge.actions.RandomIdHandler
import app.bridge.actions.SessionIdHandler
import app.bridge.actions.ShareHandler
import app.bridge.actions.TouchHandler
import app.bridge.actions.VibrateHandler
import app.bridge.actions.WebSettingHandler
import app.crypto.Strategy
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the JS bridge dispatches through (app.config3.JsBridgeApi.callAction): an action name picks
 * its handler, which runs with the call's arguments. A name with no handler runs the no-op one.
 */
object ActionRegistry {
    private val noOp = NoOpHandler()
    private val handlers: Map<String, Strategy> = mapOf(
        "click" to ClickHandler(),
        "focus" to FocusHandler(),
        "touch" to TouchHandler(),
        "webSetting" to WebSettingHandler(),
        "batchWebStatus" to BatchWebStatusHandler(),
        "eventCopy" to EventCopyHandler(),
        "clipboard" to ClipboardHandler(),
        "message" to MessageHandler(),
        "share" to ShareHandler(),
        "vibrate" to VibrateHandler(),
        "deviceInfo" to DeviceInfoHandler(),
        "randomId" to RandomIdHandler(),
        "sessionId" to SessionIdHandler(),
        "noOp" to noOp,
    )

    /** What the JS numbers (Integer, Long or Double once parsed) become for the handlers that take numbers. */
    private val jsNumbers: Map<String, (Number) -> Any> = mapOf(
        "click" to Number::toFloat,
        "batchWebStatus" to Number::toInt,
        "vibrate" to Number::toInt,
    )

    @JvmStatic
    fun call(action: String, vararg args: Any?): String = (handlers[action] ?: noOp).execute(*args)

    /** A call from the web view: its arguments as a JSON array, the numbers converted as the handler takes them. */
    @JvmStatic
    fun callFromJs(action: String, args: String?): String {
        val array = JSONArray(if (args.isNullOrEmpty()) "[]" else args)
        val toNumber = jsNumbers[action]
        val values = Array(array.length()) { i ->
            when (val value = array.get(i)) {
                JSONObject.NULL -> null
                is Number -> toNumber?.invoke(value) ?: value
                else -> value
            }
        }
        return call(action, *values)
    }
}
