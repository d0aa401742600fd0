/*
 * Lists the TXT, PDF and DOCX files stored in app-named folders under the public Downloads
 * directory, shows them newest first in a RecyclerView, and lets the user open, delete or rename
 * each one. onViewCreated scans the folders with getFilesFromFolders, switches between the list
 * and the empty view, and builds the adapter. Tapping an item opens it in a viewer that depends on
 * its extension; the options dialog hands off to the delete or rename dialogs. Both of those
 * rescan the folders and push the new list to the adapter. Each scan also refills
 * allFilesNameList, which the rename step checks for name clashes, so it always reflects the
 * latest scan.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.model.FileDescription
import com.example.transcribe_text.databinding.FragmentMyWorkBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.adapter.PdfFileAdapter
import com.example.transcribe_text.ui.component.dialog.DeleteDialog
import com.example.transcribe_text.ui.component.dialog.FileReNameDialog
import com.example.transcribe_text.ui.component.dialog.OptionsDialog
import com.example.transcribe_text.utils.allfileviewer.officereader.AppActivity
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.downloadFiles.renamePdfFile
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.gone
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.openActivityWithParameters
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.extenisons.visible
import java.io.File
import java.util.Locale

class MyWorkFragment : BaseFragment<FragmentMyWorkBinding>(FragmentMyWorkBinding::inflate) {
    /**
     * Set in onAttach by casting the host context, so the cast throws if the fragment is hosted by
     * any activity other than MainActivity.
     */
    private lateinit var mainActivityContext: MainActivity
    private var adapter: PdfFileAdapter? = null
    /**
     * File names from the most recent getFilesFromFolders call, taken across all three folders;
     * renameFile compares against it to refuse duplicates.
     */
    private val allFilesNameList = mutableListOf<String>()
    private var optionDialog: OptionsDialog? = null
    private var deleteDialog: DeleteDialog? = null
    private var fileRenameDialog: FileReNameDialog? = null

    // Arguments are only available after construction, so read them lazily
    private val showHeaderAndBottomNav by lazy {
        // A missing bundle or a missing key both give false, which leaves the header hidden and
        // the bottom navigation untouched.
        arguments?.getBoolean("showHeaderAndBottomNav", false) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivityContext = context as MainActivity
    }

    override fun onStart() {
        super.onStart()
        // Tied to viewLifecycleOwner so the dispatcher drops the callback when the view is
        // destroyed; it is enabled from the start, so it takes over the system back action.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Pops every destination above this fragment but keeps this one, then navigates to
                // the main screen.
                val take = navOptions { popUpTo(R.id.idMyWorkFragment) { inclusive = false } }
                navigateAfterAttached {
                    findNavController().navigate(R.id.idMainFragment, null, take)
                }

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header views start hidden; they are shown, and the activity's bottom navigation
        // hidden, only when the caller asked for it.
        if (showHeaderAndBottomNav) {
            binding?.apply {
                backPress.beVisible()
                textViewTitle.beVisible()
                lineView.beVisible()
            }
            mainActivityContext.hideBottomNav()
        }
        // If the fragment has no activity this is null, and string templating then builds folder
        // names that begin with "null".
        val appName = activity?.getString(R.string.app_name)
        val pdfFiles = getFilesFromFolders(appName)


        binding?.apply {
            if (pdfFiles.isEmpty()) {
                conNoFile.visible()
                recyclerView.gone()
            } else {
                conNoFile.gone()
                recyclerView.visible()
            }
        }



        binding?.let { initializeAdapter(it, pdfFiles, appName) }
        binding?.let { initializeClickListener(it) }
    }

    private fun initializeClickListener(bindings : FragmentMyWorkBinding){
        bindings.backPress.clickListener {
            val take = navOptions { popUpTo(R.id.idMyWorkFragment) { inclusive = false } }
            navigateAfterAttached {
                findNavController().navigate(R.id.idMainFragment, null, take)
            }

        }
    }

    private fun initializeAdapter(
        binding: FragmentMyWorkBinding,
        pdfFiles: MutableList<FileDescription>,
        appName: String?
    ) {
        // The first lambda handles a plain item tap. The second opens an OptionsDialog whose two
        // callbacks start the delete and rename flows for that item.
        adapter = PdfFileAdapter(pdfFiles, { item ->
            openFileInPreview(item)
        }, { item ->
            optionDialog = OptionsDialog(mainActivityContext, item.path, {
                deleteFile(binding, item, pdfFiles, appName)
            }, {
                renameFile(item, appName)
            })
            optionDialog?.show()
        })

        this.binding?.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun openFileInPreview(item: FileDescription) {
        // The extension is lowercased, so "PDF" and "pdf" both match; any other extension falls
        // through and nothing opens.
        when (item.fileExtension.lowercase(Locale.ROOT)) {
            "pdf" -> {
                val bundle = Bundle().apply {
                    putString("fileName", item.name)
                    putString("filePath", item.path)
                    putString("fileSize", item.size)
                }
                navigateAfterAttached {
                    findNavController().navigate(R.id.idPDFViewFragment, bundle)
                }
            }

            "docx" -> {
                val bundle = Bundle().apply {
                    putString("filePath", item.path)
                    putString("fileName", item.name)
                }
                navigateAfterAttached {
                    findNavController().navigate(R.id.allFileViewerFragment, bundle)
                }
            }

            "txt" -> {
                activity?.openActivityWithParameters(AppActivity::class.java) {
                    putString("filePath", item.path)
                    putString("FileName", item.name)
                }
            }
        }
    }

    private fun deleteFile(
        binding: FragmentMyWorkBinding,
        item: FileDescription,
        pdfFiles: MutableList<FileDescription>,
        appName: String?
    ) {
        // When a delete is confirmed, onItemDelete rescans the folders and hands the fresh list to
        // the adapter.
        deleteDialog = DeleteDialog(
            mainActivityContext,
            true,
            item,
            null,
            onItemDelete = {
                val list = getFilesFromFolders(appName)
                adapter?.updateData(list)

                if (pdfFiles.isEmpty()) {
                    binding.apply {
                        recyclerView.visibility = View.GONE
                        conNoFile.visibility = View.VISIBLE
                    }

                }
            })
        deleteDialog?.show()
    }

    private fun renameFile(item: FileDescription, appName: String?) {
        // If the typed name lacks the item's extension it is added: "notes" for a PDF becomes
        // "notes.pdf", while "notes.pdf" stays as typed. The clash check trims and lowercases both
        // sides, so "Notes.PDF " collides with an existing "notes.pdf", even one in another
        // folder.
        fileRenameDialog =
            FileReNameDialog(mainActivityContext, oldName = item.name, onDoneClickRename = {
                val extension = ".${item.fileExtension}"
                val newName = if (it.endsWith(extension)) it else "$it.${item.fileExtension}"
                allFilesNameList.forEach { name ->
                    if (name.trim().lowercase() == newName.trim().lowercase()) {
                        toast(getString(R.string.file_with_name_exists, it))
                        // Leaves only this callback, so no rename happens and the dialog is not
                        // dismissed.
                        return@FileReNameDialog
                    }
                }

                activity?.let { fragmentActivity ->
                    fragmentActivity.renamePdfFile(item.name, newName, item.folderName) {
                        // The dialog is closed only from renamePdfFile's completion callback. The
                        // rescan below runs as soon as renamePdfFile returns, not inside that
                        // callback.
                        fileRenameDialog?.dismiss()
                    }
                }
                val list = getFilesFromFolders(appName)
                adapter?.updateData(list)

            })
        fileRenameDialog?.show()
    }

    /**
     * Folder names join appName with a type suffix; an appName of "Scan" gives "ScanTXT",
     * "ScanPDF" and "ScanDOCX". Clearing and refilling allFilesNameList is a side effect of every
     * call.
     */
    private fun getFilesFromFolders(appName: String?): MutableList<FileDescription> {
        val folderPaths = listOf(
            "${appName}TXT",
            "${appName}PDF",
            "${appName}DOCX"
        )

        val files = mutableListOf<FileDescription>()
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // Cleared first so the duplicate check sees only the files found by this scan.
        allFilesNameList.clear()
        for (folderPath in folderPaths) {
            val folder = File(downloadsDir, folderPath)
            if (folder.exists() && folder.isDirectory) {
                // The suffix match ignores case. listFiles returns null if the folder cannot be
                // read, and the safe call below then skips it.
                val fileList =
                    folder.listFiles { _, name -> name.endsWith(".txt", true) || name.endsWith(".pdf", true) || name.endsWith(".docx", true) }
                fileList?.forEach { file ->
                    val formattedSize = formatFileSize(file.length())
                    val fileItem = FileDescription(
                        name = file.name,
                        path = file.absolutePath,
                        size = formattedSize,
                        fileExtension = file.extension,
                        folderName = folderPath,
                        lastModified = file.lastModified()
                    )
                    files.add(fileItem)
                    loge("File: ${file.name}, Path: ${file.absolutePath}, Size: $formattedSize")
                    allFilesNameList.add(file.name)
                }
            }
        }

        // Returns a new list sorted by modification time, newest first, as a mutable copy for the
        // adapter.
        return files.sortedByDescending { it.lastModified }.toMutableList()
    }

    private fun formatFileSize(sizeInBytes: Long): String {
        return when {
            // 1,572,864 bytes is at least 1024 × 1024, so it formats as "1.50 MB". String.format
            // uses the default locale, so the decimal separator may be a comma.
            sizeInBytes >= 1024 * 1024 -> String.format("%.2f MB", sizeInBytes.toFloat() / 1048576)
            // For example, 2048 bytes gives "2.00 KB", and anything under 1024 falls through to
            // whole bytes, such as "500 B".
            sizeInBytes >= 1024 -> String.format("%.2f KB", sizeInBytes.toFloat() / 1024)
            else -> "$sizeInBytes B"
        }
    }
}
