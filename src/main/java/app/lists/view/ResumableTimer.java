/*
 * Runs one countdown on a java.util.Timer and calls a callback when it ends, with pause and
 * resume. start stores the full duration and callback and calls schedule, which makes a fresh
 * Timer and records when it started. pause cancels that Timer and saves the time left. resume
 * hands the saved remainder and the same callback back to schedule. For example, start(10000, cb)
 * followed by a pause after 4000 ms and then a resume fires cb about 6000 ms later.
 */
package app.lists.view;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Timer;
import java.util.TimerTask;

public final class ResumableTimer {

    private Timer timer;

    private long startedAt;

    private long duration;

    private long originalDuration;

    private long remainingTime;

    private boolean running;

    private boolean paused;

    private Function0<Unit> onFinish = NoOpCallback.INSTANCE;

    private void schedule(long duration, final Function0<Unit> callback) {
        // A delay of zero or less schedules nothing and leaves running and timer unchanged, so no
        // callback fires for it.
        if (duration <= 0) return;

        this.duration = duration;
        startedAt = System.currentTimeMillis();
        running = true;

        Timer newTimer = new Timer();
        newTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // running is cleared before the callback runs, so a pause made during or after the
                // callback returns at once.
                setRunning(ResumableTimer.this, false);
                // A fired Timer has nothing left to run, so its thread is ended.
                newTimer.cancel();
                callback.invoke();
            }
        }, duration);
        timer = newTimer;
    }

    public final void start(long duration, Function0<Unit> onFinish) {
        // An earlier countdown still running is dropped, so only the new callback fires.
        if (timer != null) timer.cancel();
        originalDuration = duration;
        this.onFinish = onFinish;
        schedule(duration, onFinish);
    }

    public final void pause() {
        if (!running) return;

        Timer current = timer;
        if (current != null) {
            current.cancel();
        }

        // Remember how much of the scheduled delay is still left for resume()
        long consumed = System.currentTimeMillis() - startedAt;
        // For example, a scheduled duration of 10000 with 4000 ms elapsed leaves 6000.
        long remainingNow = this.duration - consumed;
        remainingTime = remainingNow;

        Logger.log("remainsTime = " + remainingNow);
        paused = true;
    }

    public final void resume() {
        if (paused) {
            long rt = remainingTime;
            paused = false;
            // The saved onFinish is reused, so a resumed countdown finishes with the callback that
            // start was given.
            schedule(rt, onFinish);
        }
    }

    /**
     * Static setter that the anonymous TimerTask calls on the timer's own thread to mark the
     * countdown finished.
     */
    public static final void setRunning(ResumableTimer target, boolean value) {
        target.running = value;
    }
}
