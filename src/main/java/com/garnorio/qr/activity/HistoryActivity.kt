/*
 * Lists stored history entries in a single column, reading them from HistoryRepository on the IO
 * dispatcher and publishing them to the adapter on the main thread. A reload runs on creation,
 * whenever a "Refresh_HistoryList" event carries true, and after each delete. Tapping an entry
 * passes its content to QRAction.showScanHistory.
 */
package com.garnorio.qr.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galbenix.west.snap.App
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityHistoryBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.data.HistoryAdapter
import com.garnorio.qr.model.HistoryListBean
import com.garnorio.qr.util.ext.observeEvent
import com.qr.QRAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.HistoryRepository

class HistoryActivity : BaseActivity<ActivityHistoryBinding>(), View.OnClickListener,
    HistoryAdapter.ItemActionListener {

    private var listBean = HistoryListBean()
    private lateinit var adapter: HistoryAdapter

    /**
     * Shared across all instances and replaced on every load, so it holds whatever list was read
     * last.
     */
    companion object {
        var allHistoryList: List<HistoryListBean> = ArrayList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener {
            finish()
        }

        initMyUI()
        initListener()

    }


    private fun initMyUI() {

        // A grid with a span count of one lays rows out as a plain vertical list.
        binding.rvHistory.layoutManager = GridLayoutManager(App.appContext(), 1)
        adapter =
            HistoryAdapter().apply {
                binding.rvHistory.adapter = this
            }
        loadHistoryData()
        adapter.setOnItemClickListener(this)
    }

    /**
     * The parent is given only for layout params; attachToRoot is false so the adapter can attach
     * the view itself.
     */
    fun getEmptyView(): View {
        return layoutInflater.inflate(R.layout.view_empty, binding.rvHistory, false)
    }

    // Reads the history in the background, then shows it or the empty view on the main thread.
    fun loadHistoryData() {
        lifecycleScope.launch(Dispatchers.IO) {
            allHistoryList = HistoryRepository.getAll()
            withContext(Dispatchers.Main) {
                if (allHistoryList.isNotEmpty()) {
                    adapter.setList(allHistoryList)
                } else {
                    // After the last entry is deleted the reload lands here, so old rows are
                    // cleared before the empty view is enabled.
                    adapter.setList(null)
                    adapter.setEmptyView(getEmptyView())
                    adapter.isUseEmpty = true
                }
            }
        }
    }

    private fun initListener() {

    }

    override fun observeLiveBus() {
        // Only a true value reloads; false is ignored.
        observeEvent<Boolean>("Refresh_HistoryList") { isRefresh ->
            if (isRefresh) {
                loadHistoryData()
            }
        }
    }


    override fun getViewBinding(): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    /**
     * The id is passed to the repository as a string; the reload then starts its own coroutine and
     * shows the list without the removed entry.
     */
    override fun onDeleteBtnClick(view: View?, item: HistoryListBean) {
        lifecycleScope.launch(Dispatchers.IO) {
            HistoryRepository.delete(item.id.toString())
            loadHistoryData()
        }
    }

    override fun onLineItemClick(view: View?, item: HistoryListBean) {
        QRAction.showScanHistory(this@HistoryActivity, item.content, true)
    }


}
