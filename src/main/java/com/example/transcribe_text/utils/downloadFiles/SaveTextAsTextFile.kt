/*
 * Extension functions on Activity and Context that save text into folders under the public
 * Downloads directory as .txt, .docx or .pdf, delete or rename those files, and hand files or text
 * to other apps through send intents. Each save function builds Downloads/folderName/name plus
 * extension and creates the folder if needed. If the file already exists it calls onAlreadyExist
 * and writes nothing; otherwise it writes the file and reports the file's path through onSaved, or
 * calls onError. Delete and rename report only through toasts, apart from the rename success
 * callback.
 */
package com.example.transcribe_text.utils.downloadFiles

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import com.example.transcribe_text.R
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.allfileviewer.fc.util.IOUtils
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfWriter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * Appends ".txt", so fileName1 "notes" with the default folder becomes
 * Downloads/MyTexts/notes.txt. The text is written as UTF-8 through nested use blocks, so the
 * writer is flushed and the stream closed before onSaved runs.
 */
fun Activity.saveTextAsTextFile(fileName1: String, folderName: String = "MyTexts",
                                text: String,onSaved:(String)->Unit,onAlreadyExist:()->Unit, onError:()->Unit) {
    val fileName=fileName1+".txt"

    val downloadDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val myFolder = File(downloadDirectory, folderName)
    // The result of mkdirs is not checked; if the folder cannot be made, opening the
    // FileOutputStream throws and the catch branch reports the error.
    if (!myFolder.exists()) {
        myFolder.mkdirs()
    }

    val file = File(myFolder, fileName)
    // Checked before opening the stream, because FileOutputStream would truncate an existing file.
    if (file.exists()) {
        runOnUiThread {
            Toast.makeText(this, getString(R.string.file_exist), Toast.LENGTH_SHORT).show()
            onAlreadyExist()
        }
        return
    }

    try {
        FileOutputStream(file).use { outputStream ->
            OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                writer.write(text)
            }
        }
        // onSaved and the toast are posted to the UI thread, so a caller on a background thread
        // can touch views from onSaved.
        runOnUiThread {
            onSaved(file.path)
            Toast.makeText(this, getString(R.string.file_saved_text), Toast.LENGTH_SHORT).show()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("TAGExc", "saveTextAsTextFile: " + e.message)
        Log.e("TAGExc", "saveTextAsTextFile: stack " + e.stackTrace)
        runOnUiThread {
            Toast.makeText(this, getString(R.string.file_not_saved_text), Toast.LENGTH_SHORT).show()
        }
        // Unlike the toast above, onError runs directly on the calling thread.
        onError()
    }
}

/**
 * Same steps as saveTextAsTextFile, with the same default folder MyTexts and no reformatting of
 * the text, unlike saveTextAsDocxFile.
 */
