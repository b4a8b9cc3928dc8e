package launcher

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.evmevex.mfgq.module.main.MainActivity

/** The launch screen's base: it leaves for the main screen once the start is done. */
open class BaseLaunchActivity : AppCompatActivity() {

    fun navigateNext() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
