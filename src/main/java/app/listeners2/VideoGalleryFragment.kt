/*
 * Lists the files in the app's videos directory and lets the user open one of them, or a video
 * chosen in the system picker, through MediaItemClickListener. An IO coroutine reads the files and
 * their metadata, then switches to the main thread to refill the videos list that the adapter
 * shares and to refresh it. openPicked resolves the picker result to a file path, appends it to
 * the list when it is not already there, and handles it like a tapped row with the same adapter
 * and mode.
 */
package app.listeners2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppHelpers
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.MainClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.models.VideoModel
import java.io.File

/**
 * Picks the video for the trimmer (pref "audioextractor" = "trimmer", mode 1) or the compressor
 * ("compression", mode 3): the recordings are listed, and any other video comes from the gallery.
 */
class VideoGalleryFragment : Fragment() {
    lateinit var resultLauncher: ActivityResultLauncher<String>
    lateinit var secondResultLauncher: ActivityResultLauncher<Intent>
    private val videos = ArrayList<VideoModel>()
    private lateinit var adapter: VideoAdapter
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered in onCreate, before the fragment starts, or
        // registerForActivityResult throws IllegalStateException. A refused permission opens
        // nothing.
        resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) secondResultLauncher.launch(Intent(Intent.ACTION_PICK).setType("video/*"))
        }
        // A cancelled pick has no data Uri and is ignored, but overlayRequested is cleared either
        // way.
        secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            AppHelpers.overlayRequested = false
            result.data?.data?.let { openPicked(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing pref reads as trimmer, so any stored value other than compression gives mode
        // 1.
        val mode = if (AppHelpers.getPref(requireContext(), "audioextractor", "trimmer") == "compression") 3 else 1
        adapter = VideoAdapter(videos, requireActivity(), mode)
        list = view.findViewById(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<View>(R.id.pickVideo).setOnClickListener(MainClickListener(3, this))
        val empty = view.findViewById<TextView>(R.id.noRecordings)
        // The job is kept in the companion's loadJob so that onDestroyView can cancel it.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // Files are sorted oldest first. listFiles returns null for a missing or unreadable
            // directory, which becomes an empty list.
            val files = AppHelpers.getVideosDir(requireContext()).listFiles()?.sortedBy { it.lastModified() } ?: emptyList()
            // Metadata is read here, off the main thread. An unreadable file gets an empty
            // duration instead of failing the whole load.
            val found = files.map { VideoModel(it, "", AppHelpers.getVideoMetadata(requireContext(), it).duration, AppHelpers.getFileSize(it)) }
            withContext(Dispatchers.Main) {
                videos.clear()
                videos.addAll(found)
                adapter.notifyDataSetChanged()
                // The no-recordings text shows exactly when the directory yielded no files.
                empty.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /** A video from the gallery is opened as if it had been tapped in the list. */
    private fun openPicked(uri: Uri) {
        // The MediaStore DATA column supplies the path. With no row or a null value the Uri's own
        // path is used, and with neither the pick is dropped.
        val path = requireContext().contentResolver.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.path ?: return
        val file = File(path)
        // File equality compares paths, so a video that is already listed keeps its row instead of
        // being added twice.
        var index = videos.indexOfFirst { it.file == file }
        if (index < 0) {
            videos.add(VideoModel(file, "", "", AppHelpers.getFileSize(file)))
            index = videos.size - 1
            adapter.notifyItemInserted(index)
        }
        // The RecyclerView is passed as the clicked view; the listener gets the same adapter,
        // index and mode that a tapped row would.
        MediaItemClickListener(adapter, index, adapter.mode).onClick(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancellation is cooperative: work already running on IO finishes, and withContext then
        // refuses to run the main-thread block.
        loadJob?.cancel()
    }

    class VideoAdapter(@JvmField val videos: ArrayList<VideoModel>, @JvmField val activity: Activity, @JvmField val mode: Int) :
        RecyclerView.Adapter<VideoAdapter.ViewHolder>() {

        override fun getItemCount() = videos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_item, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val video = videos[position]
            Glide.with(activity).load(video.file.path).into(holder.thumbnail)
            holder.name.text = video.file.name
            holder.duration.text = video.duration
            holder.size.text = video.size
            holder.share.visibility = View.GONE
            holder.more.visibility = View.GONE
            // Each bind attaches a new listener that holds the position as it was at bind time.
            holder.itemView.setOnClickListener(MediaItemClickListener(this, position, mode))
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.name)
            val duration: TextView = view.findViewById(R.id.duration)
            val size: TextView = view.findViewById(R.id.size)
            val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
            val share: View = view.findViewById(R.id.share)
            val more: View = view.findViewById(R.id.more)
        }
    }

    companion object {
        @JvmField var loadJob: Job? = null
        @JvmField var lastLoadTime = 0L
    }
}
