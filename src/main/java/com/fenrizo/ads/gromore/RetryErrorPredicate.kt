/*
 * Decides whether RxJava retries a failed call. A retry happens while the attempt count is small,
 * unless the error is an HTTP 4xx. The class also removes a row when its delete button is clicked,
 * and onReported does nothing.
 */
package com.fenrizo.ads.gromore

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.reactivex.rxjava3.functions.BiPredicate
import listeners.ReportListener
import retrofit2.HttpException

class RetryErrorPredicate : BiPredicate<Int, Throwable>,
    TimedCallback, ReportListener, OnItemChildClickListener {

    override fun test(attemptIndex: Int, error: Throwable): Boolean {
        // RxJava's retry count starts at 1, so this allows at most two retries.
        if (attemptIndex <= 2) {
            val statusCode = if (error is HttpException) {
                error.code()
            } else {
                -1
            }
            // A 503 response or a non-HTTP error (mapped to -1) retries. A 404 stops, and so does
            // 499. 500 is outside the open range and retries.
            return statusCode !in 400..<500
        }
        return false
    }

    override fun onReported(task: DeferredTask, durationMillis: Long) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.getId()) {
            // The Mine playlists' swiped-open delete button takes its row away.
            com.evmevex.mfgq.R.id.btnDelete -> adapter.removeAt(position)
        }
    }
}
