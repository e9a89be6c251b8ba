/*
 * DownloadManager is one object for the whole test run: its tasks, their coroutines and the
 * records outlive a test. These let a download test start with no task and no record, and end
 * with nothing of its own still running, whatever ran before it.
 */
package com.telmeno.suichebao.download

import android.os.Looper
import com.telmeno.suichebao.db.download.manager.DownloadInfoDBM
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (a minute at most). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The download scope's running jobs: a test's own are those not among them when it began. */
fun downloadJobs(): Set<Job> = DownloadManager.downloadScope.coroutineContext.job.children.toSet()

/**
 * Whether a request's callback still runs a task's code on some thread: a stopped request ends
 * after its cancel, when its thread sees it (a copy loop stops after its chunk).
 */
fun requestsRunning() = Thread.getAllStackTraces().values.any { trace -> trace.any { it.className == OSSDownloadTask::class.java.name } }

/**
 * Cancels every registered task and stops its request, waits until the requests and the jobs
 * begun since [earlier] have ended (those queued on the main looper run meanwhile), then forgets
 * the tasks and deletes every record.
 */
fun stopDownloads(earlier: Set<Job> = downloadJobs()) {
    DownloadManager.downloadTasks.values.toList().forEach { it.isCancelDownload = true; it.cancelOSSAsyncTask() }
    waitUntil("the downloads to end") { (downloadJobs() - earlier).isEmpty() && !requestsRunning() }
    DownloadManager.downloadTasks.clear()
    runBlocking { DownloadInfoDBM.findAll() }?.forEach { runBlocking { DownloadInfoDBM.delete(it) } }
}
