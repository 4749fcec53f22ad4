/*
 * Shows a full-screen dialog with a QR image for the text given to newInstance, encoded off the
 * main thread and then kept in bitmap. The save button writes a PNG into DCIM through MediaStore:
 * insertMediaImage creates the row (pending on Android 10 and later, with a unique file path
 * before), saveImageToStorage streams the bytes into it, and finishPending publishes the entry.
 * The share button writes a PNG to the cache directory, wraps it in a FileProvider URI and opens
 * an ACTION_SEND chooser. Close, save and share all dismiss the dialog, and onDismiss hands the
 * text to the listener when one is set.
 */
package com.garnorio.qr.dialog

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.DialogQrBinding
import com.garnorio.qr.base.BaseDialogFragment
import com.garnorio.qr.util.viewbindingdelegate.viewBinding
import qrcode.QrCodeEncoder
import app.util.IntentLauncher
import app.util.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class QRDialog: BaseDialogFragment(), View.OnClickListener {
    companion object{
        /**
         * Held in the companion, so every QRDialog instance shares it; onFragmentCreated
         * overwrites it from the arguments, and onDismiss reports whatever was stored last.
         */
        private var currentQRText = ""
        private val TAG = QRDialog::class.java.name
        fun getTag() : String{
            return TAG
        }
        /**
         * The text travels in the fragment arguments under "txt1", which survive re-creation;
         * onFragmentCreated reads it back with the same key.
         */
        fun newInstance(currentQRText: String): QRDialog {
            val args = Bundle()
            args.putString("txt1", currentQRText)
            val fragment = QRDialog()
            fragment.arguments = args
            return fragment
        }
    }
    private val binding: DialogQrBinding by viewBinding { DialogQrBinding.bind(it.requireView()) }
    /**
     * This dialog's code. It stays null until the encoding finishes, and save and share read it
     * from here.
     */
    private var bitmap: Bitmap? = null
    /**
     * dialog가 dismiss 될때 선택된 값을 외부에 전달한다.
     */
    private var mOnDismissListener: OnDismissListener? = null
    /**
     * Called from onDismiss with currentQRText as the argument.
     */
    interface OnDismissListener {
        fun onDismissed(searchText: String)
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        mOnDismissListener = onDismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_app)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate binds to this view through requireView, so binding can only be used
        // once this has returned.
        return inflater.inflate(R.layout.dialog_qr, container)
    }


    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // The key must match newInstance; with no arguments or no such entry the !! throws.
        currentQRText =  arguments?.getString("txt1")!!
        initListener()
        // Encoding at size 400 runs on the IO dispatcher, and the result is posted back to Main
        // because views may only be touched there. Until that inner launch runs, bitmap is null
        // and the save and share buttons do nothing.
        lifecycleScope.launch(Dispatchers.IO) {
            val bm = QrCodeEncoder.encode(currentQRText,400)
            lifecycleScope.launch(Dispatchers.Main) {
                bitmap = bm
                binding.ivQr.setImageBitmap(bitmap)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params: WindowManager.LayoutParams = window.attributes
            // These changes take effect only because the edited params are assigned back to
            // window.attributes below.
            params.dimAmount = 0.6f
            params.gravity = Gravity.CENTER
            window.attributes = params
            // 다이얼로그의 크기 설정
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setWindowAnimations(R.style.BottomDialog_Animation)
        }

    }
    private fun initListener() {
        binding.btSave.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)
    }
    /**
     * Runs on every dismissal, including those from close, save and share, so the listener hears
     * about each of them.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (mOnDismissListener != null) {
            mOnDismissListener!!.onDismissed(currentQRText)
        }
        super.onDismiss(dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_close -> dismiss()
            // bm is captured so the save lambda works on a non-null bitmap; the same lambda runs
            // directly on Android 10 and later or from the permission callback otherwise.
            R.id.bt_save -> bitmap?.let { bm ->
                var fragment = this
                val save = {
                    saveBitMapToPNGFile(bm,false)
                    ToastHelper.show(getString(R.string.saveqrsuc))
                    fragment.dismiss()
                }
                // From Android 10 on, MediaStore takes the image with no permission; before, DCIM
                // needs WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) save()
                else PermissionHelper.createBuilder(this).permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request { isGranted, _, _ ->
                    if (isGranted) {
                        save()
                    } else {
                        // On denial the dialog closes first and
                        // IntentLauncher.showPermissionDialog is handed the activity.
                        fragment.dismiss()
                        IntentLauncher.showPermissionDialog(activity)
                    }
                }
            }
            R.id.bt_share -> if (bitmap != null) {
                var fragment = this
                // The PNG goes to the app's cache, which needs no permission.
                val uri = saveBitMapToPNGFile(bitmap!!,true)
                Log.i("aaa","$uri")
                val uri1: Uri?
                val f = uri!!.toFile()
                uri1 = context?.let { FileProvider.getUriForFile(it, "com.galbenix.west.snap.fileprovider", f) }
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, uri1)
                intent.type = "image/png"
                // The read grant lets the receiving app open the content URI it is handed.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, resources.getText(R.string.shareto)))
                fragment.dismiss()
            }
        }
    }

    /**
     * Mutable holder through which insertMediaImage hands back, before Android 10, the File it
     * chose, so finishPending can record its size.
     */
    private class PendingFile {
        var file: File? = null
    }
    private fun insertMediaImage(
        resolver: ContentResolver,
        displayName: String,
        parentDir: String?,
        pendingFile: PendingFile?,
        mimeType: String
    ): Uri? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // MediaStore date columns are in seconds, hence the division by 1000.
        val time = System.currentTimeMillis() / 1000
        values.put(MediaStore.MediaColumns.DATE_ADDED, time)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the row carries a relative path instead of a file path;
            // saveImageToStorage passes DIRECTORY_DCIM as parentDir, so location becomes
            // DCIM/DCIM. IS_PENDING set to 1 keeps the item hidden from other apps until
            // finishPending clears it.
            val location = if (parentDir != null) Environment.DIRECTORY_DCIM + File.separator
                .toString() + parentDir else Environment.DIRECTORY_DCIM
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, location)
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            val external = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            uri = external
        } else {
            // Before Android 10 the app writes into the public DCIM folder itself, so the folder
            // must exist; if mkdirs fails, the save ends with null.
            var pictures = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            if (parentDir != null) {
                pictures = File(pictures, parentDir)
            }
            if (!pictures.exists()) {
                if (!pictures.mkdirs()) {
                    Log.e("DownloadListener", "save: error: can't create Pictures directory")
                    return null
                }
            }
            var file = File(pictures, displayName)
            // displayName must contain a dot; it is split at the first one, so qr123.png gives
            // name qr123 and format png.
            val name = displayName.substring(0, displayName.indexOf("."))
            val format = displayName.substring(displayName.indexOf(".") + 1)
            var path = file.absolutePath
            var existing = queryMediaImage28(resolver, path)
            var idx = 1
            // Try to create a file with a unique name. i.e. PNG_20190704_174642(2).png
            while (existing != null) {
                // idx starts at 1 and is raised before use, so the first alternative is
                // name(2).format, then name(3) and so on, until queryMediaImage28 finds neither a
                // file nor a MediaStore row at that path.
                idx++
                val newDidsplayName = "$name($idx).$format"
                file = File(pictures, newDidsplayName)
                path = file.absolutePath
                existing = queryMediaImage28(resolver, path)
            }
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            path = file.absolutePath
            // DATA holds the absolute path, so the MediaStore row points at the file chosen above.
            values.put(MediaStore.MediaColumns.DATA, path)
            pendingFile?.let { it.file = file }
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // Null here means no row was created: the folder could not be made or the insert returned
        // null.
        return uri?.let { resolver.insert(it, values) }
    }

    private fun queryMediaImage28(resolver: ContentResolver, path: String): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If we'll not use MediaStore.Images.Media.DATA, we can't query Media.
            // If we can't query Media, we can't know whether given name is used or not.
            // So in this case, just use the name.
            return null
        }
        val file = File(path)
        if (file.canRead() && file.exists()) {
            return Uri.fromFile(file)
        }
        val query = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.MediaColumns.DATA)
        val whereClauseFormat = String.format("%s == ?", MediaStore.MediaColumns.DATA)
        val whereClause = whereClauseFormat
        val whereArgs = arrayOf(path)
        val cursor = resolver.query(query, projection, whereClause, whereArgs, null)
        if (cursor != null && cursor.moveToNext()) {
            val index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val id = cursor.getLong(index)
            val uri = ContentUris.withAppendedId(query, id)
            return uri
        }
        return null
    }

    @Suppress("SameParameterValue")
    private fun saveBitMapToPNGFile(bmp: Bitmap, isShare: Boolean): Uri? {
        val prefix = "qr"
        // The name is qr, then the current epoch seconds minus a fixed offset, then .png.
        val name = "$prefix${System.currentTimeMillis() / 1000-1670814700}.png"
        val fulleName = name
        if (isShare) {
            try {
                // createTempFile places a random part between prefix and suffix in the cache
                // directory, so repeated shares never collide.
                val file = File.createTempFile(prefix + (System.currentTimeMillis() / 1000-1670814700), ".png", requireContext().cacheDir)
                val out = FileOutputStream(file)
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
                return Uri.fromFile(file)
            } catch (e: IOException) {
                ToastHelper.show(getString(R.string.saveqrfailed))
            }
        }else {
            return saveImageToStorage(bmp, fulleName, "image/png")
        }
        return null
    }

    /**
     * Creates the MediaStore row, streams PNG bytes into it at quality 100, which lossless PNG
     * ignores, then clears the pending state. Only IOException is caught; a null URI or stream
     * makes the !! throw instead.
     */
    private fun saveImageToStorage(bmp: Bitmap, displayName: String, mimeType: String): Uri? {
        val relativePath: String = Environment.DIRECTORY_DCIM
        var imageOutStream: OutputStream
        try {
            // getContentResolver now being pulled from your activity object.
            val resolver = requireActivity().contentResolver
            val pendingFile = PendingFile()
            val imageUri = insertMediaImage(resolver, displayName, relativePath, pendingFile, mimeType)
            val contentResolver = requireActivity().contentResolver
            imageOutStream = contentResolver.openOutputStream(imageUri!!)!!
            bmp.compress(Bitmap.CompressFormat.PNG, 100, imageOutStream)
            imageOutStream.flush()
            imageOutStream.close()
            // Runs after the stream is closed, so the recorded size and the cleared pending flag
            // reflect the bytes actually written.
            finishPending(imageUri, requireActivity(), resolver, pendingFile.file)
            return imageUri
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("Error", e.localizedMessage)
        }
        return null
    }

    @Suppress("SameParameterValue")
    private fun finishPending(imageUri: Uri, context: Context, resolver: ContentResolver, imageFile: File?) {
        val values = ContentValues()
        // From Android 10 clearing IS_PENDING publishes the item. Before that the size is taken
        // from the file on disk and a media scanner broadcast is sent for the URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(imageUri, values, null, null)
        } else {
            if (imageFile != null) { // use imageFile if you can't query Media.DATA
                values.put(MediaStore.Images.Media.SIZE, imageFile.length())
            }
            resolver.update(imageUri, values, null, null)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri)
            context.sendBroadcast(intent)
        }
    }


}
