package com.bumptech.glide

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import app.ads.DialogShowListener
import app.ads.RewardAdLoader
import com.fendavo.AppActivity
import com.ixrenia.common.R
import java.util.Locale
import java.util.UUID
import tracking.ActivityTracker

// The app's own helpers that the screens call as f_2: the lockout time text, the warning shown
// past the free limits and the ad unlock of a locked file.
object f_2 {
   /** Remaining time of [millis] as m:ss, or h:mm:ss from one hour on. */
   @JvmStatic
   fun l(millis: Long): String {
      val s = maxOf(millis, 0L) / 1000
      return if (s >= 3600) String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
      else String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60)
   }

   /** Every place where [part] occurs in [text]. */
   @JvmStatic
   fun findRanges(text: CharSequence, part: String): List<IntRange> {
      val ranges = ArrayList<IntRange>()
      var index = if (part.isEmpty()) -1 else text.indexOf(part)
      while (index >= 0) {
         ranges.add(index until index + part.length)
         index = text.indexOf(part, index + part.length)
      }
      return ranges
   }

   /** Tells that a free limit is reached. */
   @JvmStatic
   fun z(context: Context) {
      android.app.AlertDialog.Builder(context).setTitle(R.string.over_limit_title).setMessage(R.string.over_limit_message)
         .setPositiveButton(android.R.string.ok, null).show()
   }

   /** Offers to unlock the locked file [id] with a rewarded ad; after a countdown the ad shows, then [showContent] runs. */
   @JvmStatic
   fun A(id: UUID, showContent: Function0<Any?>) {
      val activity = ActivityTracker.instance.currentActivity as? AppActivity ?: return
      val dialog = AlertDialog.Builder(activity).setTitle(R.string.ad_unlock_title).setMessage(R.string.ad_unlock_message)
         .setPositiveButton(R.string.ad_unlock_watch, null).setNegativeButton(android.R.string.cancel, null).create()
      dialog.setOnShowListener(DialogShowListener(RewardAdLoader(activity, id, showContent)))
      dialog.show()
   }
}

// The span helpers under the names that the menus call.
fun Drawable.toImageSpan(): SpannableString = e_2.N(this)
fun String.toSpannableText(): SpannableString = e_2.O(this)
fun concatSpannable(existing: SpannableString, text: CharSequence): SpannableString = e_2.Z(existing, text)
fun colorize(color: Int, text: CharSequence): SpannableString = e_2.M(color, text)
fun Context.showWarning() = f_2.z(this)
