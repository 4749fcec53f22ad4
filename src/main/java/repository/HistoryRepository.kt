package repository

import com.galbenix.west.snap.App
import com.garnorio.qr.data.database.HistoryDataBase
import com.garnorio.qr.model.HistoryListBean

/**
 * The stored codes, read and deleted through the history database.
 */
object HistoryRepository {
    private fun dao() = HistoryDataBase.getInstance(App.appContext()).historyDao()

    /** Newest first. */
    suspend fun getAll(): List<HistoryListBean> = dao().queryAll() ?: emptyList()

    suspend fun delete(id: String) = dao().deleteById(id)
}