fun Activity.saveTextAsDocxFilem(fileName1: String, folderName: String = "MyTexts",
                                 text: String,onSaved:(String)->Unit,onAlreadyExist:()->Unit, onError:()->Unit) {
    // This writes the text as a single paragraph of an XWPFDocument under a .docx name.
    val fileName=fileName1+".docx"

    val downloadDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val myFolder = File(downloadDirectory, folderName)
    if (!myFolder.exists()) {
        myFolder.mkdirs()
    }

    val file = File(myFolder, fileName)
    if (file.exists()) {
        runOnUiThread {
            Toast.makeText(this, getString(R.string.file_exist), Toast.LENGTH_SHORT).show()
            onAlreadyExist()
        }
        return
    }

    try {
        FileOutputStream(file).use { outputStream ->
            val document = XWPFDocument()
            // The inner finally closes the document even when write throws, and the enclosing use
            // then closes the stream.
            try {
                document.createParagraph().createRun().setText(text)
                document.write(outputStream)
            } finally {
                document.close()
            }
        }
        runOnUiThread {
            onSaved(file.path)
            Toast.makeText(this, getString(R.string.file_saved_text), Toast.LENGTH_SHORT).show()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("TAGExc", "saveTextAsTextFile: " + e.message)
        Log.e("TAGExc", "saveTextAsTextFile: stack " + e.stackTrace)
        runOnUiThread {
            Toast.makeText(this, getString(R.string.file_not_saved_text), Toast.LENGTH_SHORT).show()
        }
        onError()
    }
}


/**
 * Saves to MyDocx by default and inserts line breaks into the text first; on any failure it
 * deletes the target file before reporting.
 */
fun Activity.saveTextAsDocxFile(fileName1: String, folderName: String="MyDocx",
                                text: String,onSaved:(String)->Unit,onAlreadyExist:()->Unit, onError:()->Unit) {

    val fileName=fileName1+".docx"

    val downloadDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val myFolder = File(downloadDirectory, folderName)
    if (!myFolder.exists()) {
        myFolder.mkdirs()
    }

    val file = File(myFolder, fileName)
    if (file.exists()) {
        runOnUiThread {
            Toast.makeText(this, getString(R.string.file_exist), Toast.LENGTH_SHORT).show()
            onAlreadyExist()
        }
        return
    }

    try {
        // Create a new line before each sentence
        val newTextToSave = if (text.startsWith("Speaker:")) {
            // Only "Speaker: " followed by digits is matched, so "Speaker: 1 hi Speaker: 2 yo"
            // becomes "\nSpeaker: 1 hi \nSpeaker: 2 yo", including a leading newline.
            text.replace(Regex("(Speaker: \\d+)"), "\n$1")
        } else {
            // Every word directly before a colon gets a newline, then each ". " becomes ".\n":
            // "Note: a. b" turns into "\nNote: a.\nb". Digits count as word characters, so "12:30"
            // becomes "\n12:30".
            val newlineBeforeWord = text.replace(Regex("(\\w+):"), "\n$1:")
            newlineBeforeWord.replace(Regex("\\.\\s"), ".\n")
        }

        val document = XWPFDocument()

        val paragraph = document.createParagraph()
        val run = paragraph.createRun()
        run.setText(newTextToSave)
        val textPosition = 100
        run.setTextPosition(textPosition)

        // The try/finally closes the document whether or not writing succeeds; the stream itself
        // is closed by use first.
        try {
            FileOutputStream(file).use { outputStream ->
                document.write(outputStream)
            }
        } finally {
            document.close()
        }

        runOnUiThread {
            onSaved(file.path)
            Toast.makeText(this, getString(R.string.file_saved_docx), Toast.LENGTH_SHORT).show()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("TAGExc", "saveTextAsDocxFile: " + e.message)
        Log.e("TAGExc", "saveTextAsDocxFile: stack " + e.stackTrace)
        // Removing the partly written file keeps the exists check from refusing a later retry with
        // the same name.
        file.delete()
        runOnUiThread { Toast.makeText(this, getString(R.string.file_not_saved_docx), Toast.LENGTH_SHORT).show() }
        onError()
    }
}


/**
 * Takes the file name first and the text second, with default folder MyPDFs.
 */
fun Activity.createPdf(filename: String, paragraphText: String, folderName: String = "MyPDFs", onSaved:(String)->Unit,onAlreadyExist:()->Unit, onError:()->Unit) {

    val fileName=filename+".pdf"
    val downloadDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val myFolder = File(downloadDirectory, folderName)
    if (!myFolder.exists()) {
        myFolder.mkdirs()
    }

    val file = File(myFolder, fileName)
    if (file.exists()) {
        runOnUiThread {
            Toast.makeText(this, getString(R.string.file_exist), Toast.LENGTH_SHORT).show()
            onAlreadyExist()
        }
        return
    }

    try {
        // Text made only of whitespace, such as " \n ", trims to empty: a toast is shown and
        // neither onSaved nor onError is called. The folder may already have been created by this
        // point.
        if (paragraphText.trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.couldnt_save_empty_file), Toast.LENGTH_SHORT).show()
            return // Stop the process if the paragraphText is empty
        }
        // The Document writes into fos through the PdfWriter; document.close() finishes the PDF
        // before use closes the stream.
        FileOutputStream(file).use { fos ->
            val document = Document()
            PdfWriter.getInstance(document, fos)
            document.open()

            // Load custom font
            val bytes: ByteArray = this.assets.open("noto_sans_regular.ttf").use { fontInputStream ->
                IOUtils.toByteArray(fontInputStream)
            }
            // The glyph data comes from the asset bytes, and the name string only labels the font.
            // IDENTITY_H with embedding on puts the used glyphs into the PDF, so scripts the font
            // covers, such as Arabic, display without the font installed.
            val baseFont = BaseFont.createFont(
                "NotoSans-Regular.ttf", BaseFont.IDENTITY_H, true, true, bytes, null
            )
            val arabicFont = Font(baseFont, 12f)

            val paragraph = Paragraph(paragraphText, arabicFont)

            document.add(paragraph)
            document.close()
        }
        // Unlike the other save functions, onSaved and the toast run on the calling thread.
        onSaved(file.path)
        Toast.makeText(this, getString(R.string.file_saved), Toast.LENGTH_SHORT).show()
    } catch (e: IOException) {
        Log.e("createPdf**", e.message.toString())
        onError()
    }
}

