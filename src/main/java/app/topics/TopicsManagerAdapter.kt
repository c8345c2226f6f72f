/*
 * Builds the common topics manager implementation on top of the platform TopicsManager obtained
 * from the given context.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

/**
 * With the API checks suppressed, callers must only construct this on platform versions that
 * provide TopicsManager.
 */
@SuppressLint("NewApi", "ClassVerificationFailure")
class TopicsManagerAdapter(context: Context) :
    TopicsManagerImplCommon(context.getSystemService<TopicsManager>(TopicsManager::class.java))
