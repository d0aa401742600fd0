/*
 * Displays a Word document, given by path, as formatted HTML inside a WebView. Once the view
 * exists it hides the host's bottom navigation and reads the filePath and fileName arguments.
 * populateTextOfFile then converts the file with Mammoth, adds line breaks and bold labels, and
 * loads the result. Both the system back press and the on-screen back control navigate up.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.databinding.FragmentAllFileViewerBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.performFragmentBackPress
import java.io.File
import java.io.FileInputStream
import org.zwobble.mammoth.DocumentConverter

class AllFileViewerFragment : Fragment() {

    /**
     * Inflated once on first access and then reused by every onCreateView for this fragment
     * instance.
     */
    private val binding: FragmentAllFileViewerBinding by lazy {
        FragmentAllFileViewerBinding.inflate(layoutInflater)
    }
    private lateinit var containerActivity: MainActivity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity, because any other host makes this cast throw.
        containerActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        performFragmentBackPress {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerActivity.hideBottomNav()
        val file = arguments?.getString("filePath")?.let { File(it) }
        binding.textViewTitle.text = arguments?.getString("fileName")
        populateTextOfFile(file)
        clickListener(binding.backPress) {
            findNavController().navigateUp()
        }
    }

    private fun populateTextOfFile(file: File?) {

        // A missing filePath argument leaves file null and takes the not-found branch, which then
        // prints null as the path.
        if (file != null && file.exists()) {
            try {
                val converter = DocumentConverter()
                val inputStream = FileInputStream(file)
                // use closes the stream even when conversion throws, and the exception then
                // reaches the catch below.
                val result = inputStream.use { converter.convertToHtml(it) }
                var formattedHtml = result.value!!

                // Transcripts that start with a speaker label get each label bolded; for example,
                // "Speaker: 2 hi" becomes "<br><p><b>Speaker: 2</b></p> hi".
                if (formattedHtml.startsWith("<p>Speaker:")) {
                    formattedHtml = formattedHtml.replace(Regex("(Speaker: \\d+)"), "<br><p><b>$1</b></p>")
                } else {
                    // The lookahead skips colons inside tags, where the next angle bracket is a
                    // closing one. For example, "Note: done. Next" becomes
                    // "<br><p><b>Note:</b></p> done.<br>Next" after both replacements.
                    formattedHtml = formattedHtml.replace(Regex("(\\w+):(?![^<]*>)"), "<br><p><b>$1:</b></p>")
                    formattedHtml = formattedHtml.replace(Regex("\\.\\s"), ".<br>")
                }

                // Zoom settings and the page-finished hook are applied only on this path, so error
                // and not-found messages render with the WebView's defaults.
                setupWebView()
                binding.docxWebView.loadDataWithBaseURL(null, formattedHtml, "text/html", "UTF-8", null)
            } catch (e: Exception) {
                e.printStackTrace()
                binding.docxWebView.loadDataWithBaseURL(null, "<html><body>Error loading file: ${e.message}</body></html>", "text/html", "UTF-8", null)
            }
        } else {
            binding.docxWebView.loadDataWithBaseURL(null, "<html><body>File not found at $file</body></html>", "text/html", "UTF-8", null)
        }
    }

    private fun setupWebView() {
        val webSettings: WebSettings = binding.docxWebView.settings
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.setSupportZoom(true)
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        binding.docxWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Doubles the scale each time a load completes, on top of the overview-mode fit.
                binding.docxWebView.zoomBy(2.0f)
            }
        }
    }

}
