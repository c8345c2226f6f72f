/*
 * Exercises the plans screen, Inappoptionactivity, and the older InappActivity. The billing
 * listeners are called directly with hand-built BillingResult, SkuDetails and Purchase objects,
 * since no store answers in Robolectric. plans() builds the screen with an optional "inapp_type"
 * extra, which decides where closing leads. The tests cover product choice from the cards and the
 * trial switch, price texts filled from store details, the network check before buying, a granted
 * purchase saving the "purchase" pref, and both close paths. App.isFirstLaunch is static and one
 * test turns it off, so reset() restores it after every test.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.content.Intent
import android.widget.TextView
import app.listeners.InAppOptionBillingSetupListener
import app.listeners.InAppSkuDetailsListener
import app.purchases.PurchaseListener
import app.utils.AppHelpers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.InappActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnboardingScreen
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Splash
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.WelcomeActivity

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @After
    fun reset() {
        App.isFirstLaunch = true
    }

    private fun plans(type: String? = null): Inappoptionactivity {
        // putExtra with a null String stores a null extra, so plans() with no argument starts the
        // screen as if no type had been given.
        val intent = Intent(AppHost.app, Inappoptionactivity::class.java).putExtra("inapp_type", type)
        return Robolectric.buildActivity(Inappoptionactivity::class.java, intent).setup().get()
    }

    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /**
     * Builds store details from the same JSON form the billing library parses; the periods are ISO
     * 8601 durations, and an empty freeTrialPeriod means the product has no trial.
     */
    private fun sku(id: String, price: String, period: String, trial: String) = SkuDetails(
        """{"productId":"$id","type":"subs","price":"$price","subscriptionPeriod":"$period","freeTrialPeriod":"$trial"}"""
    )

    @Test
    fun cardsAndTrialSwitchPickTheProduct() {
        val activity = plans()
        // With nothing clicked, the monthly plan without a trial is selected.
        assertEquals("monthly_sub", activity.selectedProductId)
        activity.binding.weeklycard.performClick()
        // The weekly card selects weekly_subscription and moves the checked radio from radio0 to
        // radio01.
        assertEquals("weekly_subscription", activity.selectedProductId)
        assertTrue(activity.binding.radio01.isChecked)
        assertFalse(activity.binding.radio0.isChecked)

        // Turning the switch on changes the button text and makes card clicks pick the trial
        // variant, so monthly now maps to monthly_sub_offer instead of monthly_sub.
        activity.binding.switchButton.isChecked = true
        assertEquals(activity.getString(R.string.start_free_trial), activity.binding.continueButton.text)
        activity.binding.monthlycard.performClick()
        assertEquals("monthly_sub_offer", activity.selectedProductId)
        assertTrue(activity.binding.radio0.isChecked)
        activity.binding.switchButton.isChecked = false
        assertEquals(activity.getString(R.string.continue_), activity.binding.continueButton.text)
    }

    @Test
    fun storePricesFillThePlanTextsAndBillingErrorsCloseTheLoading() {
        TestEnv.online()
        val activity = plans()
        val unavailable = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE).build()
        // Three failure answers (setup unavailable, service disconnected, details error) must each
        // close the loading dialog, or the screen would stay blocked behind it.
        for (answer in listOf({ InAppOptionBillingSetupListener(activity).onBillingSetupFinished(unavailable) },
                { InAppOptionBillingSetupListener(activity).onBillingServiceDisconnected() },
                { InAppSkuDetailsListener(activity).onSkuDetailsResponse(unavailable, null) })) {
            // The dialog is shown again before each answer, so each one is checked on its own.
            activity.loadingDialog!!.show()
            answer()
            assertFalse(activity.loadingDialog!!.isShowing)
        }
        activity.loadingDialog!!.show()
        // Two products per period are given, one with a trial and one without, as the price texts
        // below draw on both.
        InAppSkuDetailsListener(activity).onSkuDetailsResponse(ok(), mutableListOf(
            sku("monthly_sub", "$4.99", "P1M", ""),
            sku("monthly_sub_offer", "$5.99", "P1M", "P3D"),
            sku("weekly_sub", "$1.99", "P1W", "P1W"),
            sku("weekly_subscription", "$0.99", "P1W", "")
        ))
        // Price texts are applied on the main looper, so the assertions wait for it.
        TestEnv.idle()
        assertFalse(activity.loadingDialog!!.isShowing)
        // Trial days come from the trial periods: P3D on monthly_sub_offer gives "3", and P1W on
        // weekly_sub gives "7", one week as seven days.
        assertEquals("3", activity.monthlyTrialDays)
        assertEquals("7", activity.weeklyTrialDays)
        // The monthly text shows monthly_sub_offer's $5.99, while the limited text below carries
        // monthly_sub's $4.99 with the no-trial wording.
        assertEquals("$5.99" + activity.getString(R.string.month_cancel_anytime), activity.binding.monthlyPriceText.text)
        val limited = activity.findViewById<TextView>(R.id.limitedd).text.toString()
        assertTrue(limited, limited.contains(activity.getString(R.string.notrialperiod)) && limited.contains("$4.99"))
        // With the switch off, the weekly text uses weekly_subscription's $0.99.
        assertEquals("$0.99" + activity.getString(R.string.week_cancel_anytime), activity.binding.weeklyPriceText.text)
        activity.binding.switchButton.isChecked = true
        // With the switch on, the weekly text switches to weekly_sub's $1.99 behind the seven-day
        // trial prefix.
        assertEquals(activity.getString(R.string._7_day_free_trial_then) + "$1.99" + activity.getString(R.string.week_cancel_anytime),
            activity.binding.weeklyPriceText.text)
    }

    @Test
    fun buyingNeedsTheNetworkAndTheStore() {
        val activity = plans()
        // Offline, the buy button stops at the network check and shows a toast without touching
        // billing.
        activity.binding.nextBtn.performClick()
        assertEquals("No internet available", ShadowToast.getTextOfLatestToast())
        TestEnv.online()
        // Online, the same click reaches billing; with no store answering, it ends in a failure
        // toast.
        activity.binding.nextBtn.performClick()
        TestEnv.idle()
        // No store answers on this device, so nothing is bought.
        assertEquals("Cannot Remove ads", ShadowToast.getTextOfLatestToast())
        assertFalse(AppHelpers.getPref(activity, "purchase", false) as Boolean)
    }

    @Test
    fun aPurchaseRemovesAdsAndRestartsTheApp() {
        val activity = plans()
        // The productId matches a plan this screen offers; the signature argument is empty.
        val purchase = Purchase("""{"productId":"monthly_sub","purchaseToken":"t1","purchaseState":0,"acknowledged":true}""", "")
        // The listener is called directly, as the store would call it after a completed purchase
        // flow.
        PurchaseListener(activity).onPurchasesUpdated(ok(), mutableListOf(purchase))
        assertTrue(AppHelpers.getPref(activity, "purchase", false) as Boolean)
        assertEquals(activity.getString(R.string.successfully_removed_ads), ShadowToast.getTextOfLatestToast())
        // The success dialog's restart button relaunches from Splash and finishes this screen, so
        // the app restarts without ads.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.restart_btn).performClick()
        assertEquals(Splash::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCancelledPurchaseChangesNothing() {
        val activity = plans()
        val cancelled = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build()
        // A cancel with a null purchase list must neither save "purchase" nor show a toast.
        PurchaseListener(activity).onPurchasesUpdated(cancelled, null)
        assertFalse(AppHelpers.getPref(activity, "purchase", false) as Boolean)
        // A null latest toast means no toast was shown at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closingOnFirstLaunchOffersOnceThenOpensOnboarding() {
        val activity = plans()
        // On first launch, the first close shows an offer dialog and keeps the screen open.
        activity.binding.imageView.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
        // The second close gives up on the offer and continues the first-run flow to onboarding,
        // marking the start as coming from the plans screen.
        activity.binding.imageView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingScreen::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isfrominapp", false))
        assertTrue(activity.isFinishing)

        // Once first launch is over and the screen was opened from home with type "main", closing
        // only finishes and starts nothing.
        App.isFirstLaunch = false
        val fromMain = plans("main")
        fromMain.binding.imageView.performClick()
        assertTrue(fromMain.isFinishing)
        assertEquals(null, shadowOf(fromMain).nextStartedActivity)
    }

    @Test
    fun olderPlansScreenDeclinesToTheWelcome() {
        // InappActivity's "no" skips onboarding and goes straight to the welcome screen.
        val activity = Robolectric.buildActivity(InappActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.no).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isfrominapp", false))
        assertTrue(activity.isFinishing)
    }
}
