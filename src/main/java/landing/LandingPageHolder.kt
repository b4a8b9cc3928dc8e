package landing

import com.byazt.bn.BaseLandingPageActivity

/** An ad landing page the app reloads. */
class LandingPageHolder(@JvmField val activity: BaseLandingPageActivity)
