/*
 * Lets the user take a photo with the camera or pick an image from the gallery, optionally crops
 * it, and hands the result to the listener as a file in the app's files directory. The host passes
 * its activity results to onActivityResult and its saved state through onSaveInstanceState and
 * onRestoreInstanceState, so a pick survives the activity being recreated.
 */
package cz.alrenex.choosephoto

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException

class ChoosePhotoHelper(private val activity: FragmentActivity,
                        private val copyingListener: OnPhotoCopyingListener,
                        private val pickedListener: OnPhotoPickedListener) {

    private var fileName: String? = null
    private var withCrop = false

    /** Starts a dialog offering camera and gallery; [withCrop] has the photo cropped before it is handed on. */
    fun createDialog(withCrop: Boolean) = DialogBuilder(withCrop)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CAMERA -> cropOrDeliver(uriOf(targetFile())) { targetFile() }
            REQUEST_GALLERY -> data?.data?.let { uri -> cropOrDeliver(uri) { copyToTarget(uri) } }
            REQUEST_CROP -> deliver { targetFile() }
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_FILE_NAME, fileName)
        outState.putBoolean(STATE_WITH_CROP, withCrop)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        fileName = savedInstanceState.getString(STATE_FILE_NAME)
        withCrop = savedInstanceState.getBoolean(STATE_WITH_CROP)
    }

    private fun onSourceChosen(camera: Boolean) {
        if (!camera) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            activity.startActivityForResult(intent, REQUEST_GALLERY)
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The camera app may not be started for an app that holds a declared CAMERA
            // permission ungranted: ask for it, the user chooses the camera again once granted.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uriOf(targetFile()))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            activity.startActivityForResult(intent, REQUEST_CAMERA)
        }
    }

    /** Crops [source] into the target file when asked for and a crop screen exists, else hands on [picked]. */
    private fun cropOrDeliver(source: Uri, picked: () -> File) {
        val output = uriOf(targetFile())
        val crop = Intent(ACTION_CROP).setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        crop.clipData = ClipData.newRawUri("", output)
        if (withCrop && crop.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(crop, REQUEST_CROP)
        } else {
            deliver(picked)
        }
    }

    private fun deliver(picked: () -> File) {
        copyingListener.photoCopying(true)
        pickedListener.onPhotoPicked(Observable.fromCallable(picked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { copyingListener.photoCopying(false) }
                .cache())
    }

    private fun copyToTarget(uri: Uri): File {
        val file = targetFile()
        val input = activity.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    private fun targetFile() = File(activity.filesDir, fileName!!)

    private fun uriOf(file: File): Uri = FileProvider.getUriForFile(activity, fileProviderAuthority(), file)

    /** The authority of the FileProvider that the app declares (its paths must include the files directory). */
    private fun fileProviderAuthority(): String {
        @Suppress("DEPRECATION")
        val providers = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PROVIDERS).providers
        return providers.first { it.name == FileProvider::class.java.name }.authority
    }

    inner class DialogBuilder(private val withCrop: Boolean) {
        @StringRes
        private var cameraText = 0
        @StringRes
        private var galleryText = 0
        private var fileName: String? = null

        fun takePhotoText(@StringRes text: Int) = apply { cameraText = text }

        fun galleryText(@StringRes text: Int) = apply { galleryText = text }

        /** Name of the file in the app's files directory that gets the photo; without it one is made from the time. */
        fun fileName(name: String) = apply { fileName = name }

        fun show(fragmentManager: FragmentManager) {
            this@ChoosePhotoHelper.fileName = fileName ?: "${System.currentTimeMillis()}.jpg"
            this@ChoosePhotoHelper.withCrop = withCrop
            val dialog = ChoosePhotoDialog()
            dialog.arguments = Bundle().apply {
                putInt(ChoosePhotoDialog.ARG_CAMERA_TEXT, cameraText)
                putInt(ChoosePhotoDialog.ARG_GALLERY_TEXT, galleryText)
            }
            dialog.onChosen = ::onSourceChosen
            dialog.show(fragmentManager, ChoosePhotoDialog::class.java.name)
        }
    }

    companion object {
        private const val REQUEST_CAMERA = 7301
        private const val REQUEST_GALLERY = 7302
        private const val REQUEST_CROP = 7303
        private const val ACTION_CROP = "com.android.camera.action.CROP"
        private const val STATE_FILE_NAME = "choose_photo_file_name"
        private const val STATE_WITH_CROP = "choose_photo_with_crop"
    }
}
