package com.evmevex.mfgq.service

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs [block] with PlaybackService created and handed to the app's media controller when it binds,
 * then destroys it, as the end of the process would: its session id is free again for the next test.
 */
fun withPlaybackService(block: () -> Unit) {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(PlaybackService::class.java).create()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, PlaybackService::class.java), service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
    )
    try {
        block()
    } finally {
        service.destroy()
    }
}
