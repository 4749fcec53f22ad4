/*
 * Lets the user enter an event's subject, location, start and end, turns them into QR content
 * text, previews that code as a bitmap, and on the next button shows it in a dialog and stores it
 * in history. The ten start and end fields are the shared state: the pickers write them,
 * freshStartAndEndInfo displays them, and getQRText reads them to build timestamps.
 * onActivityCreated must seed those fields before the first display refresh and before listeners
 * are attached.
 */
package com.garnorio.qr.activity.generate

import android.app.AlertDialog.THEME_HOLO_LIGHT
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityGenerateEventBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import storage.QrHistoryStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qrcode.QrCodeEncoder
import app.util.QrContentParser
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GenerateEventActivity : BaseActivity<ActivityGenerateEventBinding>(), View.OnClickListener {

    // Years are stored as offsets from 1900 and months are zero-based, as java.util.Date expects
    private var startYear = 0
    private var startMonth = 0
    private var startDay = 0
    private var startHour = 0
    private var startMinute = 0

    /**
     * The end fields follow the same year offset and zero-based month rule as the start fields.
     */
    private var endYear = 0
    private var endMonth = 0
    private var endDay = 0
    private var endHour = 0
    private var endMinute = 0

    override fun getViewBinding(): ActivityGenerateEventBinding {
        return ActivityGenerateEventBinding.inflate(layoutInflater)
    }

    /**
     * Seeds the start from the current moment and the end one hour later, then renders both and
     * wires the listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        val currentDate = Date()
        startYear = currentDate.year
        startMonth = currentDate.month
        startDay = currentDate.date
        startHour = currentDate.hours
        startMinute = currentDate.minutes

        // 3600 * 1000 is 3,600,000 ms, one hour; because Date works from epoch millis, a start of
        // 23:30 gives an end of 00:30 on the next day, with day, month and year all rolling over.
        val endDate = Date(currentDate.time + 3600 * 1000)
        endYear = endDate.year
        endMonth = endDate.month
        endDay = endDate.date
        endHour = endDate.hours
        endMinute = endDate.minutes

        freshStartAndEndInfo()
        initListener()
    }

    /**
     * Rewrites all four labels from the fields; each picker callback calls this after storing its
     * values. Dates use the default locale's medium style, and times are zero-padded, so hour 9
     * and minute 5 show as "09:05".
     */
    private fun freshStartAndEndInfo() {
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        binding.tvStartDate.text = dateFormat.format(Date(startYear, startMonth, startDay))
        binding.tvStartTime.text = String.format("%02d:%02d", startHour, startMinute)

        binding.tvEndDate.text = dateFormat.format(Date(endYear, endMonth, endDay))
        binding.tvEndTime.text = String.format("%02d:%02d", endHour, endMinute)
    }

    /**
     * Builds local midnight of each chosen day with the deprecated Date(year, month, day)
     * constructor, then adds the time of day in milliseconds. For 14:30 that is 14 * 3,600,000 +
     * 30 * 60,000 = 52,200,000 ms. The map's Date values go to QrContentParser.encodeContent
     * unchanged.
     */
    private fun getQRText(subject: String, location: String): String {
        val startDate = Date(startYear, startMonth, startDay)
        val startTime = startHour * 60 * 60 * 1000 + startMinute * 60 * 1000
        val startTimestamp = Date(startDate.time + startTime)

        val endDate = Date(endYear, endMonth, endDay)
        val endTime = endHour * 60 * 60 * 1000 + endMinute * 60 * 1000
        val endTimestamp = Date(endDate.time + endTime)

        return QrContentParser.encodeContent(
            mapOf(
                "type" to "event",
                "txt1" to subject,
                "txt2" to location,
                "time1" to startTimestamp,
                "time2" to endTimestamp
            )
        )
    }

    /**
     * Edits to the subject rebuild the preview; location is only read when that rebuild or the
     * next button runs.
     */
    private fun initListener() {
        binding.etSubject.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                swtichNextStatusAndGenerateCode()
            }
        })
        binding.titleNext.setOnClickListener(this)
        binding.tvStartDate.setOnClickListener(this)
        binding.tvStartTime.setOnClickListener(this)
        binding.tvEndDate.setOnClickListener(this)
        binding.tvEndTime.setOnClickListener(this)
    }

    /**
     * Routes clicks from the next button and the four date and time labels set up in initListener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_next -> {
                val subject = binding.etSubject.text.toString()
                val location = binding.etLocation.text.toString()
                // An empty subject makes the next button do nothing, matching the dimmed state set
                // in swtichNextStatusAndGenerateCode.
                if (subject.isNotEmpty()) {
                    val content = getQRText(subject, location)
                    QRDialog.newInstance(content).show(
                        supportFragmentManager, QRDialog.getTag()
                    )
                    // History saving runs on the IO dispatcher so it stays off the main thread;
                    // the dialog is shown first, without waiting for it.
                    lifecycleScope.launch(Dispatchers.IO) {
                        QrHistoryStore.save(content, 0)
                    }
                }
            }

            R.id.tv_start_date -> {
                Calendar.getInstance()
                val dialog = DatePickerDialog(
                    this,
                    THEME_HOLO_LIGHT,
                    DatePickerDialog.OnDateSetListener { _, year, month, day ->
                        startYear = year - 1900
                        startMonth = month
                        startDay = day

                        freshStartAndEndInfo()
                    },
                    startYear + 1900,
                    startMonth,
                    startDay
                )
                dialog.show()

            }

            // The final true argument selects 24-hour mode, matching the zero-padded hour shown in
            // the label.
            R.id.tv_start_time -> {
                val dialog = TimePickerDialog(
                    this,
                    THEME_HOLO_LIGHT,
                    TimePickerDialog.OnTimeSetListener { view, hour, minute ->
                        startHour = hour
                        startMinute = minute
                        freshStartAndEndInfo()
                    },
                    startHour,
                    startMinute,
                    true
                )
                dialog.show()
            }

            // Mirrors the start-date picker but writes only the end fields.
            R.id.tv_end_date -> {
                Calendar.getInstance()
                val dialog = DatePickerDialog(
                    this,
                    THEME_HOLO_LIGHT,
                    DatePickerDialog.OnDateSetListener { _, year, month, day ->
                        endYear = year - 1900
                        endMonth = month
                        endDay = day
                        freshStartAndEndInfo()
                    },
                    endYear + 1900,
                    endMonth,
                    endDay
                )
                dialog.show()

            }

            R.id.tv_end_time -> {
                val dialog = TimePickerDialog(
                    this,
                    THEME_HOLO_LIGHT,
                    TimePickerDialog.OnTimeSetListener { view, hour, minute ->
                        endHour = hour
                        endMinute = minute
                        freshStartAndEndInfo()
                    },
                    endHour,
                    endMinute,
                    true
                )
                dialog.show()
            }
        }
    }

    /**
     * With an empty subject, the next button is dimmed to 30% alpha and the placeholder icon is
     * shown. Otherwise the code is encoded on the IO dispatcher, sized to the image view's current
     * height.
     */
    fun swtichNextStatusAndGenerateCode() {
        val subject = binding.etSubject.text.toString()
        val location = binding.etLocation.text.toString()
        if (subject.isEmpty()) {
            binding.titleNext.alpha = 0.3F
            binding.ivQrIcon.setImageResource(R.drawable.ic_qr_empty)
        } else {
            binding.titleNext.alpha = 1F
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = QrCodeEncoder.encode(getQRText(subject, location), binding.ivQrIcon.height)
                // The bitmap is posted back to the Main dispatcher because the view must be
                // updated on the UI thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.ivQrIcon.setImageBitmap(bitmap)
                }
            }
        }
    }
}
