/*
 * Shows a subscription paywall: it builds its view binding by hand from the inflated layout,
 * auto-slides an onboarding pager, pulses the buy button and lets the user pick a monthly or
 * weekly plan card. The plan card and the offer switch together decide which subscription id is
 * bought; startPurchase re-derives that id, queries its SKU details and launches the billing flow
 * on the BillingClient created in onCreate. The price and trial fields start empty and are only
 * read in this class, by the text builders and by showPrices, which also closes the loading
 * dialog. Closing goes through a one-time premium dialog on first launch and then
 * finishOrOpenOnboarding, and back presses are ignored.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import camera.core.CommonHelpers
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityBinding
import app.listeners.InAppOptionBillingSetupListener
import app.listeners.DialogButtonListener
import app.listeners.InAppOptionCheckedListener
import app.listeners.OnClickDispatcher
import app.onboarding.OnboardingSimplePagerAdapter
import app.purchases.PurchaseListener
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.App
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.DialogDismissListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder.MiscClickListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.utils.GradientTextView

/**
 * One onClick serves every clickable view; it picks a branch by comparing the clicked view's
 * identity with the binding's views.
 */
class Inappoptionactivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any helper runs; slideRunnable, the pulse animation and all
     * click branches read it, so none of them may run earlier.
     */
    lateinit var binding: ActivityBinding

    /**
     * Milliseconds used both for the first post in startAutoSlide and for every repost, so pages
     * change every 1.5 s.
     */
    val slideDelay = 1500L
    var autoSlideHandler: Handler? = null
    /**
     * Direction flag for the ping-pong slide: false moves forward, true moves back toward page 0.
     */
    var slideReversed = false
    /**
     * Shown only when the network was available at creation; showPrices dismisses it.
     */
    var loadingDialog: ProgressDialog? = null
    /**
     * Read from the "inapp_type" extra; finishOrOpenOnboarding opens onboarding for null, just
     * finishes for "main" and does nothing for any other value.
     */
    var inappType: String?=null

    @JvmField
    var selectedProductId: String = ""

    var pulseAnimator: AnimatorSet? = null

    var billingClient: BillingClient? = null

    /**
     * "3" selects the 3-day wording in setTrialText; any other value, empty included, selects the
     * 7-day wording.
     */
    @JvmField
    var monthlyTrialDays = ""
    @JvmField
    var weeklyTrialDays = ""
    var disclaimer = ""
    var monthlyRate = ""
    var monthlyPeriod = ""
    @JvmField
    var monthlyPrice=""
    var weeklyOfferDays=""
    var monthlyOfferDays=""
    var weeklyDisclaimer=""
    var weeklyRate=""
    var monthlyPriceText=""
    var monthlyPriceSuffix=""
    @JvmField
    var weeklyPrice=""
    var offerPeriodLabel=""
    var weeklyOfferPeriodLabel=""

    /**
     * Walks the pager back and forth. Example with 3 pages: 0,1,2,2,1,0,0,1…, because each end
     * page is kept for one extra delay while the direction flips.
     */
    val slideRunnable = object : Runnable {
        override fun run() {
            try {
                val current = binding.viewPager?.currentItem
                val total = binding.viewPager?.adapter?.itemCount
                val next: Int ?

                if (!slideReversed) {
                    // The !! unwraps throw when the pager has no adapter; the catch below then
                    // swallows it and the runnable is not reposted, so sliding stops.
                    if (current!! < total!!-1) {
                        next = current + 1
                    } else {
                        next = total - 1
                        slideReversed = true
                    }
                } else {
                    if (current!! <= 0) {
                        next = 0
                        slideReversed = false
                    } else {
                        next = current - 1
                    }
                }

                binding.viewPager?.setCurrentItem(next, true)  // Smooth slide
                // Reposting itself keeps the loop alive until onDestroy removes the callback.
                autoSlideHandler?.postDelayed(this, slideDelay)

            } catch (e: Exception) {
            }
        }
    }



    /**
     * Order matters: binding is set before setupSwipeScreens and startAutoSlide read the pager,
     * and the billing client exists before the setup listener can report back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_inappoptionactivity, null, false)

        // Looks up a required child of the layout and fails with its resource name when it is missing
        fun findRequiredView(id: Int): View = ViewBindings.findChildViewById<android.view.View>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Lookups whose result is discarded still make creation fail with the missing view's
        // resource name instead of failing later.
        findRequiredView(R.id.SCROLLER_ID) as ScrollView
        val btnTv = findRequiredView(R.id.btn_tv) as TextView
        findRequiredView(R.id.buy_now) as ConstraintLayout
        findRequiredView(R.id.guideline2) as Guideline
        findRequiredView(R.id.guideline3) as Guideline
        findRequiredView(R.id.guideline4) as Guideline
        findRequiredView(R.id.guideline6) as Guideline
        findRequiredView(R.id.guideline7) as Guideline
        findRequiredView(R.id.guideline8) as Guideline
        val imageView = findRequiredView(R.id.imageView) as ImageView
        findRequiredView(R.id.limitedd) as TextView
        findRequiredView(R.id.limitedd2) as TextView
        findRequiredView(R.id.line) as TextView
        findRequiredView(R.id.linearLayout) as LinearLayout
        val monthlycard = findRequiredView(R.id.monthlycard) as MaterialCardView
        val nextBtn = findRequiredView(R.id.next_btn) as MaterialCardView
        val pageIndicator = findRequiredView(R.id.pageIndicator) as TabLayout
        val privacyPolicy = findRequiredView(R.id.privacyPolicy) as TextView
        val radio0 = findRequiredView(R.id.radio0) as AppCompatRadioButton
        val radio01 = findRequiredView(R.id.radio01) as AppCompatRadioButton
        val switchButton = findRequiredView(R.id.switchButton) as SwitchCompat
        val termCondition = findRequiredView(R.id.termCondition) as TextView
        findRequiredView(R.id.textView2) as ImageView
        findRequiredView(R.id.textView3) as TextView
        findRequiredView(R.id.textView31) as TextView
        val textView4 = findRequiredView(R.id.textView4) as TextView
        val textView41 = findRequiredView(R.id.textView41) as TextView
        findRequiredView(R.id.texttrial) as TextView
        findRequiredView(R.id.trialcard) as MaterialCardView
        val viewPager = findRequiredView(R.id.viewPager) as ViewPager2
        val weeklycard = findRequiredView(R.id.weeklycard) as MaterialCardView

        // The binding holds only the root and the views this class uses later.
        val root = rootView as ConstraintLayout
        binding = ActivityBinding(
            root, btnTv, imageView, monthlycard, nextBtn, pageIndicator, privacyPolicy,
            radio0, radio01, switchButton, termCondition, textView4, textView41, viewPager, weeklycard
        )
        setContentView(root)

        // Hides the status bar both through the decor view flag and the window flag.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // One-time event: the flag defaults to true and is cleared at once, so this is logged on
        // the first open only, and the same flag is read again in startPurchase.
        val sp = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
        if(sp.getBoolean("Inappoptionactivity",true)){
            sp.edit().putBoolean("Inappoptionactivity",false).apply()
            val bundle = Bundle()
            bundle.putString("Inappoptionactivity", "Inappoptionactivity")
            AppHelpers.getAnalytics().logEvent("Inappoptionactivity",bundle)
            Log.d("112233","Inappoptionactivity")
        }

        setupSwipeScreens()

        // Read here but used only when the screen closes.
        inappType = intent.getStringExtra("inapp_type")

        startAutoSlide()

        // Monthly is preselected so the id agrees with the card chosen by selectPlanCard below.
        selectedProductId = if (App.isSplashActive) "monthly_sub" else "monthly_sub"

        loadingDialog = ProgressDialog(this).apply {
            setTitle("Loading...")
            setMessage("Fetching data please wait.")
            setCancelable(false)
        }

        // Offline, the dialog is never shown, so the plans stay visible without prices.
        if (AppHelpers.isNetworkAvailable(this)) loadingDialog?.show()

        selectPlanCard(binding.monthlycard, binding.radio0, binding.radio01, binding.weeklycard)

        binding.imageView?.setOnClickListener(this)
        binding.monthlycard?.setOnClickListener(this)
        binding.weeklycard?.setOnClickListener(this)
        binding.termCondition?.setOnClickListener(this)
        binding.privacyPolicy?.setOnClickListener(this)
        binding.nextBtn?.setOnClickListener(this)

        // Purchase updates go to PurchaseListener; the connection's setup listener receives this
        // activity.
        val purchaseListener = PurchaseListener(this)
        billingClient = BillingClient.newBuilder(this).setListener(purchaseListener).enablePendingPurchases().build()
        val billingClientStateListener = InAppOptionBillingSetupListener(this)
        billingClient!!.startConnection(billingClientStateListener)

        // The switch listener gets this activity, and showPrices calls the same listener class to
        // rebuild texts.
        binding.switchButton?.setOnCheckedChangeListener(InAppOptionCheckedListener(this))

        startPulseAnimation()

    }

    /**
     * Removing the runnable stops the handler from posting pager moves against a destroyed
     * activity; the pulse is cancelled as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        autoSlideHandler?.removeCallbacks(slideRunnable)
        stopPulseAnimation()

    }

    override fun onBackPressed() {
        // Back press is ignored on this screen
    }






    /**
     * A CommonHelpers instance serves as the tab configuration strategy, turning the TabLayout
     * into the page indicator. Must run before startAutoSlide, since the runnable reads the
     * adapter's item count.
     */
    private fun setupSwipeScreens() {
        binding.viewPager.adapter = OnboardingSimplePagerAdapter(this, this)
        TabLayoutMediator(binding.pageIndicator, binding.viewPager, CommonHelpers()).attach()
        // Keeps one page on each side built so smooth slides do not lay out pages on the fly.
        binding.viewPager.setOffscreenPageLimit(1)
    }

    /**
     * Posting on the main looper keeps every pager change on the UI thread; the first move comes
     * after slideDelay.
     */
    private fun startAutoSlide() {
        autoSlideHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed(slideRunnable, slideDelay)
        }
    }

    /**
     * Acts only on purchases in the PURCHASED state that are not yet acknowledged; others return
     * without a call. The token is read from the raw JSON, "token" first and then "purchaseToken",
     * with optString yielding "" when both are absent. The result of the acknowledge call is
     * ignored, and billingClient must already exist, so this relies on onCreate having run.
     */
    fun acknowledgePurchase(purch: Purchase) {
        if(purch.purchaseState == Purchase.PurchaseState.PURCHASED){
            if (purch.isAcknowledged) {
                return
            }

            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            val json = org.json.JSONObject(purch.originalJson)
            val token = json.optString("token", json.optString("purchaseToken"))
            if (token == null) {
                throw java.lang.IllegalArgumentException("Purchase token must be set")
            }
            val params = acknowledgePurchaseParams.setPurchaseToken(token).build()
            val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { }

            billingClient!!.acknowledgePurchase(params, acknowledgePurchaseResponseListener)
        }

    }



    /**
     * The monthly price sits between a trial prefix and the month suffix, e.g. "3" gives the 3-day
     * prefix + monthlyPrice + suffix.
     */
    fun setTrialText(textView: TextView) {
        if (monthlyTrialDays == "3") {
            textView.text = getString(R.string._3_day_free_trial_then) + monthlyPrice + getString(R.string.month_cancel_anytime)
        } else {
            textView.text = getString(R.string._7_day_free_trial_then) + monthlyPrice + getString(R.string.month_cancel_anytime)
        }
    }
    /**
     * The result is weeklyRate followed by the week suffix whatever weeklyTrialDays holds.
     */
    fun setCancelText(textView: TextView) {
        if (weeklyTrialDays == "3") {
            textView.text = weeklyRate + getString(R.string.week_cancel_anytime)
        } else {
            textView.text = weeklyRate + getString(R.string.week_cancel_anytime)
        }
    }



    /**
     * Each direction lasts 1000/2 = 500 ms; with REVERSE repeats the button grows to 1.1x and
     * shrinks back once per second, forever, until stopPulseAnimation cancels the set.
     */
    private fun startPulseAnimation() {
        val scaleUpX = ObjectAnimator.ofFloat(binding.nextBtn, "scaleX", 1.0f, 1.1f)
        val scaleUpY = ObjectAnimator.ofFloat(binding.nextBtn, "scaleY", 1.0f, 1.1f)
        val scaleDownX = ObjectAnimator.ofFloat(binding.nextBtn, "scaleX", 1.1f, 1.0f)
        val scaleDownY = ObjectAnimator.ofFloat(binding.nextBtn, "scaleY", 1.1f, 1.0f)

        val duration = 1000L / 2
        scaleUpX.duration = duration
        scaleUpY.duration = duration
        scaleDownX.duration = duration
        scaleDownY.duration = duration
        scaleUpX.repeatCount = ObjectAnimator.INFINITE
        scaleUpX.repeatMode = ObjectAnimator.REVERSE
        scaleUpY.repeatCount = ObjectAnimator.INFINITE
        scaleUpY.repeatMode = ObjectAnimator.REVERSE
        scaleDownX.repeatCount = ObjectAnimator.INFINITE
        scaleDownX.repeatMode = ObjectAnimator.REVERSE
        scaleDownY.repeatCount = ObjectAnimator.INFINITE
        scaleDownY.repeatMode = ObjectAnimator.REVERSE

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleUpX).with(scaleUpY)
        animatorSet.play(scaleDownX).with(scaleDownY).after(scaleUpX)
        animatorSet.start()
        pulseAnimator = animatorSet
    }

    /**
     * Does nothing when the animation was never started.
     */
    private fun stopPulseAnimation() {
        pulseAnimator?.cancel()
    }

    /**
     * Lets the close button show the premium dialog only once; later taps leave through
     * finishOrOpenOnboarding.
     */
    var premiumDialogShown=false
    override fun onClick(v: View) {
        when {
            // A new dialog is built on every first-launch close tap; when it was already shown
            // once, this one is still set up below but never shown.
            v == binding.imageView -> {          // Close button
                if (App.isFirstLaunch) {
                    val dialog  = Dialog(this, R.style.dialogcustome)
                   dialog.setContentView(R.layout.premiumdialog)



                    if(!premiumDialogShown) {
                        premiumDialogShown = true
                        dialog.show()

                    } else {
                        finishOrOpenOnboarding()

                    }

                    dialog.setCancelable(false)
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                    val gradientTextView = dialog.findViewById<GradientTextView>(R.id.gradientTextView)
                    val startColor = 0xFF3E20
                    val endColor = 0xFF9346
                    gradientTextView.updateColors(startColor, endColor)

                    val imageView2 = dialog.findViewById<ImageView>(R.id.imageView2)
                    imageView2.setOnClickListener (OnClickDispatcher(dialog, 0, this))

                    // Chooses which text goes into textView11: the monthly trial sentence or the
                    // weekly rate sentence.
                    if(App.isAdsEnabled) {
                        setTrialText(dialog.findViewById(R.id.textView11))
                    } else {
                        setCancelText(dialog.findViewById(R.id.textView11))
                    }

                    val restartTextview = dialog.findViewById<TextView>(R.id.textView12)
                    // Keyframes move the text up 20 px, down 20, up 15, down 15 and back to rest
                    // within each 1000 ms cycle, repeating without end.
                    val scaleXHolder = PropertyValuesHolder.ofFloat("translationY", 0f, -20f, 20f, -15f, 15f, 0f)
                    val animator = ObjectAnimator.ofPropertyValuesHolder(restartTextview, scaleXHolder)
                    animator.duration = 1000
                    animator.repeatCount = ObjectAnimator.INFINITE
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.start()




                    dialog.findViewById<TextView>(R.id.textView12).setOnClickListener (MiscClickListener(this, 1))

                } else {
                    finishOrOpenOnboarding()

                }
            }
            // Starts the purchase for whichever plan card was last chosen.
            v == binding.nextBtn -> {         // Start In app Purchase
                startPurchase(selectedProductId)
            }
            // Switch on selects the monthly offer id, off the standard monthly id; the card
            // highlight and the limited text then follow.
            v == binding.monthlycard -> {       //Monthly Card
                selectedProductId = if (App.isSplashActive) {
                    if(binding.switchButton?.isChecked == true) "monthly_sub_offer" else "monthly_sub"
                } else {
                    if(binding.switchButton?.isChecked == true) "monthly_sub_offer" else "monthly_sub"
                }
                selectPlanCard(binding.monthlycard, binding.radio0, binding.radio01, binding.weeklycard)
                updateLimitedTextForMonthly(binding.switchButton?.isChecked)
            }
            // Switch on selects "weekly_sub", off selects "weekly_subscription".
            v == binding.weeklycard -> {         //Weekly Card
                selectedProductId = if (App.isSplashActive) {
                    if(binding.switchButton?.isChecked == true) "weekly_sub" else "weekly_subscription"
                } else {
                    if(binding.switchButton?.isChecked == true) "weekly_sub" else "weekly_subscription"
                }
                selectPlanCard(binding.weeklycard, binding.radio01, binding.radio0, binding.monthlycard)
                updateLimitedTextForWeekly(binding.switchButton?.isChecked)
            }
            // Both links open in any app that handles an ACTION_VIEW URI.
            v == binding.termCondition -> {          //Term And Conditions
                startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://studio.example/eula") })
            }
            v == binding.privacyPolicy -> {        //Privacy Policy
                startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://studio.example/privacy-policy") })
            }
        }
    }

    /**
     * A null or false argument takes the else branch. With the switch on, the monthly trial days
     * decide the wording; with it off, the monthly offer days do. A blank day count gives the
     * no-trial sentence with period and rate; otherwise, e.g. days "7", the text reads fre_days 7
     * pri1 price pri2 … disclaimer. pri3.
     */
    fun updateLimitedTextForMonthly(isOfferChecked: Boolean?) {
        if (isOfferChecked==true) {
            val mediumText = findViewById<TextView>(R.id.limitedd)
            if (monthlyTrialDays.trim().isEmpty()) {
                mediumText.text = getString(R.string.notrialperiod) + " " + monthlyPeriod + " " +
                        getString(R.string.notrialperiod2) + " " + monthlyRate + " " +
                        getString(R.string.notrialperiod3)
            } else {
                mediumText.text = getString(R.string.fre_days) + " " + monthlyTrialDays + " " +
                        getString(R.string.pri1) + " " + monthlyPrice + " " +
                        getString(R.string.pri2) + " " + monthlyPeriod + " " +
                        disclaimer + ". " + getString(R.string.pri3)
            }
        } else {
            val mediumText = findViewById<TextView>(R.id.limitedd)
            if (monthlyOfferDays.trim().isEmpty()) {
                mediumText.text = getString(R.string.notrialperiod) + " " + monthlyPeriod + " " +
                        getString(R.string.notrialperiod2) + " " + monthlyRate + " " +
                        getString(R.string.notrialperiod3)
            } else {
                mediumText.text = getString(R.string.fre_days) + " " + monthlyOfferDays + " " +
                        getString(R.string.pri1) + " " + monthlyPrice + " " +
                        getString(R.string.pri2) + " " + monthlyPrice + " " +
                        disclaimer + ". " + getString(R.string.pri3)
            }
        }
    }
    /**
     * Same layout as the monthly text, built from the weekly day counts and disclaimer with
     * monthlyPriceText, monthlyPriceSuffix and weeklyRate.
     */
    fun updateLimitedTextForWeekly(isOfferChecked: Boolean?) {
        if (isOfferChecked==true) {
            val mediumText = findViewById<TextView>(R.id.limitedd)
            if (weeklyTrialDays.trim().isEmpty()) {
                mediumText.text = getString(R.string.notrialperiod) + " " + monthlyPriceText + " " +
                        getString(R.string.notrialperiod2) + " " + weeklyRate + " " +
                        getString(R.string.notrialperiod3)
            } else {
                mediumText.text = getString(R.string.fre_days) + " " + weeklyTrialDays + " " +
                        getString(R.string.pri1) + " " + monthlyPriceSuffix + " " +
                        getString(R.string.pri2) + " " + monthlyPriceText + " " +
                        weeklyDisclaimer + ". " + getString(R.string.pri3)
            }
        } else {
            val mediumText = findViewById<TextView>(R.id.limitedd)
            if (weeklyOfferDays.isEmpty()) {
                mediumText.text = getString(R.string.notrialperiod) + " " + monthlyPriceText + " " +
                        getString(R.string.notrialperiod2) + " " + weeklyRate + " " +
                        getString(R.string.notrialperiod3)
            } else {
                mediumText.text = getString(R.string.fre_days) + " " + weeklyOfferDays + " " +
                        getString(R.string.pri1) + " " + monthlyPriceSuffix + " " +
                        getString(R.string.pri2) + " " + monthlyPriceText + " " +
                        weeklyDisclaimer + ". " + getString(R.string.pri3)
            }
        }
    }



    /**
     * Offline it shows a toast and returns before any billing call. Only the weekly-or-not kind of
     * gotkey is kept: switch on + weekly gives "weekly_sub", on + other "monthly_sub_offer", off +
     * weekly "weekly_subscription", off + other "monthly_sub".
     */
    fun startPurchase(gotkey: String) {
        if (!AppHelpers.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available", Toast.LENGTH_SHORT).show()
            return
        }
        var key = ""

        if(binding.switchButton?.isChecked == true) {
            key = if(isWeeklySub(gotkey)) {
                "weekly_sub"
            } else "monthly_sub_offer"
        } else {
            key = if(isWeeklySub(gotkey)) {
                "weekly_subscription"
            } else "monthly_sub"
        }
        // Shares the first-open flag with onCreate, which clears it on the first open of this
        // screen.
        val sp = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
        if(sp.getBoolean("Inappoptionactivity",true)){
            sp.edit().putBoolean("Inappoptionactivity",false).apply()
            val bundle = Bundle()
            bundle.putString("Inappoptionactivity", "BuyButton")
            AppHelpers.getAnalytics().logEvent("Inappoptionactivity",bundle)
            Log.d("112233","Inappoptionactivity")
        }
        // Queries a single subscription id; "subs" is the library's subscription product type.
        val skuDetailsParams = SkuDetailsParams.newBuilder().apply {
            setSkusList(ArrayList(listOf(key)))
            setType("subs")
        }.build()
        billingClient?.querySkuDetailsAsync(skuDetailsParams, object : SkuDetailsResponseListener{
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                // On OK the first returned detail drives the billing flow; any other response code
                // only shows a toast.
                if (billingResult.responseCode== BillingClient.BillingResponseCode.OK) {
                    val listProduct = BillingFlowParams.newBuilder().apply {
                        setSkuDetails(skuDetailsList!![0])
                    }.build()
                    billingClient?.launchBillingFlow(this@Inappoptionactivity, listProduct)
                } else Toast.makeText(this@Inappoptionactivity, "Cannot Remove ads", Toast.LENGTH_SHORT).show()
            }

        })

    }



    /**
     * Callers swap the argument order to select the other plan: the chosen card gets the selected
     * stroke and its radio is checked, the other card and radio are reset.
     */
    fun selectPlanCard(
        selectedCard: MaterialCardView,
        selectedRadio: AppCompatRadioButton,
        unselectedRadio: AppCompatRadioButton,
        unselectedCard: MaterialCardView
    ) {
        selectedCard.setStrokeColor(resources.getColor(R.color.selectedcolor))
        selectedRadio.isChecked = true
        unselectedRadio.isChecked = false
        unselectedCard.setStrokeColor(resources.getColor(R.color.unselectedcolor))
        unselectedCard.invalidate()
        selectedCard.invalidate()
    }

    /**
     * Shows the prices known so far in the plan texts and closes the loading dialog; billing
     * errors call it too, so the plans show without prices.
     */
    fun showPrices() {
        // Calls the switch listener directly with the switch's present state, so the texts match
        // what a real toggle would produce.
        InAppOptionCheckedListener(this).onCheckedChanged(binding.switchButton, binding.switchButton.isChecked)
        loadingDialog?.dismiss()
    }

    companion object {
        /**
         * Exactly the two weekly ids count as weekly; every other id, including unknown ones, is
         * treated as monthly.
         */
        @JvmStatic
        fun isWeeklySub(key: String): Boolean {
            return key == "weekly_sub" || key == "weekly_subscription"
        }
    }



    /**
     * Builds a non-cancelable, untitled dialog on a transparent background; cancel goes through
     * DialogDismissListener and restart through DialogButtonListener.
     */
    fun showPaymentAlert() {

        val dialog = Dialog(this)
        // requestWindowFeature has to come before setContentView, or the window rejects the
        // feature.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.payment_alert_dialog)
        val cancelBtn = dialog.findViewById<TextView>(R.id.cancel)
        val restartBtn  = dialog.findViewById<TextView>(R.id.restart_btn)

        cancelBtn.setOnClickListener(DialogDismissListener(1, dialog))

        restartBtn.setOnClickListener(DialogButtonListener(dialog, this, 1))

        // Showing a dialog for a finishing activity would fail with a bad window token, so it is
        // skipped then.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Clears AppHelpers.purchaseChecked before leaving. With no "inapp_type" extra it opens
     * OnboardingScreen flagged as coming from here and finishes; "main" only finishes; any other
     * value keeps this screen open.
     */
    fun finishOrOpenOnboarding() {
        AppHelpers.purchaseChecked = false
        when (inappType) {
            null -> Intent(this, OnboardingScreen::class.java).apply {
                // putExtra returns the same Intent, so the started activity receives the extra.
                putExtra("isfrominapp", true).also { startActivity(it) }
                finish()
            }
            "main" -> finish()
        }
    }
}
