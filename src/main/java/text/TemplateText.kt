package text

import app.ads.EncryptingAuthCallback
import tracking.ActivityTracker

/** Makes text templates from the string resources of the activity in front. */
class TemplateText(val kind: Int) {
    fun y(resId: Int) = EncryptingAuthCallback(ActivityTracker.instance.currentActivity?.getString(resId) ?: "")

    fun from(resId: Int) = y(resId)

    fun create(resId: Int) = y(resId)

    companion object {
        @JvmField
        val factory = EncryptingAuthCallback.FACTORY

        @JvmStatic
        fun z(factory: TemplateText, resId: Int): String = factory.y(resId).render()
    }
}
