package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens that extend it.
 */
open class BaseActivity : AppCompatActivity()
