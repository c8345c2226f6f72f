/*
 * Lists the files in the app's photos directory in a RecyclerView, as an activity built on
 * BaseActivity. onCreate shows an interstitial and a progress dialog that cannot be cancelled. It
 * then starts a coroutine on the IO dispatcher that reads and sorts the directory into
 * screenshotFiles. On the main thread it switches between the empty-state and list views, may show
 * a native ad, attaches PhotoAdapter and dismisses the dialog. PhotoAdapter binds each file to a
 * row with a thumbnail, name, size and a popup menu, and passes the row position and the adapter
 * to the listener classes.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.FragmentPhotoBinding
import app.listeners.ToggleClickListener
import app.listeners2.MediaItemClickListener
import callbacks.NativeAdBackupCallback
import callbacks.NativeAdLoadCallback
import app.listeners2.PhotoMenuItemClickListener
import app.listeners2.PhotoPopupMenuClickListener
import base.BaseActivity
import app.utils.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialogbinding.ProgressDialogBinding
import java.io.File
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

class PhotoFragment : BaseActivity() {
    companion object {
        /**
         * Kept in the companion, so every instance shares one slot: onCreate cancels a job that is
         * still active before starting a new one, and onDestroy cancels it and clears the slot.
         */
        var backgroundJob: Job? = null
    }

    lateinit var binding: FragmentPhotoBinding
    var instance: PhotoFragment? = null
    /**
     * The background job fills this list, and PhotoAdapter receives the same list object, so the
     * adapter reads exactly what the job added.
     */
    val screenshotFiles = ArrayList<File>()
    /**
     * Assigned in onCreate before the job starts, because both the job's last main-thread block
     * and onDestroy call dismiss on it.
     */
    lateinit var progressdialog: Dialog

    @SuppressLint("MissingInflatedId", "InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppHelpers.showInterstitialAd(this,{
        },{

        })
        val dialogView = layoutInflater.inflate(R.layout.fragment_photo, null)
        binding = FragmentPhotoBinding.bind(dialogView)
        setContentView(dialogView)
        instance = PhotoFragment()
        // The pref defaults to true, so the analytics event is logged on the first opening only;
        // saving false afterwards stops later openings from logging it again.
        if (AppHelpers.getPref(this, "PhotoFragment", true) as Boolean) {
            val bundle = bundleOf("PhotoFragment" to "PhotoFragment")
            AppHelpers.getAnalytics().logEvent("PhotoFragment", bundle)
            AppHelpers.savePref(this, "PhotoFragment", false)
        }

        binding.backbtn.setOnClickListener(ToggleClickListener(this, 2))
        progressdialog = Dialog(this)
        val view = ProgressDialogBinding.inflate(layoutInflater)
        progressdialog.setContentView(view.root)
        // The user cannot dismiss the dialog; it stays up until the job's final main-thread block
        // or onDestroy dismisses it.
        progressdialog.setCancelable(false)
        progressdialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        progressdialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressdialog.show()
        if (backgroundJob?.isActive == true) {
            backgroundJob?.cancel()
        }
        backgroundJob = CoroutineScope(Dispatchers.IO).launch {
            val videoDirectory: File = AppHelpers.getPhotosDir(this@PhotoFragment)
            // listFiles returns null when the directory is missing or cannot be read; that case
            // becomes an empty list below and shows the empty state.
            val files = videoDirectory.listFiles()

            if (files != null && files.size > 1) {
                // Sorts in ascending modification time, oldest first: files modified at 300, 100
                // and 200 end up ordered 100, 200, 300.
                files.sortBy { it.lastModified() }
            }

            val videoFiles = files?.toList() ?: emptyList()
            // addAll appends to the list, so the result is whatever the list already held plus
            // this directory listing.
            screenshotFiles.addAll(videoFiles)
            withContext(Dispatchers.Main) {

                // An empty list shows the not-found wrapper and hides the card; any files show the
                // card instead.
                if(screenshotFiles.size==0){
                    binding.nofoundwrapper.visibility = View.VISIBLE
                    binding.cardMain.visibility = View.GONE
                }else{
                    binding.nofoundwrapper.visibility = View.GONE
                    binding.cardMain.visibility = View.VISIBLE
                }
                if(screenshotFiles.size>0){
                    // The ad block runs only when this string equals "true"; otherwise the ad
                    // container is left as it is.
                    if (App.rewardedAdUnitId == "true") {
                        // Ads need both no "purchase" pref and a working network; if either fails,
                        // the native ad container is hidden.
                        if (!(AppHelpers.getPref(
                                this@PhotoFragment,
                                "purchase",
                                false
                            ) as Boolean) && AppHelpers.isNetworkAvailable(this@PhotoFragment)
                        ) {
                            // Alternates between the two preloaded native ads
                            if (AppHelpers.startCount == 1) {
                                // With startCount 1 the primary ad is shown, then startCount
                                // becomes 2 so the next visit takes the backup slot, and
                                // loadNativeAd is called to refill.
                                if (AppHelpers.nativeAd != null) {
                                    val customAdView =
                                        layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                                    AppHelpers.populateNativeAdView(
                                        AppHelpers.nativeAd!!,
                                        customAdView,
                                        "s"
                                    )
                                    binding.nativeAdView.removeAllViews()
                                    binding.nativeAdView.addView(customAdView)
                                    AppHelpers.startCount = 2
                                    AppHelpers.loadNativeAd(this@PhotoFragment)

                                } else {
                                    // No ad is ready, so nothing is shown yet; the request gets a
                                    // callback built with this activity.
                                    AppHelpers.loadNativeAdWithCallback(
                                        this@PhotoFragment,
                                        NativeAdLoadCallback(this@PhotoFragment)
                                    )
                                }
                            } else {
                                // Mirrors the primary branch: it shows the backup ad, sets
                                // startCount back to 1 and loads again.
                                if (AppHelpers.nativeAdBackup != null) {
                                    val customAdView =
                                        layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                                    AppHelpers.populateNativeAdView(
                                        AppHelpers.nativeAdBackup!!,
                                        customAdView,
                                        "s"
                                    )
                                    binding.nativeAdView.removeAllViews()
                                    binding.nativeAdView.addView(customAdView)
                                    AppHelpers.startCount = 1
                                    AppHelpers.loadNativeAd(this@PhotoFragment)

                                } else {
                                    AppHelpers.loadNativeAdWithCallback(
                                        this@PhotoFragment,
                                        NativeAdBackupCallback(this@PhotoFragment)
                                    )
                                }
                            }
                        } else {
                            binding.nativeAdView.visibility = View.GONE
                        }

                    }
                }
            }
            // This block runs after the first one, so the adapter is attached and the dialog
            // dismissed whether or not any files were found.
            withContext(Dispatchers.Main) {
                binding.recyclerview.adapter = PhotoAdapter(this@PhotoFragment, screenshotFiles)
                progressdialog.dismiss()
            }
        }

    }

    /**
     * Cancelling the shared job here stops it from touching binding and the dialog after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        instance = null
        backgroundJob?.cancel()
        backgroundJob = null
        progressdialog.dismiss()
    }

    class PhotoAdapter(activity: PhotoFragment, recyclist: ArrayList<File>) :
        RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
        @JvmField
        var activity: Activity = activity
        @JvmField
        var files: ArrayList<File> = recyclist

        override fun getItemCount(): Int {
            return files.size
        }

        @SuppressLint("RestrictedApi", "SetTextI18n")
        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            // Uri.fromFile gives a file URI for the row's file, which Glide decodes into the
            // thumbnail.
            val uri = Uri.fromFile(files[position])
            Glide.with(activity).load(uri).into(holder.itemImage)
            // A new PopupMenu is built on every bind, anchored to this row's more button, so each
            // row's menu is tied to its current position.
            val ic_more = PopupMenu(activity, holder.moreButton)
            holder.nameText.text = files[position].name
            holder.sizeText.text = AppHelpers.getFileSize(files[position])
            ic_more.menuInflater.inflate(R.menu.item_menu_photo, ic_more.menu)
            // The position is captured at bind time; the popup and menu-item listeners both act on
            // that index in files.
            holder.moreButton.setOnClickListener(PhotoPopupMenuClickListener(position, this, ic_more))
            ic_more.setOnMenuItemClickListener(
                PhotoMenuItemClickListener(
                    position,
                    this
                )
            )
            holder.itemView.setOnClickListener(MediaItemClickListener(this, position, 0))


        }

        /**
         * Inflating with attachToRoot false applies the parent's layout params but leaves adding
         * the view to RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val itemLayoutView = LayoutInflater.from(parent.context)
                .inflate(R.layout.imgitem, parent, false)
            return PhotoViewHolder(itemLayoutView)
        }

        /**
         * Looks up the four child views once per holder, so each bind reuses them without calling
         * findViewById again.
         */
        class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var itemImage: ImageView = itemView.findViewById(R.id.itemimage)
            var nameText: TextView = itemView.findViewById(R.id.name)
            var sizeText: TextView = itemView.findViewById(R.id.size)
            var moreButton: ImageView = itemView.findViewById(R.id.more)
        }
    }
}
