/*
 * Room data access for the historyList table: inserts, updates and deletes entries, and reads them
 * newest first by mills, either all rows or a single day's.
 */
package app.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garnorio.qr.model.HistoryListBean

@Dao
interface HistoryDao {

    @Insert
    fun insertHistory(bean: HistoryListBean)


    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateHistory(bean: HistoryListBean)

    @Query("DELETE FROM historyList")
    suspend fun deleteAll()


    /**
     * day must equal the stored string exactly for a row to match.
     */
    @Query("SELECT * FROM historyList WHERE day ==:day ORDER BY mills desc")
    suspend fun queryByDay(day: String): List<HistoryListBean>?

    @Query("DELETE FROM historyList WHERE id ==:id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM historyList ORDER BY mills desc")
    suspend fun queryAll(): List<HistoryListBean>?


}
