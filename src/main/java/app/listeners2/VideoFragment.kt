/*
 * Lists the recordings kept in the app's videos folder and shows four tool toggles (screenshot,
 * brush, camera, floating) whose on/off state lives in preferences. onCreateView builds the
 * binding. onViewCreated then places a native ad, restores and colours the toggles, wires their
 * clicks and, if media read permission is granted, starts loadVideos. loadVideos reads the folder
 * on the IO dispatcher and swaps the result into the shared videos list on the main thread, and
 * onResume reloads it when AppHelpers.screenshotEnabled is set and repaints all four toggles from
 * preferences. VideoAdapter binds each VideoModel to a row and performs rename, delete and trimmer
 * launches, and its small function classes wrap those calls for dialog and ad callbacks.
 */
package app.listeners2

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView

import java.io.File

import app.databinding.FragmentVideoBinding
import app.dialogbinding.ProgressDialogBinding
import app.listeners.ClickRouter
import app.observers.PopupStatusObserver
import app.viewbinding.RenameDialogBinding
import app.utils.AppHelpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.HBRecorder
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.ClickDispatcher
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.IndexedClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.SharedClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.VideoTrimmerActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.models.VideoModel

class VideoFragment : androidx.fragment.app.Fragment() {

    /**
     * Assigned in onCreateView; every method here that touches views reads it, so none of them may
     * run before the view is created.
     */
    lateinit var binding: FragmentVideoBinding

    /**
     * The list shown on screen. loadVideos replaces its contents only on the main thread, so it
     * changes on that thread alone.
     */
    val videos = ArrayList<VideoModel>()

    /**
     * Created in onViewCreated; onDestroyView dismisses it, which relies on onViewCreated having
     * run first.
     */
    lateinit var progressDialog: Dialog

    /**
     * Holds the context only between onAttach and onDetach; it is null at any other time.
     */
    var attachedContext: Context? = null

    /**
     * The running folder read, kept so a new load or onDetach can cancel it.
     */
    var loadJob: Job? = null

    /**
     * Registered in onViewCreated against viewLifecycleOwner, so it stops receiving popup status
     * once the view is destroyed.
     */
    val popupStatusListener = PopupStatusObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e("qwqwqwqw", "onViewCreated: ")
        progressDialog = Dialog(requireContext())
        // An ad is placed only when the "purchase" preference is false and a network is available;
        // otherwise the ad container is hidden.
        if (!(AppHelpers.getPref(requireContext(), "purchase", false) as Boolean) && AppHelpers.isNetworkAvailable(
                requireContext()
            )
        ) {
            // startCount alternates between two cached ads: at 1 the primary ad is shown and the
            // count moves to 2, at 2 the backup is shown and it moves back to 1, and loadNativeAd
            // refills the cache after each use.
            if (AppHelpers.startCount == 1) {
                if (AppHelpers.nativeAd != null) {
                    val adView = layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                    AppHelpers.populateNativeAdView(AppHelpers.nativeAd!!, adView, "s")
                    binding.nativeAdView.removeAllViews()
                    binding.nativeAdView.addView(adView)
                    AppHelpers.startCount = 2
                    // Starts loading a replacement ad right after one is displayed.
                    AppHelpers.loadNativeAd(requireActivity())

                } else {
                    // With no cached ad, loading is started and the view is inflated and filled
                    // only when the callback runs.
                    AppHelpers.loadNativeAdWithCallback(requireActivity()) {
                        val adView = layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                        AppHelpers.populateNativeAdView(AppHelpers.nativeAd, adView, "s")
                        binding.nativeAdView.removeAllViews()
                        binding.nativeAdView.addView(adView)
                    }

                }
            } else {
                if (AppHelpers.nativeAdBackup != null) {
                    val adView = layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                    AppHelpers.populateNativeAdView(AppHelpers.nativeAdBackup!!, adView, "s")
                    binding.nativeAdView.removeAllViews()
                    binding.nativeAdView.addView(adView)
                    AppHelpers.startCount = 1
                    AppHelpers.loadNativeAd(requireActivity())


                } else {
                    // Same fallback for the backup ad: the view is built only inside the load
                    // callback.
                    AppHelpers.loadNativeAdWithCallback(requireActivity()) {
                        val adView = layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                        AppHelpers.populateNativeAdView(AppHelpers.nativeAdBackup, adView, "s")
                        binding.nativeAdView.removeAllViews()
                        binding.nativeAdView.addView(adView)
                    }

                }
            }
        } else {
            binding.nativeAdView.visibility = View.GONE
        }
        AppHelpers.onResultCallback = ResultCallback.INSTANCE


