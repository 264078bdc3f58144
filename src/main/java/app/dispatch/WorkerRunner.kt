/*
 * A third kind-dispatched Runnable that carries only a target. run() casts the target per kind and
 * performs one action, usually a single call into camera, media, WebRTC, picker or surface
 * objects. The longer branches rebuild the home feed adapter's item list, close every registered
 * surface, and resolve and start a constraint-tracking worker's delegate. Others sync a dropdown
 * icon with its popup and copy the root window's top inset into the profile header's top margin.
 * Kind 12 closes a SurfaceEdge, and any kind above 12 cancels a SurfaceRequest's surface future.
 */
package app.dispatch

import android.util.Log
import android.widget.FrameLayout
import androidx.work.impl.workers.ConstraintTrackingWorker
import cameraimpl.SynchronizedSession
import com.discord.org.webrtc.EglThread
import com.discord.org.webrtc.SurfaceTextureHelper
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment
import common.ListenerRunnable
import dropdown.DropdownIconDelegate
import insets.ViewInsets
import app.files.Logger
import scheduling.FrameScheduler
import session.SurfaceRegistry
import surface.SurfaceEdge
import surface.SurfaceRequest
import threading.Threads
import tracking.ConstraintsTracker
import workers.ConstraintTracking
import workfutures.BaseFuture
import worklogging.WorkLogger
import workmanager.WorkManagerCore

