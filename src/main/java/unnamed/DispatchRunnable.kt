package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ixtevik.api.IxteVikAPI
import com.valvazo.android.App
import com.valvazo.android.debug.DebugActivity
import com.valvazo.android.services.gta.GTAService
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessagesComponent
import com.valvazo.android.ui.features.instantmessages.InstantMessagesFragment
import java.util.ArrayDeque
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Runs one of several unrelated tasks chosen by kind, so each kind must be posted with a target of
 * the type its branch casts to; any other pairing throws ClassCastException.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ActivityCompat.a(target as Activity)
            1 -> {
                // Advance every due animation by one frame, then schedule the next frame
                val handler = (target as AnimationHolder).callbackDispatcher.handler as AnimationHolder
                val current = SystemClock.uptimeMillis()
                val callbacks = handler.callbacks
                // Delayed starts are compared against this second clock read, while frame deltas
                // use current, so a delay that expires between the two reads still waits until the
                // next frame.
                val delayedByFrameTimeAndFrameRateMs = SystemClock.uptimeMillis()
                var index = 0
                while (index < callbacks.size) {
                    val animation = callbacks[index] as SpringAnimator?
                    index++
                    if (animation == null) {
                        continue
                    }
                    val delayedUntilTimeStarted = handler.delayedStartTimes.get(animation) as Long?
                    if (delayedUntilTimeStarted != null) {
                        if (delayedUntilTimeStarted >= delayedByFrameTimeAndFrameRateMs) {
                            continue
                        }
                        handler.delayedStartTimes.remove(animation)
                    }
                    val lastFrameTime = animation.lastFrameTime
                    // A zero lastFrameTime marks the first frame after start: it only records the
                    // time and applies the current value, because there is no previous frame to
                    // measure a delta from.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = current
                        animation.applyValue(animation.value)
                        continue
                    }
                    animation.lastFrameTime = current
                    val durationScale = SpringAnimator.animationHandler().durationScale
                    // A duration scale of zero means animations are turned off, so the delta
                    // becomes Int.MAX_VALUE ms and the spring jumps straight to rest; otherwise
                    // real time is stretched, e.g. 16 ms at scale 2.0 becomes 8 ms.
                    val deltaT = if (durationScale == 0.0f) 2147483647L
                    else ((current - lastFrameTime) / durationScale).toLong()
                    val endRequested = animation.endRequested
                    val pendingPosition = animation.pendingPosition
                    val finished: Boolean
                    if (endRequested) {
                        // Float.MAX_VALUE is the marker for no pending target, so it is reset
                        // after the new final position is taken.
                        if (pendingPosition != Float.MAX_VALUE) {
                            animation.spring.finalPosition = pendingPosition.toDouble()
                            animation.pendingPosition = Float.MAX_VALUE
                        }
                        animation.value = animation.spring.finalPosition.toFloat()
                        animation.velocity = 0.0f
                        animation.endRequested = false
                        finished = true
                    } else {
                        val spring = animation.spring
                        val value = animation.value
                        val velocity = animation.velocity
                        val newValue: Float
                        if (pendingPosition != Float.MAX_VALUE) {
                            // Run half the frame towards the old target, the other half towards the new one
                            val halfDeltaT = deltaT / 2L
                            val firstHalf = spring.updateValues(value, velocity, halfDeltaT)
                            val updatedSpring = animation.spring
                            updatedSpring.finalPosition = animation.pendingPosition.toDouble()
                            animation.pendingPosition = Float.MAX_VALUE
                            val secondHalf = updatedSpring.updateValues(firstHalf.value, firstHalf.velocity, halfDeltaT)
                            newValue = secondHalf.value
                            animation.value = newValue
                            animation.velocity = secondHalf.velocity
                        } else {
                            val state = spring.updateValues(value, velocity, deltaT)
                            newValue = state.value
                            animation.value = newValue
                            animation.velocity = state.velocity
                        }
                        // The value is clamped before the rest test so a spring overshooting past
                        // a bound can still be judged as settled at that bound.
                        animation.value = Math.max(newValue, animation.minValue)
                        animation.value = Math.min(animation.value, animation.maxValue)
                        val clampedValue = animation.value
                        val currentVelocity = animation.velocity
                        val force = animation.spring
                        // Both velocity and distance from the target must be under their
                        // thresholds; only then is the value snapped exactly to the final position
                        // and velocity zeroed.
                        if (!(Math.abs(currentVelocity) < force.velocityThreshold) ||
                            !(Math.abs(clampedValue - force.finalPosition.toFloat()) < force.valueThreshold)
                        ) {
                            finished = false
                        } else {
                            animation.value = animation.spring.finalPosition.toFloat()
                            animation.velocity = 0.0f
                            finished = true
                        }
                    }
                    // Clamped again because the end-request and snap paths set the final position
                    // without bounds checks.
                    animation.value = Math.min(animation.value, animation.maxValue)
                    animation.value = Math.max(animation.value, animation.minValue)
                    animation.applyValue(animation.value)
                    if (finished) {
                        val endListeners = animation.endListeners
                        animation.running = false
                        val animationHandler = SpringAnimator.animationHandler()
                        animationHandler.delayedStartTimes.remove(animation)
                        val registered = animationHandler.callbacks
                        // The slot is nulled rather than removed, since the outer loop is still
                        // walking this list; listDirty triggers the compaction below.
                        val position = registered.indexOf(animation)
                        if (position >= 0) {
                            registered[position] = null
                            animationHandler.listDirty = true
                        }
                        animation.lastFrameTime = 0L
                        animation.startValueSet = false
                        var listenerIndex = 0
                        while (listenerIndex < endListeners.size) {
                            if (endListeners[listenerIndex] != null) {
                                val listener = endListeners[listenerIndex] as SeekEndListener
                                val endValue = animation.value
                                val controller = listener.controller
                                val notification = TransitionEvent.END
                                val transition = controller.transition
                                // An end value under 1 is treated as having been seeked back to
                                // the start; otherwise the transition is reported as ended
                                // normally.
                                if (endValue < 1.0f) {
                                    // Seeked back to the start
                                    val duration = transition.totalDuration
                                    val child = transition.getTransitionAt(0)
                                    val cloneParent = child.cloneParent
                                    // The clone parent is detached before replaying the play time
                                    // so the reset does not notify it; it is notified once,
                                    // explicitly, after the animators are cleared.
                                    child.cloneParent = null
                                    transition.setCurrentPlayTime(-1L, controller.currentPlayTime)
                                    transition.setCurrentPlayTime(duration, -1L)
                                    controller.currentPlayTime = duration
                                    val resetAction = controller.resetAction
                                    resetAction?.run()
                                    transition.animators.clear()
                                    cloneParent?.notifyListeners(cloneParent, notification, true)
                                } else {
                                    transition.notifyListeners(transition, notification, false)
                                }
                            }
                            listenerIndex++
                        }
                        // Walks backwards so removing an entry does not shift the indices still to
                        // be checked.
                        for (i in endListeners.size - 1 downTo 0) {
                            if (endListeners[i] == null) {
                                endListeners.removeAt(i)
                            }
                        }
                    }
                }

                if (handler.listDirty) {
                    for (i in callbacks.size - 1 downTo 0) {
                        if (callbacks[i] == null) {
                            callbacks.removeAt(i)
                        }
                    }

                    // With no animations left, the duration-scale listener, which only exists on
                    // Android 13 and later, is unregistered and its holder cleared.
                    if (callbacks.size == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val helper = handler.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(helper.value as ScaleChangeListener?)
                        helper.value = null
                    }

                    handler.listDirty = false
                }

                // A frame callback is posted only while animations remain, so the loop stops by
                // itself once all have finished.
                if (callbacks.size > 0) {
                    val scheduler = handler.scheduler
                    val runnable = handler.frameRunnable
                    (scheduler.value as Choreographer).postFrameCallback(FrameCallback(runnable))
                }
            }

            2 -> (target as CarouselLayoutManager).p0()
            3 -> (target as ScrollHolder).update(true)
            4 -> {
                val dispatcher = target as Dispatcher
                val runnable = dispatcher.target
                if (runnable != null) {
                    runnable.run()
                    // Cleared after running so a repeated dispatch does not run the same task
                    // twice.
                    dispatcher.target = null
                }
            }

            5 -> ScheduledTask.execute(target as ScheduledTask)
            6 -> (target as DataValueConfirmDialog).updateCountdown()
            7 -> {
                val debugActivity = target as DebugActivity
                val app = App.instance
                val debugInfo = DebugActivity.buildDebugInfo()
                debugActivity.debugInfoView.text = debugInfo
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val function = (target as Ref.ObjectRef<*>).element as (() -> Any?)?
                function?.invoke()
            }

            9 -> CollectionUtil.dispatchAll(target as ArrayList<*>, 4)

            10 -> {
                val effect = target as androidx.fragment.app.g
                if (androidx.fragment.app.y.L(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                @Suppress("UNCHECKED_CAST")
                val operations = effect.c as ArrayList<OperationEntry>
                for (operation in operations) {
                    operation.operation.c(effect)
                }
            }

            11 -> (target as PowerManager.WakeLock).release()
            12 -> KeyboardUtils.hideKeyboard(target as androidx.fragment.app.s)
            13 -> {
                val holder = target as PopupHolder
                val isShown = holder.autoCompleteView.isPopupShowing
                holder.onPopupStateChanged(isShown)
                holder.wasPopupShowing = isShown
            }

            14 -> {
                val fontLoader = target as FontLoader
                val lock = fontLoader.lock
                synchronized(lock) {
                    // A null callback means loading has already finished or been cancelled, so the
                    // work is skipped.
                    if (fontLoader.loaderCallback == null) {
                        // We are already finished either successfully or failure.
                        return
                    }
                }

                try {
                    val request = fontLoader.retrieveFontInfo()
                    val resultBits = request.resultCode
                    if (resultBits == 2) {
                        synchronized(lock) {}
                    }

                    if (resultBits != 0) {
                        // Any non-zero result, including 2 after the empty lock round-trip, ends
                        // in the failure path below.
                        throw RuntimeException("fetchFonts result is not OK. (" + resultBits + ")")
                    }

                    val metadata = try {
                        // Each beginSection is paired with an endSection in a finally block so the
                        // trace stays balanced when loading throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createTypeface(fontLoader.context, arrayOf(request), 0)
                        val buffer = TypefaceUtil.mapFile(fontLoader.context, request.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock because it may have been cleared
                    // while the font was loading; a null callback drops the result.
                    synchronized(lock) {
                        val currentConfig = fontLoader.loaderCallback
                        currentConfig?.onLoaded(metadata)
                    }
                    fontLoader.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(lock) {
                        val currentConfig = fontLoader.loaderCallback
                        currentConfig?.onFailed(throwable)
                    }
                    fontLoader.cleanUp()
                }
            }

            15 -> {
                val fragments = (target as androidx.fragment.app.y).o.iterator()
                if (fragments.hasNext()) {
                    // Any remaining element is turned into a thrown error; an empty collection
                    // just returns.
                    throw StringUtils.unexpectedElement(fragments)
                }
                return
            }

            16 -> {
                val service = target as GTAService
                val initialValue = GTAService.INITIAL_INT
                val context = service.baseContext
                GTAService.ensureRunning(context)
                val app = App.instance
            }

            17 -> {
                val component = target as IxteVikComponent
                val app = App.instance

                // Check that we are not online and don't have a pending connect
                if (component.mode != IxteVikAPI.Mode.ONLINE && !component.connectPending) {
                    // Get workshift tokens
                    val workAreaId = AppSettings.getInstance().getActiveWorkshiftId()
                    if (workAreaId != null) {
                        WorkAreaRepository.getInstance()
                        val workshift = WorkAreaRepository.getWorkshift(workAreaId)
                        if (workshift != null) {
                            component.connected = false
                            val tokenId = workshift.getTokenId()
                            val realm = workshift.getRealm()
                            val tokenSecret = workshift.getTokenSecret()

                            // Get GT settings
                            val ixteVikInstanceName =
                                AppSettings.getInstance().getString("IxteVikInstanceName")
                            val ixteVikServerURL =
                                AppSettings.getInstance().getString("IxteVikServerUrl")

                            if (tokenId != null && realm != null && tokenSecret != null) {
                                val commands = component.authenticationCommands
                                if (commands != null) {
                                    try {
                                        // The flag is set before the call so a dispatch running
                                        // again meanwhile does not log in twice; it is reset if
                                        // the call throws or no commands exist.
                                        component.connectPending = true
                                        commands.loginWithToken(
                                            tokenId,
                                            tokenSecret,
                                            ixteVikInstanceName,
                                            realm,
                                            ixteVikServerURL,
                                            true,
                                            "gta_ixtevik_id"
                                        )
                                    } catch (ex: Exception) {
                                        component.connectPending = false
                                        component.onLoginError(ex)
                                    }
                                } else {
                                    component.connectPending = false
                                }
                            }
                        }
                    }
                }
                return
            }

            18 -> {
                val fragment = target as InformationHolder
                // The button is enabled only while the fragment is resumed, so a delayed post does
                // not touch a paused screen.
                if (fragment.isResumed) {
                    fragment.actionButton.isEnabled = true
                }
            }

            19 -> (target as InformationFragment).busy = false
            20 -> (target as InstantMessagesComponent).publishStatus()
            21 -> {
                val fragment = target as InstantMessagesFragment
                val adapter = fragment.messagesAdapter
                // Selecting the last index scrolls to the newest message; with an empty adapter
                // the index is -1.
                fragment.messageListView.setSelection(adapter.count - 1)
            }

            22 -> (target as AuthenticationManager).sendLogout(4)
            23 -> (target as MaterialButton).e()
            24 -> {
                val holder = target as ObjectTriple
                val listener = holder.first as NavigationListener?
                if (listener != null) {
                    listener.onNavigationChanged(holder.second as NavigationView?, holder.third as NavigationView?, true)
                }
            }

            25 -> (target as NotificationsFragment).swipeRefreshLayout.isRefreshing = false
            26 -> {
                val observer = target as LifecycleHolder
                val registry = observer.registry
                // Pause is sent only when no activity remains resumed, and stop only after that
                // pause has been sent and nothing is started, so the events always arrive in
                // order.
                if (observer.resumedCounter == 0) {
                    observer.pauseSent = true
                    registry.handleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (observer.startedCounter == 0 && observer.pauseSent) {
                    registry.handleEvent(Lifecycle.Event.ON_STOP)
                    observer.stopSent = true
                }
            }

            27 -> (target as DeviceHolder).reload()
            28 -> saveTopicQueue()
            else -> {
                val task = target as SheetSettleTask
                task.isPosted = false
                val behavior = task.behavior as SideSheetBehavior<*>
                val viewDragHelper = behavior.t
                // While the drag helper still has movement to settle, settling continues; once it
                // is done, the final state is applied only if the behavior is still in state 2.
                if (viewDragHelper == null || !viewDragHelper.continueSettling()) {
                    if (behavior.s == 2) {
                        behavior.x(task.targetState)
                    }
                } else {
                    task.settle(task.targetState)
                }
            }
        }
    }

    // kind = 28
    private fun saveTopicQueue() {
        val holder = target as ObjectTriple
        val queue = holder.second as ArrayDeque<*>
        // The queue is locked while it is serialised so no other thread changes it mid-write.
        synchronized(queue) {
            // Store immediately
            val editor = (holder.first as SharedPreferences).edit()
            val builder = StringBuilder()
            for (topic in holder.second as ArrayDeque<*>) {
                builder.append(topic)
                builder.append(",")
            }
            // commit() writes synchronously; each topic is followed by a comma, so "a,b," holds
            // two topics.
            editor.putString("topic_operation_queue", builder.toString()).commit()
        }
    }
}
