/*
 * Lets a fragment pick an image from the gallery or camera, crop it to a square and pass the
 * resulting file to onImageSelected. openGallery and openCamera, also reachable through showMenu,
 * check runtime permissions first and request any that are missing, with an explanatory dialog
 * when the system advises a rationale. The host fragment must forward onRequestPermissionsResult,
 * which opens the picker once every permission is granted, and onActivityResult. The latter
 * handles results from both the picker and the cropper. The chain runs picker, then UCrop, then
 * handleCropResult.
 */
package nz.qualario.util

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import java.io.File
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import timber.log.Timber

class OpenImageHelper(val fragment: Fragment, val onImageSelected: (File) -> Unit) {

  fun showMenu(anchor: View) {
    val menu = PopupMenu(anchor.context, anchor)
    menu.menu.add(Menu.NONE, CONTEXT_MENU_GALLERY, Menu.NONE, "Gallery")
    menu.menu.add(Menu.NONE, CONTEXT_MENU_CAMERA, Menu.NONE, "Camera")
    // Returns true for the two known item ids so the click counts as handled, and false for any
    // other id.
    menu.setOnMenuItemClickListener {
      when {
        it.itemId == CONTEXT_MENU_GALLERY -> openGallery()
        it.itemId == CONTEXT_MENU_CAMERA -> openCamera()
        else -> return@setOnMenuItemClickListener false
      }
      true
    }
    menu.show()
  }

  fun openGallery() {
    // Below API 23 permissions are granted at install time, so the gallery opens at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        ActivityCompat.checkSelfPermission(fragment.requireContext(),
            READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
      requestPermission(arrayOf(READ_EXTERNAL_STORAGE),
          "Qualario needs permission to access the photos", REQUEST_GALLERY_PERMISSION)
    } else {
      EasyImage.openGallery(fragment, 0)
    }
  }

  fun openCamera() {
    // The camera needs both storage write and camera access; if either is missing, both are
    // requested together.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        (ActivityCompat.checkSelfPermission(fragment.requireContext(),
            WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(fragment.requireContext(),
                CAMERA) != PERMISSION_GRANTED)) {
      requestPermission(arrayOf(WRITE_EXTERNAL_STORAGE, CAMERA),
          "Qualario needs permission to access the camera", REQUEST_CAMERA_PERMISSION)
    } else {
      EasyImage.openCamera(fragment, 0)
    }
  }

  fun requestPermission(permissions: Array<String>, rationale: String, requestCode: Int) {
    // If the user taps Cancel, no request is made and no picker opens until the next attempt.
    if (fragment.requireActivity().shouldShowRequestPermissionRationale(permissions)) {
      AlertDialog.Builder(fragment.requireActivity())
          .setTitle("Permission needed")
          .setMessage(rationale)
          .setPositiveButton("OK") {_, _ ->
            fragment.requestPermissions(
                permissions, requestCode)
          }
          .setNegativeButton("Cancel", null)
          .show()
    } else {
      fragment.requestPermissions(permissions, requestCode)
    }
  }

  /**
   * Asks the fragment about each permission and returns true if any one of them calls for a
   * rationale.
   */
  private fun Activity.shouldShowRequestPermissionRationale(permissions: Array<String>): Boolean {
    return permissions.any { fragment.shouldShowRequestPermissionRationale(it) }
  }

  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
      grantResults: IntArray): Boolean {
    // An empty grantResults, as from an interrupted request, counts as not granted. Unknown
    // request codes return false so the caller can handle them.
    if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
      when (requestCode) {
        REQUEST_GALLERY_PERMISSION -> EasyImage.openGallery(fragment, 0)
        REQUEST_CAMERA_PERMISSION -> EasyImage.openCamera(fragment, 0)
        else -> return false
      }
      return true
    }
    return false
  }


  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    // Only success and error results are handled; any other result code from the cropper, such as
    // a cancel, does nothing.
    if (requestCode == UCrop.REQUEST_CROP) {
      when (resultCode) {
        Activity.RESULT_OK -> handleCropResult(data!!)
        UCrop.RESULT_ERROR -> handleCropError(data!!)
      }
    }

    // Every result is also passed to EasyImage; a picked file goes on to the cropper rather than
    // straight to the caller.
    EasyImage.handleActivityResult(requestCode, resultCode, data, fragment.activity,
        object : DefaultCallback() {

          override fun onImagePickerError(e: Exception?,
              source: EasyImage.ImageSource?, type: Int) {
            showToast(fragment.requireActivity(), "Sorry the selected image cannot be retrieved",
                Toast.LENGTH_SHORT)
            Timber.e(e, "Image Picker error")
          }

          override fun onImagePicked(imageFile: File?,
              source: EasyImage.ImageSource, type: Int) {
            imageFile?.let {
              showCropper(Uri.fromFile(it))
            }
          }
        })
  }

  private fun handleCropResult(data: Intent) {
    val resultUri = UCrop.getOutput(data)
    if (resultUri != null) {
      // The output is a file Uri, so its path is turned into a File for the caller.
      onImageSelected(File(resultUri.path!!))
    } else {
      showToast(fragment.requireActivity(), "Cannot retrieve cropped image",
          Toast.LENGTH_SHORT)
      Timber.e("Cannot retrieve cropped image")
    }
  }

  private fun handleCropError(data: Intent) {
    val cropError = UCrop.getError(data)
    if (cropError != null) Timber.e(cropError, "UCrop error") else Timber.e("Unexpected UCrop error")
    showToast(fragment.requireActivity(), "Something went wrong cropping image", Toast.LENGTH_SHORT)
  }

  private fun showCropper(sourceUri: Uri) {
    // Each crop writes to the same file in the cache directory, replacing the last result. The
    // crop is forced to a 1:1 ratio, and the output is capped at 168 by 168 pixels.
    val uCrop = UCrop.of(sourceUri,
        Uri.fromFile(File(fragment.requireContext().cacheDir, "SampleCropImage.png")))
        .withAspectRatio(1f, 1f)
        .withMaxResultSize(168, 168)
    val options = UCrop.Options()
    options.setCompressionFormat(Bitmap.CompressFormat.PNG)
    options.setCompressionQuality(80)
    uCrop.withOptions(options).start(fragment.requireContext(), fragment)
  }

  /**
   * The request codes let onRequestPermissionsResult tell a gallery request from a camera request,
   * and the menu ids match the clicked item.
   */
  companion object {
    val REQUEST_GALLERY_PERMISSION = 101
    val REQUEST_CAMERA_PERMISSION = 102
    val CONTEXT_MENU_GALLERY = 12
    val CONTEXT_MENU_CAMERA = 22
  }
}
