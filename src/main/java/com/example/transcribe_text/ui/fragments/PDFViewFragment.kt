/*
 * Shows a PDF file named by the fragment arguments and lets the user go back, copy the document's
 * text to the clipboard, or share the file. onAttach stores the hosting MainActivity, and
 * onViewCreated later uses it to hide the bottom navigation and to share. onViewCreated reads the
 * "fileName", "filePath" and "fileSize" arguments, hands the path to the PDF view and then wires
 * the buttons. Copying opens the same path again with the com.lowagie PdfReader and extracts the
 * text page by page.
 */
package com.example.transcribe_text.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentPdfViewBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.utils.downloadFiles.shareDocument
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.loge
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import java.io.File

class PDFViewFragment : BaseFragment<FragmentPdfViewBinding>(FragmentPdfViewBinding::inflate) {

    /**
     * Set in onAttach, so reading it before the fragment is attached throws.
     */
    private lateinit var containerActivity: MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses pop to the previous destination, which is the same action as the on-screen
        // back button.
        backPress { findNavController().navigateUp() }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not MainActivity, so this fragment can only run inside
        // that activity.
        containerActivity = context as MainActivity
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerActivity.hideBottomNav()

        val fileName = requireArguments().getString("fileName")
        val filePath = requireArguments().getString("filePath")
        val fileSize = requireArguments().getString("fileSize")
        loge("fileName: $fileName")
        loge("filePath: $filePath")
        loge("filePath: $fileSize")
        displayFromUri(File(filePath.toString()))

        binding?.apply {

            // Removes every ".pdf" in the name, so "notes.pdf" becomes "notes". A null name still
            // reaches also() and sets a null title.
            fileName?.replace(".pdf", "").also { textViewTitle.text = it }

            clickListener(backPress, {
                findNavController().navigateUp()
            }
            )

            clickListener(ivCopy, {
                copy(filePath.toString())
            }
            )

            clickListener(ivShare, {
                containerActivity.shareDocument(filePath.toString())
            }
            )

        }
    }



    /**
     * Loads the file straight into the binding's PDF view. Nothing happens if the binding or the
     * view is null.
     */
    private fun displayFromUri(pdfFile: File) {

        binding?.apply {
            pdfView?.initWithFile(pdfFile)
        }

    }

    /**
     * Extracts the text of all pages, puts it on the clipboard as plain text and shows a
     * confirmation toast. Any exception from opening, parsing or copying ends in the error toast
     * instead.
     */
    private fun copy(pdfPath: String) {
        try {
            val reader = PdfReader(pdfPath)
            try {
            val textExtractor = PdfTextExtractor(reader)
            val allText = StringBuilder()
            val pageCount = reader.numberOfPages
            // PDF page numbers start at 1, so a three-page file reads pages 1, 2 and 3.
            for (pageNumber in 1..pageCount) {
                // The newline goes only between pieces of text, so pages " A " and "B" give
                // "A\nB". Leading pages that trim to nothing add no newline.
                if (allText.isNotEmpty()) {
                    allText.append('\n')
                }
                // strips spaces and control characters from both ends
                allText.append(textExtractor.getTextFromPage(pageNumber).trim { it <= ' ' })
            }
            val result = allText.toString()
            Log.e("TAGParsed", "copy: $result")

            // The safe call skips the copy if no clipboard service is returned, but the success
            // toast still shows.
            val clipboard = containerActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("label", result)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(containerActivity, containerActivity.getString(R.string.copied_clip), Toast.LENGTH_SHORT).show()
            } finally {
                // Closes the reader whether extraction succeeds or throws, before the outer catch
                // runs.
                reader.close()
            }
        } catch (e: Exception) {
            println(e)
            Toast.makeText(containerActivity, containerActivity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }
}
