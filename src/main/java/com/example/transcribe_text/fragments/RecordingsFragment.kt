/*
 * Lists the mp3 files kept in a "Transcribe Audios" folder under the public Downloads directory
 * and shows them in a RecyclerView, or shows an empty-state view when there are none. Tapping a
 * file opens the audio information screen with that file's path. The more button opens an options
 * dialog, which leads to a delete dialog or a rename dialog. After either action the folder is
 * read from disk again and the new list is pushed into the adapter. The host activity is stored in
 * onAttach and used as the context for every dialog, so it must be set before onViewCreated runs.
 */
package com.example.transcribe_text.fragments

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.adapter.AudioFileAdapter
import com.example.transcribe_text.data.AudioFile
import com.example.transcribe_text.databinding.FragmentRecordingsBinding
import com.example.transcribe_text.dialog.DeleteDialog
import com.example.transcribe_text.dialog.FileReNameDialog
import com.example.transcribe_text.dialog.OptionsDialog
import com.example.transcribe_text.extenisons.gone
import com.example.transcribe_text.extenisons.visible
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.renameAudioFile
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class RecordingsFragment :
    BaseFragment<FragmentRecordingsBinding>(FragmentRecordingsBinding::inflate) {

    /**
     * Set by casting the attaching context, so attaching this fragment to any host other than
     * MainActivity throws ClassCastException at attach time.
     */
    lateinit var containerActivity: MainActivity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        containerActivity = context as MainActivity
    }




    private val remoteViewModel : RemoteViewModel by viewModel()
    var adapter: AudioFileAdapter? = null
    var deleteDialog: DeleteDialog? = null
    var fileRenameDialog: FileReNameDialog? = null


    /**
     * Uses binary thresholds, so 500 gives "500 B", 2048 gives "2.00 KB" and 1_572_864 gives "1.50
     * MB". String.format uses the default locale, so the decimal separator can be a comma.
     */
    private fun formatFileSize(sizeInBytes: Long): String {
        return when {
            sizeInBytes >= 1_048_576 -> String.format("%.2f MB", sizeInBytes.toFloat() / 1_048_576)
            sizeInBytes >= 1024 -> String.format("%.2f KB", sizeInBytes.toFloat() / 1024)
            else -> "$sizeInBytes B"
        }
    }


    /**
     * Nothing is cached: each call lists the folder again, so callers see deletes and renames as
     * soon as they call it. The result is empty when the folder is missing, when listing fails or
     * when no file matches.
     */
    fun retrieveAudioFiles(): List<AudioFile> {
        val downloadDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val audioRecordingsDir = File(downloadDir, "Transcribe Audios")

        if (!audioRecordingsDir.exists()) {
            Log.e("TAGAud", "Directory not found: ${audioRecordingsDir.absolutePath}")
            return emptyList()
        }

        // Keeps only regular files whose extension is mp3 in any case, so "a.MP3" is kept and
        // "a.mp3.tmp" is not. listFiles returns null if the path is not a readable directory.
        val audioFiles = audioRecordingsDir.listFiles { file ->
            file.isFile && file.extension.equals("mp3", ignoreCase = true)
        }

        // Covers both a null array and an empty one, so both end in the empty list below.
        if (!audioFiles.isNullOrEmpty()) {
            return audioFiles.map {
                val size = formatFileSize(it.length())
                Log.e("TAGAud", "Audio file found: ${it.absolutePath}")
                // The size is stored as a formatted string taken at read time, so it only changes
                // when the folder is read again.
                AudioFile(it.name, it.absolutePath, size)
            }
        }
        Log.e("TAGAud", "No audio files found in directory: ${audioRecordingsDir.absolutePath}")
        return emptyList()
    }




    private var optionDialog: OptionsDialog? = null






    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerActivity.showSelectedRecording()


        retrieveAudioFiles()

        // This list decides whether the empty-state view or the list is shown and becomes the
        // adapter's first data.
        val mainAudioFile =retrieveAudioFiles()
        binding?.apply {
            Log.e("TAGAud", "size "+mainAudioFile.size )
            if (mainAudioFile.isEmpty()) {
            conNoFile.visible()
            recyclerView.gone()
        } else {
            conNoFile.gone()
            recyclerView.visible()
        }

            // The adapter gets a mutable copy of the list. An item click passes the absolute path
            // under the key "audioPath" to the information destination.
            adapter = AudioFileAdapter(
            mainAudioFile.toMutableList(),
            onItemClick = { audioFile ->
                val bundle = Bundle().apply { putString("audioPath", audioFile.path.toString()) }


                findNavController().navigate(R.id.idAudioInformationFragment, bundle)
            },
            onMoreClick = { audioFile ->
                Log.e("TAGname", "onViewCreated: "+audioFile.name+" " )
                optionDialog = OptionsDialog(
                    containerActivity, false, null, audioFile,
                    clickDelete = {
                        Log.e("TAGname", "del click: "+audioFile.name+" " )
                        deleteDialog = DeleteDialog(containerActivity, false, null, audioFile,
                            clickFullPremium = {

                                val updatedFiles = retrieveAudioFiles()
                                adapter?.updateData(updatedFiles)


                                if (updatedFiles.isEmpty()) {
                                    // Runs only when the delete leaves no files: it hides the ad
                                    // layout and the list and shows the empty state. Nothing here
                                    // shows the list again.
                                    binding?.adLayout?.root?.visibility = View.GONE
                                    binding?.recyclerView?.visibility = View.GONE
                                    binding?.conNoFile?.visibility = View.VISIBLE
                                }
                            })
                        deleteDialog?.show()
                    },
                    clickReName = {
                        fileRenameDialog = FileReNameDialog(containerActivity, audioFile.name, onClick = {
                            Log.e("TAGRename", "onViewCreated:$it  name old "+audioFile.name)
                            var newName = it
                            // Append .mp3 if not already present
                            if (!newName.endsWith(".mp3")) {
                                // The check is case-sensitive, so "song" becomes "song.mp3" but
                                // "song.MP3" becomes "song.MP3.mp3".
                                newName += ".mp3"
                            }


                            renameAudioFile(
                                oldFileName = audioFile.name,
                                newFileName = newName,
                                context = containerActivity,
                                onComplete = {
                                  fileRenameDialog?.dismiss()
                                }
                            )


                            adapter?.updateData(retrieveAudioFiles())
                        })

                        fileRenameDialog?.show()

                    }
                )
                optionDialog?.show()
            })

        // The adapter and a vertical LinearLayoutManager are attached only after the adapter and
        // all its callbacks exist.
        binding?.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
            }
    }


    /**
     * The back handler is registered once per fragment instance. It navigates to the main fragment
     * destination instead of returning to whatever screen came before.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backPress {
            findNavController().navigate(R.id.idMainFragment)
        }
    }

    }
