/*
 * Shows one onboarding page with an image and two description texts taken from the fragment's
 * arguments. newInstance writes the drawable id and both strings into the bundle, onCreate reads
 * them into nullable fields, and onCreateView inflates the layout, checks that every listed child
 * exists, then fills the image and the two descriptions. The remaining checked views keep whatever
 * the layout defines. The binding lives from onCreateView until onDestroyView.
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
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.OnboardingPage1Binding
import videoeditor.screenrecorder.videorecorder.recorder.editor.R

class OnboardingPageFragment : Fragment() {
    var description1: String? = null
    var description2: String? = null
    /**
     * Stays 0 when no arguments were set or the key is absent, matching NO_VALUE.
     */
    var imageRes: Int = 0
    var binding: OnboardingPage1Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, so the page shows null texts and image
        // resource 0.
        if (arguments != null) {
            with(requireArguments()) {
                // getString returns null for a missing key instead of throwing, so both
                // descriptions stay nullable.
                description1 = getString(KEY_DESCRIPTION_1)
                description2 = getString(KEY_DESCRIPTION_2)
                imageRes = getInt(KEY_IMAGE_RES)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding1, container, false)
        // Every view of the layout must be present, in this order
        requireChild(view, R.id.guideline5) as Guideline
        // Each check throws with the resource name of the first missing id, so a renamed or
        // removed view fails at inflation.
        requireChild(view, R.id.guideline9) as Guideline
        val imageView = requireChild(view, R.id.imageView) as ImageView
        requireChild(view, R.id.imageView4) as ImageView
        requireChild(view, R.id.imageView42) as ImageView
        requireChild(view, R.id.imageView5) as ImageView
        requireChild(view, R.id.imageView6) as ImageView
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val textViewDesc1 = requireChild(view, R.id.text_onboarding_description) as AppCompatTextView
        val textViewDesc2 = requireChild(view, R.id.text_onboarding_description2) as AppCompatTextView
        // The title and the plain text view are checked but never written, so their text comes
        // from the layout itself.
        requireChild(view, R.id.text_onboarding_title) as AppCompatTextView
        requireChild(view, R.id.textView) as TextView
        // The binding keeps only the root, the main image and the two description views.
        binding = OnboardingPage1Binding(root, imageView, textViewDesc1, textViewDesc2)
        // A null description clears the text view rather than failing.
        textViewDesc2.text = description2
        textViewDesc1.text = description1
        imageView.setImageResource(imageRes)
        return binding!!.root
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
        binding = null
    }

    companion object Factory {
        const val NO_VALUE = 0

        private const val KEY_DESCRIPTION_1 = "description1"
        private const val KEY_DESCRIPTION_2 = "description2"
        private const val KEY_IMAGE_RES = "imageRes"

        /**
         * The first string is stored as description1 and the second as description2, whatever the
         * caller means by them.
         */
        fun newInstance(@DrawableRes imageRes: Int, description1: String, description2: String) =
            OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DESCRIPTION_1, description1)
                    putString(KEY_DESCRIPTION_2, description2)
                    putInt(KEY_IMAGE_RES, imageRes)

                }
            }
    }
}
