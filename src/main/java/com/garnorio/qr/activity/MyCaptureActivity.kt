/*
 * Runs a camera QR scan: DefaultCameraScan feeds the preview to a QR analyzer and reports a hit to
 * onScanResultCallback. That callback saves the text in the background, opens the result screen
 * and closes this one. The camera starts only once the CAMERA permission is granted. The light
 * sensor runs between onResume and onPause and shows or hides the flashlight button, and the
 * camera and the beep player are released in onDestroy.
 */
package com.garnorio.qr.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.IntentLauncher
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.MyCaptureActivityBinding
import com.garnorio.qr.base.BaseActivity
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.QRCodeAnalyzer
import com.qr.QRAction
import feedback.BeepVibrator
import feedback.LightSensorController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionHelper
import storage.QrHistoryStore

/**
 * The capture screen: the camera's preview under the finder frame. A QR code found beeps and
 * vibrates, is kept in the history as scanned and opens on the result screen of its kind.
 */
class MyCaptureActivity : BaseActivity<MyCaptureActivityBinding>(), View.OnClickListener,
    CameraScan.OnScanResultCallback {

    private lateinit var cameraScan: CameraScan
    private lateinit var beepVibrator: BeepVibrator
    private lateinit var lightSensor: LightSensorController

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        cameraScan = DefaultCameraScan(this, binding.previewView)
            .setAnalyzer(QRCodeAnalyzer())
            .setOnScanResultCallback(this)
        beepVibrator = BeepVibrator(this).apply {
            setBeepEnabled(true)
            setVibrateEnabled(true)
        }
        // The flashlight button shows in the dark; in bright light it hides unless the torch is on.
        lightSensor = LightSensorController(this)
        lightSensor.setListener { isLowLight, _ ->
            if (isLowLight) {
                binding.ivFlashlight.visibility = View.VISIBLE
            } else if (!cameraScan.isTorchEnabled) {
                binding.ivFlashlight.visibility = View.INVISIBLE
            }
        }
        binding.ivClose.setOnClickListener(this)
        binding.ivFlashlight.setOnClickListener(this)

        // startCamera runs from the permission callback, so the preview stays empty until the user
        // answers. A refusal shows the permission dialog and leaves this screen open with no
        // camera.
        PermissionHelper.createBuilder(this).permissions(Manifest.permission.CAMERA)
            .request { granted, _, _ ->
                if (granted) {
                    cameraScan.startCamera()
                } else {
                    IntentLauncher.showPermissionDialog(this)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        lightSensor.start()
    }

    override fun onPause() {
        lightSensor.stop()
        super.onPause()
    }

    override fun onDestroy() {
        // cameraScan and beepVibrator are lateinit and are set in onActivityCreated. BaseActivity
        // calls that from onCreate, so both are set by the time onDestroy runs.
        cameraScan.release()
        beepVibrator.close()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> finish()
            R.id.iv_flashlight -> {
                // The torch state is read from the camera each time instead of being kept here.
                // For example, with the torch off a tap turns it on and shows ivLight, and the
                // light listener then keeps the flashlight button visible even in bright light.
                val torch = !cameraScan.isTorchEnabled
                cameraScan.enableTorch(torch)
                binding.ivLight.visibility = if (torch) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /** The code is taken: the camera stops analysing. */
    override fun onScanResultCallback(result: Result): Boolean {
        beepVibrator.play()
        val content = result.text
        // The history write runs on the IO dispatcher. The result screen opens and this activity
        // finishes only after the save returns, back on the main thread, and the work belongs to
        // this activity's lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            // Source type 1 marks the entry as scanned, while GenerateMailActivity saves with 0.
            QrHistoryStore.save(content, 1)
            withContext(Dispatchers.Main) {
                // false marks a fresh scan, not a code reopened from the history.
                QRAction.showScanHistory(this@MyCaptureActivity, content, false)
                finish()
            }
        }
        return true
    }

    override fun getViewBinding(): MyCaptureActivityBinding {
        return MyCaptureActivityBinding.inflate(layoutInflater)
    }
}
