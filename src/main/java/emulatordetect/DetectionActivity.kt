package emulatordetect

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's screens. */
open class DetectionActivity : AppCompatActivity()