        // Tied to viewLifecycleOwner rather than the fragment, so the observer is removed with the
        // view and is not added twice when the view is recreated.
        HBRecorder.popupStatus.observe(viewLifecycleOwner, popupStatusListener)

        // Without overlay permission all four toggles start grey; the checks below then leave them
        // grey.
        if (!AppHelpers.canDrawOverlays(requireContext())) {
            setCardGrey(binding.screenshotCard)
            setIconGrey(binding.screenshotImg)
            setCardGrey(binding.brushCard)
            setIconGrey(binding.brushImg)
            setCardGrey(binding.cameraCard)
            setIconGrey(binding.cameraImg)
            setCardGrey(binding.floatingCard)
            setIconGrey(binding.floatingImg)
        }
        // Each saved toggle is switched back on only if overlay permission still holds; otherwise
        // its preference is reset to false, so a revoked permission cannot leave a toggle marked
        // on.
        if (AppHelpers.getPref(requireContext(), "screenshot", false) as Boolean) {
            if (AppHelpers.canDrawOverlays(requireContext())) {
                MainActivity.ServiceStarter.addScreenshot()
                setCardActive(binding.screenshotCard)
                setIconWhite(binding.screenshotImg)
            } else {
                AppHelpers.savePref(requireContext(), "screenshot", false)
            }
        }
        if (AppHelpers.getPref(requireContext(), "brush", false) as Boolean) {
            if (AppHelpers.canDrawOverlays(requireContext())) {
                MainActivity.ServiceStarter.addBrush()
                setCardActive(binding.brushCard)
                setIconWhite(binding.brushImg)
            } else {
                AppHelpers.savePref(requireContext(), "brush", false)
            }
        }


