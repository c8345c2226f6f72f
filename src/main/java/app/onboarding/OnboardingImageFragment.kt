/*
 * Shows one onboarding page made of an image and a title, both passed in through the fragment's
 * argument bundle. newInstance packs the drawable id and title into the arguments, onCreate copies
 * them into fields, and onCreateView inflates the layout, checks its two required children, builds
 * the binding and fills the views. The binding is held only between onCreateView and
 * onDestroyView.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import videoeditor.screenrecorder.videorecorder.recorder.editor.databinding.FragmentOnboarding4Binding
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

class OnboardingImageFragment : Fragment() {
    /**
     * Only onCreate sets this, and only when arguments exist, so a fragment made without
     * newInstance fails when onCreateView reads it.
     */
    lateinit var title: String
    var imageRes: Int = NO_VALUE
    var binding: FragmentOnboarding4Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null){
            with(requireArguments()){
                // The `!!` throws if the bundle has no string under the title key, so a title is
                // required.
                title = getString(KEY_TITLE)!!
                // getInt gives 0 for a missing key, which equals NO_VALUE.
                imageRes = getInt(KEY_IMAGE_RES)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding4, container, false)
        // requireChild throws with the resource name if the layout lacks this id, so a layout
        // change fails here at inflation.
        val imageView = requireChild(view, R.id.image_onboarding) as ImageView
        val titleView = requireChild(view, R.id.text_onboarding_title) as AppCompatTextView
        // The binding is assembled by hand from the checked views rather than through an inflate
        // helper.
        val newBinding = FragmentOnboarding4Binding(view as ConstraintLayout, imageView, titleView)
        binding = newBinding
        val titleText: TextView = newBinding.textOnboardingTitle
        titleText.text = title
        imageView.setImageResource(imageRes)
        return binding!!.root as ConstraintLayout
    }

    // Looks up a required child of the inflated layout; a missing one is reported by its resource name
    private fun requireChild(root: View, id: Int): View {
        val child: View? = ViewBindings.findChildViewById<View>(root, id)
        return child ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding destroyed views while it sits in
        // the back stack or pager.
        binding = null;
    }

    companion object Factory {
        /**
         * Default for imageRes when no drawable id was supplied.
         */
        const val NO_VALUE = 0

        private const val KEY_TITLE = "title"
        private const val KEY_IMAGE_RES = "imageRes"

        /**
         * The only way the arguments get set; both values survive recreation because they live in
         * the bundle.
         */
        fun newInstance(
            @DrawableRes imageRes: Int,
            title: String
        ) = OnboardingImageFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putInt(KEY_IMAGE_RES, imageRes)
            }
        }
    }


}
