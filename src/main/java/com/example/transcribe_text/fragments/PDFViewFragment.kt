/*
 * Displays a PDF file whose path comes in the fragment arguments, and lets the user copy the
 * file's text to the clipboard or share the file. A native ad is shown only when remote config
 * allows it and other conditions hold. onAttach stores the host as MainActivity before any other
 * callback, and every later step uses that reference. Both the system back press and the toolbar
 * back button go through the interstitial helper, and navigation up happens only in its callback.
 */
package com.example.transcribe_text.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.ads.displayTimeBasedOrEveryTimeInterstitial
import com.example.transcribe_text.databinding.FragmentPdfViewBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.shareDocument
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class PDFViewFragment : BaseFragment<FragmentPdfViewBinding>(FragmentPdfViewBinding::inflate) {

    private val remoteViewModel by viewModel<RemoteViewModel>()
    private lateinit var containerActivity: MainActivity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        containerActivity = context as MainActivity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPress {

            // The remote config's timeBasedAds.isShow flag is passed to the helper, and navigateUp
            // runs only once the helper invokes the callback.
            displayTimeBasedOrEveryTimeInterstitial(containerActivity,remoteViewModel.getRemoteConfig(containerActivity).timeBasedAds.isShow){
                findNavController().navigateUp()
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerActivity.hideBottomNav()
        checkIfAdAllowed()
        val fileName = requireArguments().getString("fileName")
        val filePath = requireArguments().getString("filePath")
        val realPath = requireArguments().getString("fileSize")

        loge("fileName: $fileName")
        loge("filePath: $filePath")
        loge("filePath: $realPath")

        // A missing "filePath" argument becomes the string "null", so the viewer gets a File named
        // "null" and the failure only reaches onError.
        displayFromUri(File(filePath.toString()))
        binding?.apply {
            // replace removes every ".pdf" occurrence, not just a suffix; "a.pdf.pdf" becomes "a".
            val modifiedFileName = fileName?.replace(".pdf", "")
            textViewTitle.text = modifiedFileName
            clickListener(backPress) {
                displayTimeBasedOrEveryTimeInterstitial(containerActivity,remoteViewModel.getRemoteConfig(containerActivity).timeBasedAds.isShow){
                    findNavController().navigateUp()
                }

            }
            clickListener(ivCopy) {
                copy(filePath.toString())
            }
            clickListener(ivShare) {
                shareDocument(
                    containerActivity,
                    filePath.toString(),
                    containerActivity
                )
            }

        }
    }
    /**
     * The ad is shown only if all three hold: the nativePdfView flag is on, the internet is
     * available, and the user has not purchased.
     */
    private fun checkIfAdAllowed(){
        val config = remoteViewModel.getRemoteConfig(containerActivity)
        if(config.nativePdfView.isShow){
            if (isInternetAvailable(containerActivity)&&!Preferences.prefsInstance.isPurchased){
                showNative()
            }
        }
    }

    private fun copy(path: String) {
        // The reader is declared outside try so finally can close it; if the constructor throws,
        // it stays null and close is skipped.
        var reader: PdfReader? = null
        try {
            reader = PdfReader(path)
            var parsedText = ""
            val n = reader.numberOfPages
            // iText numbers pages from 1, hence i + 1; each page's text is trimmed of whitespace
            // and control characters before being appended.
            for (i in 0 until n) {
                parsedText =
                    """
            $parsedText${PdfTextExtractor.getTextFromPage(reader, i + 1).trim { it <= ' ' }}
            
            """.trimIndent()
            }
            Log.e("TAGParsed", "copy: $parsedText")
            val clipboard =
                containerActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("label", parsedText)
            // If the clipboard service is unavailable, setting the clip is skipped without an
            // error.
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(containerActivity, "Text copied to clipboard", Toast.LENGTH_SHORT)
                .show()
        } catch (ex: java.lang.Exception) {
            println(ex)
            Toast.makeText(containerActivity, "Unable to copy text", Toast.LENGTH_SHORT)
                .show()
        } finally {
            reader?.close()
        }
    }

    /**
     * Opens at the first page with vertical swiping and double-tap zoom; the empty listeners do
     * nothing, and load errors are only printed.
     */
    private fun displayFromUri(pdfFile: File) {
        binding?.apply {
            pdfView.fromFile(pdfFile)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onLoad {}
                .onPageChange { page, pageCount -> }
                .onRender {}
                .onError { it.printStackTrace() }
                .scrollHandle(DefaultScrollHandle(requireContext()))
                .load()
        }


    }
    private fun showNative() {
        binding?.apply {
            // The container and shimmer are made visible before loading starts, and a failed load
            // is ignored by the empty callback.
            adLayout.root.visibility = View.VISIBLE
            adLayout.shimmerContainerSmall.visibility = View.VISIBLE
            NativeAdsManager.loadAndShowNativeAd(
                containerActivity,
                shimmerContainer = adLayout.shimmerContainerSmall,
                adId = getString(R.string.nativeViewPdf),
                layout = R.layout.native_small,
                nativeAdContainer = adLayout.nativeAdFrame,
                onAdLoadFailed = {}
            )
        }
    }


}