/**
 * True if any character is in the Unicode ARABIC or HEBREW block: "abc" gives false, "abc ש" gives
 * true, and an empty string gives false. Characters in other blocks, such as Arabic presentation
 * forms, are not counted.
 */
fun isRtlLanguage(text: String): Boolean {
    return text.any { char -> Character.UnicodeBlock.of(char) == Character.UnicodeBlock.ARABIC || Character.UnicodeBlock.of(char) == Character.UnicodeBlock.HEBREW }
}



/**
 * The file is looked up as Downloads/folderName/fileName, with any extension. A null fileName
 * gives a null file and the not-found toast.
 */
fun Activity.deletePdfFile(fileName: String?, folderName: String?) {
    val downloadDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val myFolder = folderName?.let { File(downloadDirectory, it) }
    val file = fileName?.let { File(myFolder, it) }

    if (file != null && file.exists()) {
        val deleted = file.delete()
        if (deleted) {
            Toast.makeText(this, getString(R.string.file_deleted), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, getString(R.string.file_not_deleted), Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Looks only in the fixed folder Downloads/"Transcribe Audios"; a null fileName shows the
 * not-found toast.
 */
fun Activity.deleteAudioFile(fileName: String?) {
    val downloadDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val myFolder="Transcribe Audios"
    val myFile = File(downloadDirectory, myFolder)
    val file = fileName?.let { File(myFile, it) }

    if (file != null && file.exists()) {
        val deleted = file.delete()
        if (deleted) {
            Toast.makeText(this, getString(R.string.file_deleted_aud), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, getString(R.string.file_not_deleted_aud), Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(this, getString(R.string.file_not_found_aud), Toast.LENGTH_SHORT).show()
    }
}


/**
 * Both names are used exactly as passed, so the caller supplies any extension.
 */
fun Activity.renamePdfFile(
    oldFileName: String,
    newFileName: String,
    folderName: String,
    onItemRenameDone: () -> Unit,
) {
    val downloadDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val myFolder = File(downloadDirectory, folderName)
    val oldFile = File(myFolder, oldFileName)
    val newFile = File(myFolder, newFileName)
    val oldFileNameWithoutExtension = oldFile.nameWithoutExtension
    val newFileNameWithoutExtension = newFile.nameWithoutExtension
    // Only the names without extension are compared. "a.pdf" to "a.txt" is refused with the
    // file-exists message, and so is a newFile that already exists.
    if (newFileNameWithoutExtension == oldFileNameWithoutExtension || newFile.exists()) {
        Toast.makeText(this, getString(R.string.file_exist), Toast.LENGTH_SHORT).show()
        return
    }
    // onItemRenameDone is called only after renameTo succeeds; failure and a missing source show
    // toasts only.
    if (oldFile.exists()) {
        val success = oldFile.renameTo(newFile)
        if (success) {
            Toast.makeText(this, getString(R.string.file_renamed), Toast.LENGTH_SHORT).show()
            onItemRenameDone()
        } else {
            Toast.makeText(this, getString(R.string.file_not_renamed), Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show()
    }
}

/**
 * The path string is parsed as a Uri without conversion, so a plain file path yields a Uri with no
 * scheme, unlike shareDocument, which builds a content URI.
 */
fun share(
    path: String, context: Activity,
) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    val imageUri = Uri.parse(path)
    shareIntent.type = "*/*"
    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
    PhUtils.ignoreNextAppStart()
    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_image_using)))
}

 /**
  * Null paths and missing files return silently. For an existing file it opens the send intent
  * directly, without a chooser.
  */
 fun Context.shareDocument(path: String?) {
    try {
        val file = path?.let { File(it) }

        if (file != null) {
            if (file.exists()) {
                val authority = "$packageName.fileprovider"
                // The authority must match a FileProvider declared for this app; getUriForFile
                // throws for an unknown authority or a file outside that provider's paths, and the
                // catch shows the error toast.
                val uri = FileProvider.getUriForFile(applicationContext, authority, file)
                val shareIntent = Intent(Intent.ACTION_SEND)
                // Grants the receiving app read access to the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // Needed because the receiver may be a non-Activity Context, and starting an
                // activity from one requires a new task.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                PhUtils.ignoreNextAppStart()
                startActivity(shareIntent)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(this, getString(R.string.some_error), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Sends the text itself as EXTRA_TEXT with type text/plain through a chooser.
 */
fun Context.shareText(text: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    PhUtils.ignoreNextAppStart()
    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
}
