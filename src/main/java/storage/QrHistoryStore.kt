package storage

import app.util.DateUtils
import com.galbenix.west.snap.App
import com.garnorio.qr.data.database.HistoryDataBase
import com.garnorio.qr.model.HistoryListBean
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Keeps a code in the history and tells the history screen to reload.
 */
object QrHistoryStore {
    /** Blocking: call it off the main thread. srcType 0 marks a generated code. */
    fun save(content: String, srcType: Int) {
        val bean = HistoryListBean(
            content = content,
            day = DateUtils.getToday(),
            mills = System.currentTimeMillis(),
            srcType = srcType
        )
        HistoryDataBase.getInstance(App.appContext()).historyDao().insertHistory(bean)
        LiveEventBus.get<Boolean>("Refresh_HistoryList").post(true)
    }
}