class WorkerRunner(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureTaskManager).issueNextRequest()
            1 -> {
                val fragment = target as HomeFeedFragment
                // A null adapter skips the whole update, and the sections are not kept for a later
                // attempt.
                val adapter = fragment.adapter
                if (adapter != null) {
                    val sections = fragment.feedSections
                    Logger.debug(adapter.logTag, "setInitialFeedItems()")
                    val views = adapter.views
                    // The list is cleared and refilled with every section flattened in order, e.g.
                    // sections [a, b] and [c] give [a, b, c]. h is then called with 0 and the new
                    // size.
                    views.clear()
                    val flattened = ArrayList<Any?>()
                    for (section in sections) {
                        flattened.addAll(section)
                    }
                    views.addAll(flattened)
                    adapter.h(0, views.size)
                }
            }
            2 -> {
                val surfaces = (target as SurfaceRegistry).surfaces
                if (surfaces != null) {
                    // Each entry is closed and then flagged closed. A null map leaves nothing to
                    // do.
                    for (entry in surfaces.values) {
                        Threads.checkMainThread()
                        entry.close()
                        entry.closed = true
                    }
                }
            }
            3 -> {
                val worker = target as ConstraintTrackingWorker
                // A cancelled worker future skips all delegation and leaves the future untouched.
                if (worker.future.value !is BaseFuture.Cancelled) {
                    val argument = worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val className = if (argument is String) argument else null
                    val logger = WorkLogger.get()
                    // A missing, non-string or empty class name goes to the error log and sets the
                    // future to a_3().
                    if (className != null && className.length != 0) {
                        worker.delegate = worker.b.d.a(worker.a, className, worker.e)
                        // A null delegate and a missing work spec both end the future with a_3()
                        // without checking constraints.
                        if (worker.delegate == null) {
                            logger.debug(ConstraintTracking.TAG, "No worker to delegate to.")
                            val future = worker.future
                            future.set(androidx.work.c_2.a_2.a_3())
                        } else {
                            val workManager = WorkManagerCore.getInstance(worker.a)
                            val workSpecDao = workManager.workDatabase.workSpecDao()
                            val id = worker.b.a.toString()
                            val workSpec = workSpecDao.getWorkSpec(id)
                            if (workSpec == null) {
                                val future = worker.future
                                future.set(androidx.work.c_2.a_2.a_3())
                            } else {
                                val trackers = workManager.trackers
                                val tracker = ConstraintsTracker(trackers, worker)
                                // The tracker is loaded with only this worker's spec, so
                                // areAllConstraintsMet answers for this one id.
                                tracker.replace(listOf(workSpec))
                                val workId = worker.b.a.toString()
                                if (tracker.areAllConstraintsMet(workId)) {
                                    logger.debug(ConstraintTracking.TAG, "Constraints met for delegate $className")
                                    try {
                                        val delegate = worker.delegate
                                        val startFuture = delegate!!.c()
                                        // The delegate's start future reports back through
                                        // ListenerRunnable kind 1, run on the executor worker.b.c.
                                        startFuture.addListener(ListenerRunnable(worker, 1, startFuture), worker.b.c)
                                    } catch (e: Throwable) {
                                        val tag = ConstraintTracking.TAG
                                        val message = "Delegated worker $className threw exception in startWork."
                                        // The stack trace goes to Log.d only when the logger's
                                        // minimum level is at most 3, which is Log.DEBUG.
                                        if ((logger as WorkLogger.LevelLogger).minLevel <= 3) {
                                            Log.d(tag, message, e)
                                        }
                                        // Under the lock on f, flag g chooses the outcome: when g
                                        // is set, the future gets b_2() with a retry message, and
                                        // otherwise it gets a_3().
                                        synchronized(worker.f) {
                                            if (worker.g) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                val future = worker.future
                                                future.set(androidx.work.c_2.a_2.b_2())
                                            } else {
                                                val future = worker.future
                                                future.set(androidx.work.c_2.a_2.a_3())
                                            }
                                        }
                                    }
                                } else {
                                    // Unmet constraints give b_2(), the same result as the
                                    // exception path when g is set.
                                    logger.debug(ConstraintTracking.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                    val future = worker.future
                                    future.set(androidx.work.c_2.a_2.b_2())
                                }
                            }
                        }
                    } else {
                        logger.error(ConstraintTracking.TAG, "No worker to delegate to.")
                        val future = worker.future
                        future.set(androidx.work.c_2.a_2.a_3())
                    }
                }
            }
            4 -> {
                val delegate = target as DropdownIconDelegate
                // The icon's checked state and wasPopupShowing both copy the popup's visibility at
                // this moment.
                val popupShowing = delegate.autoCompleteTextView.isPopupShowing
                delegate.setEndIconChecked(popupShowing)
                delegate.wasPopupShowing = popupShowing
            }
            // Kinds 5 to 9 each make a single call on their target.
            5 -> (target as FrameScheduler.Callback).dispatch()
            6 -> (target as androidx.media3.exoplayer.trackselection.l_2).o()
            7 -> EglThread.c(target as EglThread)
            8 -> SurfaceTextureHelper.a(target as SurfaceTextureHelper)
            9 -> (target as com.google.android.material.timepicker.a_2).h()
            10 -> {
                val fragment = target as UserProfileFragment
                val header = fragment.headerContainerView
                val rootInsets = ViewInsets.Api23.getRootWindowInsets(header)
                // topInset stays 0 when either the root insets or the inset lookup returns null,
                // so the margin is then reset to 0.
                var topInset = 0
                if (rootInsets != null) {
                    val insets = rootInsets.impl.getInsets(1)
                    if (insets != null) {
                        topInset = insets.top
                    }
                }
                val headerView = fragment.headerContainerView
                val params = headerView.layoutParams as FrameLayout.LayoutParams
                params.topMargin = topInset
                val headerContainer = fragment.headerContainerView
                // Assigning layoutParams back, rather than only changing the object, makes the
                // view apply the new margin.
                headerContainer.layoutParams = params
            }
            11 -> {
                val session = target as SynchronizedSession
                // The session passes itself as the closed session.
                session.onClosed(session)
            }
            // Kind 12 closes the edge. Any kind beyond 12 cancels the SurfaceRequest's surface
            // future with interruption allowed.
            12 -> (target as SurfaceEdge).close()
            else -> (target as SurfaceRequest).surfaceFuture.cancel(true)
        }
    }
}
