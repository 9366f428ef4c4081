/*
 * Tracks a rate level and hands crash reports to a transport sender. The constructor reads its
 * limits from the settings, and a single-thread executor is fed by a queue bounded at capacity.
 * calcRateLevel raises the level while that queue is full and lowers it otherwise, one step per
 * elapsed interval, within 0 to 100. sendReport wraps each report in a highest-priority event and
 * passes a callback carrying the completion source, the report and whether the send happened
 * shortly after construction.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.datatransport.Priority;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A class to manage rate limiting of Crashlytics reports.
 */
public final class ReportRateLimiter {

  public final MapConfig sender;
  public final double ratio;

  public final long intervalMillis;
  public final double backoffMultiplier;

  public final VariableHolder callback;

  /**
   * Taken from the elapsed-realtime clock once and never updated, unlike lastLevelTime, which uses
   * wall-clock time.
   */
  public final long lastRefreshTime;

  public final ArrayBlockingQueue<Runnable> queue;
  public final ThreadPoolExecutor executor;
  public final int capacity;

  public int rateLevel;
  public long lastLevelTime;

  public ReportRateLimiter(
      MapConfig sender,
      RateLimitSettings config,
      VariableHolder callback) {
    this.backoffMultiplier = config.backoffMultiplier;
    this.ratio = config.ratio;
    this.intervalMillis = config.intervalSeconds * 1000L;

    this.sender = sender;
    this.callback = callback;

    lastRefreshTime = SystemClock.elapsedRealtime();

    // The fractional part is dropped, so a multiplier of 2.7 gives a queue that holds 2 tasks.
    this.capacity = (int) backoffMultiplier;

    this.queue = new ArrayBlockingQueue<>(capacity);
    this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
    this.rateLevel = 0;
    this.lastLevelTime = 0;
  }

  public int calcRateLevel() {
    if (lastLevelTime == 0) {
      lastLevelTime = System.currentTimeMillis();
    }
    // With a 60 s interval and 150 s since the last change, intervals is 2. A full queue takes
    // level 5 to 7, capped at 100, and otherwise to 3, floored at 0. The timestamp only moves when
    // the level changes, so shorter gaps build up until a whole interval has passed.
    final int intervals = (int) ((System.currentTimeMillis() - lastLevelTime) / intervalMillis);
    final int changeLevel =
        queue.size() == capacity ? Math.min(100, rateLevel + intervals) : Math.max(0,  rateLevel - intervals);
    if (rateLevel != changeLevel) {
      rateLevel = changeLevel;
      lastLevelTime = System.currentTimeMillis();
    }
    return rateLevel;
  }

  public void sendReport(CrashReportEntry report, final CompletionSource tcs) {
    String message = "Sending report through Google DataTransport: " + report.reportId;
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", message, null);
    }

    // True only within 2000 ms of construction, since lastRefreshTime is never reset.
    final boolean isRecent = (SystemClock.elapsedRealtime() - lastRefreshTime) < 2 * 1000;
    final CrashReport event = report.report;
    final TransportEvent send = new TransportEvent(event, Priority.HIGHEST, null);
    final ReportSendCallback sendCallback = new ReportSendCallback(this, tcs, isRecent, report);
    sender.send(send, sendCallback);

  }
}
