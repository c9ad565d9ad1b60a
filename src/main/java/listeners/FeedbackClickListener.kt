package listeners

import android.net.Uri
import android.view.View
import app.sync2.AppConfig
import com.ixrenia.common.core.common.System1
import com.ixrenia.common.ui.settings.FeedbackFragment

/** The feedback screen's action (kind 7): opens the app's web page, where feedback is taken. */
class FeedbackClickListener(private val kind: Int, private val fragment: FeedbackFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        System1.openUri(Uri.parse(AppConfig.instance.webUrl))
    }
}
