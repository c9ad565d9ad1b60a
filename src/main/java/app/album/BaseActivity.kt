package app.album

import androidx.appcompat.app.AppCompatActivity

/** The app's activities' base: AppActivity and AppShareActivity. */
open class BaseActivity : AppCompatActivity()
