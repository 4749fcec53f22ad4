package com.garnorio.qr.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One code in the history: its text, the day it was made or scanned (yyyy-MM-dd), when (ms), and
 * where it came from (srcType 0 generated, any other value scanned).
 */
@Entity(tableName = "historyList")
data class HistoryListBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var content: String = "",
    var day: String = "",
    var mills: Long = 0,
    var srcType: Int = 0
)