        // The camera toggle also needs the CAMERA permission; missing either permission resets its
        // preference to false.
        if (AppHelpers.getPref(requireContext(), "camera", false) as Boolean) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            ) {
                if (AppHelpers.canDrawOverlays(requireContext())) {
                    MainActivity.ServiceStarter.addCamera()
                    setCardActive(binding.cameraCard)
                    setIconWhite(binding.cameraImg)
                } else {
                    AppHelpers.savePref(requireContext(), "camera", false)
                }
            } else {
                AppHelpers.savePref(requireContext(), "camera", false)
            }
        }
        if (AppHelpers.getPref(requireContext(), "floating", false) as Boolean) {
            if (AppHelpers.canDrawOverlays(requireContext())) {
                MainActivity.ServiceStarter.addFloating()
                setCardActive(binding.floatingCard)
                setIconWhite(binding.floatingImg)
            } else {
                AppHelpers.savePref(requireContext(), "floating", false)
            }
        }

        // Each toggle's click goes to its own listener object, which is given this fragment.
        binding.screenshot.setOnClickListener(IndexedClickListener(3, this))


        // The progress dialog cannot be dismissed by the user, spans the full width and has a
        // transparent window, so only its layout is visible.
        progressDialog.setContentView(ProgressDialogBinding.inflate(layoutInflater).root)
        progressDialog.setCancelable(false)
        progressDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.brush.setOnClickListener(SharedClickListener(4, this))

        binding.camera.setOnClickListener(ClickRouter(this, 4))

        binding.floating.setOnClickListener(ClickDispatcher(5, this))


        // Set here and cleared in onDestroyView, so the global reference points to this fragment
        // only while its view exists.
        AppHelpers.adRewardCallback = AdRewardCallback(this)


        // Videos are only listed when the media read permission for this API level is granted
        val hasPermission = if (activity != null) {
            // API level 33 and above check READ_MEDIA_VIDEO, and older levels check
            // READ_EXTERNAL_STORAGE. When activity returns null nothing is loaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            false
        }

        if (hasPermission) {
            // The progress dialog is shown before loading starts. screenshotEnabled is cleared so
            // onResume does not start another load until the flag is set again.
            progressDialog.show()
            AppHelpers.screenshotEnabled = false
            loadVideos()
        }


    }

    /**
     * Reads the folder on the IO dispatcher into a list of its own, then replaces the shared list
     * on the main thread, so the list on screen never changes under the view. A new call cancels
     * the load still running; the job is kept so onDetach can cancel it.
     */
    fun loadVideos() {
        // Cancelling first means an older load cannot overwrite the list after a newer one has
        // started.
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // Results go into this local list, so the shared videos list is never modified off the
            // main thread.
            val found = ArrayList<VideoModel>()
            val files = AppHelpers.getVideosDir(requireActivity()).listFiles()
            // Sorted by last-modified time in ascending order, so the oldest recording comes
            // first.
            files?.sortWith(LastModifiedComparator())
            if (files != null) {
                for (file in files) {
                    try {
                        val metadata = AppHelpers.getVideoMetadata(requireContext(), file)
                        // A file whose metadata yields an empty duration is skipped, so only
                        // readable videos are listed.
                        if (metadata.duration != "") {
                            found.add(
                                VideoModel(
                                    file,
                                    if (metadata.width != "" && metadata.height != "") "${metadata.height}x${metadata.width}" else "",
                                    metadata.duration,
                                    AppHelpers.getFileSize(file)
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // A failure on one file is logged and that file skipped; the remaining
                        // files are still read.
                        e.printStackTrace()
                    }
                }
            }
            // Views and the adapter's data may only change on the main thread, so the swap and the
            // notify happen together here.
            withContext(Dispatchers.Main) {
                videos.clear()
                videos.addAll(found)
                binding.recyclerview.adapter?.notifyDataSetChanged()
                // With an empty folder both the "no recordings" text and the empty-state image are
                // shown; with one or more videos both are hidden.
                binding.noRecordings.visibility = if (videos.size == 0) View.VISIBLE else View.GONE
                binding.nodataimg.visibility = if (videos.size != 0) View.GONE else View.VISIBLE
            }
            showVideos()
        }.apply { start() }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun showVideos() {
        // Runs the ShowVideosBlock on the main dispatcher as the scope block; this suspend call
        // returns once that block completes.
        withContext(Dispatchers.Main, ShowVideosBlock(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * SRC_IN replaces the icon's colours with grey while keeping its alpha, so the icon's shape is
     * unchanged.
     */
    fun setIconGrey( image: ImageView){
        image.setColorFilter(ContextCompat.getColor(requireContext(), R.color.grey), android.graphics.PorterDuff.Mode.SRC_IN)

    }
    /**
     * The background is wrapped before tinting so that DrawableCompat.setTint also works below API
     * 21; the stroke is grey and the fill grey_light.
     */
    fun setCardGrey( image: MaterialCardView){
        image.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.grey))
        image.background = DrawableCompat.wrap(image.background)
        DrawableCompat.setTint(image.background, ContextCompat.getColor(requireContext(), R.color.grey_light))


    }
    /**
     * The white counterpart of setIconGrey, used on active toggles.
     */
    fun setIconWhite( image: ImageView){
        image.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)

    }
    /**
     * Active cards use primary for both stroke and fill, unlike grey cards, where the fill is
     * lighter than the stroke.
     */
    fun setCardActive( image: MaterialCardView){
        image.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.primary))
        image.background = DrawableCompat.wrap(image.background)
        DrawableCompat.setTint(image.background, ContextCompat.getColor(requireContext(), R.color.primary))


    }
    /**
     * Paints the brush toggle on or off; it only changes colours and does not touch the saved
     * preference.
     */
    fun updateBrushHighlight(active: Boolean) {

        if(active){
            setCardActive(binding.brushCard)
            setIconWhite(binding.brushImg)
        } else {
            setCardGrey(binding.brushCard)
            setIconGrey(binding.brushImg)
        }
    }

    /**
     * Camera counterpart of updateBrushHighlight, colours only.
     */
    fun updateCameraHighlight(active: Boolean) {
        if(active){
            setCardActive(binding.cameraCard)
            setIconWhite(binding.cameraImg)
        } else {
            setCardGrey(binding.cameraCard)
            setIconGrey(binding.cameraImg)
        }

    }

    /**
     * Floating counterpart of updateBrushHighlight, colours only.
     */
    fun updateFloatingHighlight(active: Boolean) {


        if(active){
            setCardActive(binding.floatingCard)
            setIconWhite(binding.floatingImg)
        } else {
            setCardGrey(binding.floatingCard)
            setIconGrey(binding.floatingImg)
        }
    }

    /**
     * Screenshot counterpart of updateBrushHighlight, colours only.
     */
    fun updateScreenshotHighlight(active: Boolean) {

        if(active){
            setCardActive(binding.screenshotCard)
            setIconWhite(binding.screenshotImg)
        } else {
            setCardGrey(binding.screenshotCard)
            setIconGrey(binding.screenshotImg)
        }

    }

    /**
     * The context stays in the field until onDetach clears it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates without attaching to container (the fragment manager adds the view itself) and
        // binds the result so binding and the returned root are the same view.
        binding = FragmentVideoBinding.bind(layoutInflater.inflate(R.layout.fragment_video, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog belongs to the destroyed view's window, so it is dismissed here.
        progressDialog.dismiss()
        AppHelpers.adRewardCallback = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the context and stops any folder read still running once the fragment leaves its
        // activity.
        attachedContext = null
        loadJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        Log.e("qwqwqwqwqw", "onResume: ${AppHelpers.screenshotEnabled}" )
        // The flag is reset before loading, so each set of the flag produces one reload.
        if (AppHelpers.screenshotEnabled) {
            AppHelpers.screenshotEnabled = false
            loadVideos()
        }
        // All four toggles are repainted from preferences on every resume, so changes made
        // elsewhere show when the user returns; nothing is painted without an activity.
        activity?.let {
        if (AppHelpers.getPref(
                it,
                "camera",
                false
            ) as Boolean
        ) {
            setCardActive(binding.cameraCard)
            setIconWhite(binding.cameraImg)
        } else {
            setCardGrey(binding.cameraCard)
            setIconGrey(binding.cameraImg)

        }

        if (AppHelpers.getPref(
                it,
                "brush",
                false
            ) as Boolean
        ) {
            setCardActive(binding.brushCard)
            setIconWhite(binding.brushImg)
        } else {
            setCardGrey(binding.brushCard)
            setIconGrey(binding.brushImg)

        }

            if (AppHelpers.getPref(
                    it,
                    "screenshot",
                    false
                ) as Boolean
            ) {
                setCardActive(binding.screenshotCard)
                setIconWhite(binding.screenshotImg)
            } else {
                setCardGrey(binding.screenshotCard)
                setIconGrey(binding.screenshotImg)

            }

            if (AppHelpers.getPref(
                    it,
                    "floating",
                    false
                ) as Boolean
            ) {
                setCardActive(binding.floatingCard)
                setIconWhite(binding.floatingImg)
            } else {
                setCardGrey(binding.floatingCard)
                setIconGrey(binding.floatingImg)

            }
        }
    }

    private class LastModifiedComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            // Compares the Long timestamps; for times 100 and 200 it returns a negative value, so
            // the file at 100 sorts first.
            return compareValues(o1.lastModified(), o2.lastModified())
        }
    }

    /**
     * Binds VideoModel rows and carries out row actions on the list it is given; changes to that
     * list are reported through its notify methods.
     */
    class VideoAdapter(
        activity: FragmentActivity,
        listRecycler: ArrayList<VideoModel>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @JvmField
        var context: Activity = activity
        @JvmField
        var videoList: ArrayList<VideoModel> = listRecycler

        override fun getItemCount(): Int = videoList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.video_item, parent, false)
            return VideoViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as VideoViewHolder
            // The guard skips binding when the position lies outside the list, leaving the row as
            // it was.
            if (position < videoList.size) {
                // Glide loads the thumbnail from the file path.
                Glide.with(context).load(videoList[position].file.path).into(holder.thumbnailImage)
                holder.nameText.text = videoList[position].file.name
                holder.resolutionText.text = videoList[position].resolution
                holder.durationText.text = videoList[position].duration
                holder.sizeText.text = videoList[position].size
                // Listeners are rebuilt on every bind and capture the position current at bind
                // time.
                holder.shareButton.setOnClickListener(FileOpenClickListener(position, this))
                // A new popup is built per bind, anchored to this row's more button.
                val popupMenu: PopupMenu = PopupMenu(context, holder.moreButton)
                popupMenu.menuInflater.inflate(R.menu.item_menu, popupMenu.menu)

                holder.moreButton.setOnClickListener(VideoPopupMenuClickListener(position, this, popupMenu))
                popupMenu.setOnMenuItemClickListener(FileMenuItemClickListener(position, this))


                holder.itemView.setOnClickListener(VideoTrimClickListener(position, this))

            }
        }

        /**
         * Runs as a suspend function, and every toast and list change is switched to the main
         * thread. When the file no longer exists nothing happens and the dialog stays open. The
         * typed name is trimmed and ".mp4" is appended, so "  clip 1 " becomes "clip 1.mp4" in the
         * same folder. A blank name, or one with a path separator, only shows a toast, and the name
         * of another video in the folder is refused.
         */
        suspend fun renameVideo(position: Int, renameBinding: RenameDialogBinding, dialog: Dialog) {
            val file = videoList[position].file
            if (file.exists()) {
                // Falls back to the videos folder when the file has no parent path.
                val parent = videoList[position].file.parent ?: AppHelpers.getVideosDir(context).absolutePath
                val oldFile = File(parent, file.name)
                val newName = renameBinding.nameInput.text.toString().trim()
                val newFile = File(parent + File.separator + newName + ".mp4")
                // Without this check "a/b" would make the new path point into another folder, and
                // an empty name would produce just ".mp4".
                if (newName.isBlank() || newName.contains(File.separatorChar)) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "File name not valid", Toast.LENGTH_SHORT).show()
                    }
                } else if ((newFile == oldFile || !newFile.exists()) && oldFile.renameTo(newFile)) {
                    // Both paths are scanned, so the media store adds the new file and drops the
                    // old entry.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(newFile.toString(), oldFile.toString()),
                        null,
                        MediaScanLogListener()
                    )
                    withContext(Dispatchers.Main) {
                        // Resolution, duration and size are copied over because a rename leaves
                        // the content unchanged, so no metadata is reread.
                        val resolution = videoList[position].resolution
                        val duration = videoList[position].duration
                        val size = videoList[position].size
                        videoList.removeAt(position)
                        videoList.add(position, VideoModel(newFile, resolution, duration, size))
                        // Only this row is redrawn, since the list size does not change.
                        notifyItemChanged(position)
                        Toast.makeText(context, "Renamed", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.error_renaming_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        /**
         * Removes the row even when the file is already missing; an exception, such as a position
         * outside the list, only shows an error toast.
         */
        fun deleteVideo(position: Int) {
            try {
                if (videoList[position].file.exists()) {
                    videoList[position].file.delete()
                    // Scanning the deleted path lets the media store drop its entry.
                    AppHelpers.scanMediaFile(context, videoList[position].file.path)
                }
                videoList.removeAt(position)
                // The whole list is redrawn, so positions captured by other rows' listeners are
                // rebound.
                notifyDataSetChanged()
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    context.getString(R.string.some_error_occurred_while_deleting),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Launches the trimmer for a result with request code 2, so the answer arrives in that
         * activity's onActivityResult.
         */
        fun openTrimmer(position: Int, duration: Long) {
            context.startActivityForResult(
                Intent(context, VideoTrimmerActivity::class.java)
                    .putExtra(
                        "EXTRA_PATH",
                        videoList[position].file.absolutePath
                    ).putExtra("duration", duration.toInt())
                , 2
            )
        }

        class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameText: TextView
            val resolutionText: TextView
            val durationText: TextView
            val sizeText: TextView
            val shareButton: ImageView
            val moreButton: ImageView
            val thumbnailImage: ImageView

            /**
             * Views are found once per holder, so binds do not repeat the findViewById lookups.
             */
            init {
                nameText = view.findViewById(R.id.name)
                resolutionText = view.findViewById(R.id.resolution)
                durationText = view.findViewById(R.id.duration)
                sizeText = view.findViewById(R.id.size)
                shareButton = view.findViewById(R.id.share);
                moreButton = view.findViewById(R.id.more);
                thumbnailImage = view.findViewById(R.id.thumbnail);
            }
        }

        /** Deletes the video at [position] once the delete dialog is confirmed. */
        class DeleteVideo(private val position: Int, private val adapter: VideoAdapter) : () -> Unit {
            /**
             * The position is fixed when the object is built, so it must still match the row when
             * the dialog is confirmed.
             */
            override fun invoke() = adapter.deleteVideo(position)
        }

        /** The delete dialog's cancel: nothing to do. */
        object EmptyCallbackNoArg : () -> Unit {
            override fun invoke() {}
        }

        /** Renames the video at [position] with the name typed in the rename dialog. */
        class RenameVideo(
            private val adapter: VideoAdapter,
            private val position: Int,
            private val binding: RenameDialogBinding,
            private val dialog: Dialog,
            private val continuation: kotlin.coroutines.Continuation<*>?
        ) : suspend (CoroutineScope) -> Unit {
            /**
             * Delegates to renameVideo with the stored binding and dialog; the scope passed in is
             * not used by the call.
             */
            override suspend fun invoke(scope: CoroutineScope) = adapter.renameVideo(position, binding, dialog)
        }

        /** Opens the trimmer once the interstitial has closed. */
        class OpenTrimmerOnAdClosed(private val adapter: VideoAdapter, private val position: Int, private val duration: Long) : (String) -> Unit {
            /**
             * Whatever reason string arrives, the trimmer opens for the stored position and
             * duration.
             */
            override fun invoke(reason: String) = adapter.openTrimmer(position, duration)
        }

        /** Opens the trimmer when the interstitial could not be shown. */
        class OpenTrimmerOnAdFailed(private val adapter: VideoAdapter, private val position: Int, private val duration: Long) : (String) -> Unit {
            /**
             * Behaves exactly like OpenTrimmerOnAdClosed, so the trimmer opens whether or not the
             * ad was shown.
             */
            override fun invoke(reason: String) = adapter.openTrimmer(position, duration)
        }


    }
}
