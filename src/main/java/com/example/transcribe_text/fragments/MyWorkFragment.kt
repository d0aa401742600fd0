/*
 * Lists the PDF files kept in a MyPDFs folder under the public Downloads directory and shows them
 * in a RecyclerView through PdfFileAdapter, switching to an empty-state view when there are none.
 * Tapping a file opens the PDF viewer, and the options menu leads to delete and rename dialogs
 * whose callbacks rescan the folder and push the new list into the adapter. A small native ad is
 * loaded only when the list is not empty. mainActivityContext is set in onAttach, so every use of
 * it in view setup depends on that having run first. Both system back and the on-screen back
 * button return to the main screen.
 */
package com.example.transcribe_text.fragments

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.adapter.PdfFileAdapter
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.data.PdfFile
import com.example.transcribe_text.databinding.FragmentMyWorkBinding
import com.example.transcribe_text.dialog.DeleteDialog
import com.example.transcribe_text.dialog.FileReNameDialog
import com.example.transcribe_text.dialog.OptionsDialog
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.gone
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.extenisons.visible
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.renamePdfFile
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.ArrayList

class MyWorkFragment : BaseFragment<FragmentMyWorkBinding>(FragmentMyWorkBinding::inflate) {

    /**
     * Assigned by casting the host in onAttach, so a host that is not MainActivity throws
     * ClassCastException there.
     */
    lateinit var mainActivityContext:MainActivity
    /**
     * Rebuilt on every onViewCreated; the delete and rename callbacks refresh it through
     * updateData rather than replacing it.
     */
    var adapter :PdfFileAdapter?=null
    private val remoteViewModel: RemoteViewModel by viewModel()

    var deleteDialog: DeleteDialog?=null

    var fileRenameDialog :FileReNameDialog?=null

    private var optionDialog: OptionsDialog? = null
    /**
     * The ad is requested only when all three checks pass: the nativeSaved remote flag, a network
     * connection, and no recorded purchase.
     */
    private fun checkIfAdAllowed() {
        val remoteConfig = remoteViewModel.getRemoteConfig(mainActivityContext)
        if (remoteConfig.nativeSaved.isShow()) {
            //load ads
            if (isInternetAvailable(mainActivityContext)) {
                if (!Preferences.prefsInstance.isPurchased()) {
                    showNative()
                }
            }
        }
    }
    /**
     * Uses binary units, for example 500 gives "500 B", 1536 gives 1536/1024 = "1.50 KB", and
     * 3145728 gives "3.00 MB"; String.format follows the default locale, so the decimal mark may
     * be a comma.
     */
    private fun formatFileSize(sizeInBytes: Long): String {
        return when {
            sizeInBytes >= 1024 * 1024 -> String.format("%.2f MB", sizeInBytes / (1024f * 1024f))
            sizeInBytes >= 1024 -> String.format("%.2f KB", sizeInBytes / 1024f)
            else -> "$sizeInBytes B"
        }
    }
    /**
     * Rescans the folder on every call and returns a new list, which is empty when the folder is
     * missing; subfolders are not searched.
     */
    fun getPDFFiles(): List<PdfFile> {
        val pdfFiles = ArrayList<PdfFile>()

        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MyPDFs")

        if (directory.exists() && directory.isDirectory) {
            // The suffix test is case-sensitive, so names ending in ".PDF" are left out; listFiles
            // can return null, which the safe call below turns into an empty result.
            val files = directory.listFiles { _, name -> name.endsWith(".pdf") }

            files?.forEach { file ->
                val fileName = file.name
                val filePath = file.absolutePath
                val fileSize = formatFileSize(file.length())
                pdfFiles.add(PdfFile(fileName,filePath,fileSize))
                loge("pdfFiles: ${file.name}")
                loge("pdfFiles: ${file.absolutePath}")
                loge("pdfFiles: ${file.absolutePath}")

            }
        }

        return pdfFiles
    }
    /**
     * Does nothing when the view binding is already gone; the shimmer container is made visible so
     * it shows while the ad loads.
     */
    private fun showNative() {
        binding?.let {
            it.adLayout.root.isVisible = true
            it.adLayout.shimmerContainerSmall.isVisible = true


            NativeAdsManager.loadAndShowNativeAd(
                mainActivityContext,
                it.adLayout.shimmerContainerSmall,
                getString(R.string.nativeSaved),
                R.layout.native_small,
                it.adLayout.nativeAdFrame,

            ) { }
        }

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivityContext = context as MainActivity
    }

