/*
 * Shows a notification's title, body and image, read from Preferences, and lets the user copy the
 * body or share the title, body and image through a chooser. onCreate calls initializeViews, which
 * reads the stored data, clears the notification flag and starts loading the image on a coroutine.
 * It then calls initializeClickListeners, which wires the buttons and fills the text views. The
 * image comes either from Glide or from the launcher icon, and saveImage writes it to one fixed
 * JPEG file whose path the share button reads. Back navigation opens MainActivity only when the
 * intent carries fromSplash set to true.
 */
package com.example.transcribe_text.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.ActivityNotificationBinding
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.copyText
import com.example.transcribe_text.utils.extenisons.setBottomInsets
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationActivity: AppCompatActivity() {

    // Binding variables
    private val binding: ActivityNotificationBinding by lazy { ActivityNotificationBinding.inflate(layoutInflater) }

    // Notification data variables
    private var isFromNotification = false
    /**
     * Title and body stay empty until initializeViews fills them; empty values fall back to a
     * string resource or to the layout's own text.
     */
    private var strNotificationTitle = ""
    private var strNotificationBody = ""
    /**
     * Path of the saved downloaded image. It stays empty until Glide delivers a bitmap.
     */
    private var notificationImagePath = ""
    /**
     * Path of the saved launcher-icon copy. It is set only when no image URL is stored.
     */
    private var defaultImagePath = ""
    private var imageBitmap: Bitmap? = null

    // Activity lifecycle method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setBottomInsets(binding.root)

        setContentView(binding.root)
        // initializeViews must run first, because initializeClickListeners reads the title and
        // body strings that it loads.
        initializeViews(binding)
        initializeClickListeners(binding)
    }

    // Function to initialize and display the notification image
    fun downloadImage(image: String) {
        // Glide decodes the URL into a Bitmap asynchronously and hands it to the custom target
        // below, which shows it and records the saved file path.
        Glide.with(this)
            .asBitmap()
            .load(image)
            .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                // Set the loaded Bitmap to the ImageView
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    binding.notificationImage.setImageBitmap(resource)
                    // saveImage writes to the same file name every time, so this path always
                    // refers to the latest image.
                    notificationImagePath = saveImage(resource)
                    imageBitmap = resource
                }
            })
    }

    // Function to convert the default image to a bitmap and save it
    fun downloadImage2(image: Drawable) {
        // toBitmap renders the drawable at its intrinsic size, so sharing still has an image file
        // when the notification has none.
        val imageBitmap1 = image.toBitmap()
        imageBitmap = imageBitmap1
        defaultImagePath = saveImage(imageBitmap1)
    }

    // Function to initialize all click Listeners
    private fun initializeClickListeners(binding: ActivityNotificationBinding) {

        binding.imgBackL.clickListener {
            backPress()
        }

        binding.icCopy.clickListener {
            copyText(binding.txtBody.text.toString())
        }

        binding.icShare.clickListener {
            // Shares the downloaded notification image if its path is set, and falls back to the
            // default icon's path while it is still empty. When neither path is set, for example
            // before the download finishes, only the text is shared.
            shareTextWithImage(this, binding.txtTitle.text.toString(), binding.txtBody.text.toString(), notificationImagePath.ifEmpty { defaultImagePath }.ifEmpty { null })
        }

        // For example, an empty stored title shows the notification_title string, while an empty
        // body leaves the layout's default text in place.
        binding.txtTitle.text = strNotificationTitle.ifEmpty { getString(R.string.notification_title) }
        if (strNotificationBody.isNotEmpty()) {
            binding.txtBody.text = strNotificationBody
        }
    }

    // Function to initialize views and data
    private fun initializeViews(binding: ActivityNotificationBinding) {
        binding.icCopy.beVisible()
        binding.icShare.beVisible()

        // The flag is read once and reset at once, so a later opening that is not triggered by a
        // notification sees false.
        isFromNotification = Preferences.getPrefsInstance().ifFromNotification
        Preferences.getPrefsInstance().ifFromNotification = false
        val imageUrl = Preferences.getPrefsInstance().notificationImage
        strNotificationTitle = Preferences.getPrefsInstance().notificationTitle.toString()
        strNotificationBody = Preferences.getPrefsInstance().notificationBody.toString()

        // The image work runs on a background dispatcher in a scope not tied to the activity's
        // lifecycle.
        CoroutineScope(Dispatchers.Default).launch {
            // A null or empty URL selects the launcher icon. For example, an empty string goes to
            // downloadImage2.
            if (imageUrl!= null && imageUrl.isNotEmpty()) {
                downloadImage(image = imageUrl)
            } else {
                getDrawable(R.mipmap.ic_launcher)?.let { downloadImage2(image = it) }
            }
        }
    }

    // Function to save the notification image to a file and return its path
    private fun saveImage(image: Bitmap): String {
        // Stays empty if the directory cannot be created, and the share button then treats the
        // path as unset.
        var savedImagePath = ""
        // With a fixed name, each save replaces the previous image.
        val imageFileName = "JPEG_FILE_NAME.jpg"
        val storageDir = File(getExternalFilesDir("").toString())
        var success = true

        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }

        if (success) {
            val imageFile = File(storageDir, imageFileName)
            if (imageFile.exists()) {
                imageFile.delete()
            }
            // The path is recorded before writing, so it is returned even if compression throws.
            savedImagePath = imageFile.absolutePath
            try {
                val fOut: OutputStream = FileOutputStream(imageFile)
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return savedImagePath
    }

    // Function to share text and image
    private fun shareTextWithImage(
        context: Context,
        strTitle: String?,
        strBody: String?,
        imagePath: String?
    ) {
        var imageUri: Uri? = null
        if (imagePath != null) {
            val file = File(imagePath)
            // FileProvider turns the file into a content URI under the authority packageName plus
            // ".fileprovider", which must match a declared provider.
            imageUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
        }

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, strTitle)
        shareIntent.putExtra(Intent.EXTRA_TEXT, strBody)
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        context.startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backPress()
    }

    private fun backPress() {

        val extras = intent.extras

        // Only an explicit fromSplash extra set to true leads to MainActivity; missing extras or
        // false simply close this screen.
        if (extras != null && extras.getBoolean("fromSplash", false)) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            finish()
        }
    }
}