    override fun onResume() {
        super.onResume()

    }
    override fun onStart() {
        super.onStart()
        // Enabled from the start and registered against viewLifecycleOwner, so it is removed when
        // the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // popUpTo with inclusive false clears entries above this fragment but keeps it,
                // then the main fragment is pushed.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.idMyWorkFragment, false)
                    .build()
                findNavController().navigate(R.id.idMainFragment, null, navOptions)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivityContext.hideBottomNav()

        getPDFFiles()
        var pdfFiles=getPDFFiles()

        // With no files the ad check is skipped entirely, so the ad layout is never shown for an
        // empty list.
        if (pdfFiles.isEmpty())
        {
            binding?.let {
            it.conNoFile.visible()
                it.recyclerView.gone()
            }
        }
        else
        {
            binding?.let {
                it.conNoFile.gone()
                it.recyclerView.visible()
                checkIfAdAllowed()
            }

        }
        // A file click passes name, path and size to the PDF viewer under the keys "fileName",
        // "filePath" and "fileSize".
        adapter = PdfFileAdapter(
            pdfFiles = pdfFiles,
            onFileClick = { file ->
                val bundle = Bundle().apply {
                    putString("fileName",file.name)
                    putString("filePath",file.path)
                    putString("fileSize",file.size.toString())
                }
                findNavController().navigate(R.id.idPDFViewFragment,bundle)
            },
            onOptionsClick = { file ->
                Log.e("TAGname", "onViewCreated: ${file.name} ")
                optionDialog = OptionsDialog(mainActivityContext, isFileLeft = true, title = file, null, onDelete = {
                    Log.e("TAGname", "del click: ${file.name} ")
                    deleteDialog = DeleteDialog(mainActivityContext, isFileLeft = true, title = file, onDismiss = null, {
                        // Rescans disk so the deleted file disappears from the list without
                        // rebuilding the adapter.
                        adapter?.updateData(getPDFFiles())
                        if (pdfFiles.isEmpty())
                        {
                            binding?.let {
                                it.adLayout.root.isVisible = false
                                it.recyclerView.isVisible = false
                                it.conNoFile.isVisible = true
                            }
                        }

                        })
                    deleteDialog?.show()
                }, onRename = {
                    fileRenameDialog = FileReNameDialog(mainActivityContext, file.name){ newName ->
                        Log.e("TAGRename", "onViewCreated:$newName  name old ${file.name}")
                        // For example "report" becomes "report.pdf" while "report.pdf" is kept as
                        // is; "scan.PDF" becomes "scan.PDF.pdf" because the check is
                        // case-sensitive.
                        val renamedFileName = if (newName.endsWith(".pdf")) newName else "$newName.pdf"
                        renamePdfFile(file.name, renamedFileName,mainActivityContext){
                            fileRenameDialog?.dismiss()

                        }
                        // The list is rescanned right after renamePdfFile is called, while the
                        // dialog is dismissed only from that function's callback.
                        adapter?.updateData(getPDFFiles())

                    }
                    fileRenameDialog?.show()

                },

                    )


                optionDialog?.show()
            }

        )

        binding?.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Repeats the system back behaviour for the toolbar button so both paths end on the
            // main fragment.
            backPress.clickListener {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.idMyWorkFragment, false)
                    .build()
                findNavController().navigate(R.id.idMainFragment, null, navOptions)
            }
        }

    }

}
