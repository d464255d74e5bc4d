/*
 * Keeps one process-wide session, shared through getInstance, whose fields change only under the
 * instance lock. onActivityStart and onActivityStop must be called in pairs as activities start
 * and stop. They count started activities, open a new session after a long quiet spell, and add up
 * the time during which the count is above zero.
 */
package com.elbelor.sdk;

import java.util.UUID;

/**
 * The tracking session. A session starts when the first activity starts after more than
 * SESSION_TIMEOUT without events, and gets a new id then. Play time is counted while at least one
 * activity is started.
 */
public final class SessionManager {

    /**
     * 30 minutes in milliseconds (30 × 60 × 1000 = 1,800,000).
     */
    static final long SESSION_TIMEOUT = 30L * 60 * 1000;

    private static final SessionManager instance = new SessionManager();

    private String sessionId;
    private long playDuration;
    private long lastEventTime;
    private long resumedAt;
    private int startedActivities;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    /** Play time of this session in seconds. */
    public synchronized long getPlayDuration() {
        // Stored in milliseconds and truncated, so 59,999 ms reads as 59 s.
        return playDuration / 1000;
    }

    public synchronized void updatePlayDuration() {
        long now = System.currentTimeMillis();
        // resumedAt is 0 whenever no activity is started, so nothing is added then. Moving
        // resumedAt to now keeps the same span from being counted twice by a later call.
        if (startedActivities > 0 && resumedAt > 0) {
            playDuration += now - resumedAt;
            resumedAt = now;
        }
    }

    public synchronized void updateLastEventTime() {
        lastEventTime = System.currentTimeMillis();
    }

    /** An activity started. Returns true when this starts a new session. */
    synchronized boolean onActivityStart() {
        long now = System.currentTimeMillis();
        // sessionId is null only before the first start. Example: the last stop is at 10:00 and
        // the next start at 10:31 with nothing started in between, which gives a new id; a start
        // at 10:20 continues the old session.
        boolean newSession = sessionId == null || (startedActivities == 0 && now - lastEventTime > SESSION_TIMEOUT);
        if (newSession) {
            sessionId = UUID.randomUUID().toString();
            playDuration = 0;
        }
        // Only the first of overlapping activities sets the clock, so time is not counted once per
        // activity.
        if (startedActivities == 0) {
            resumedAt = now;
        }
        startedActivities++;
        lastEventTime = now;
        return newSession;
    }

    /** An activity stopped. Returns true when no started activity is left. */
    synchronized boolean onActivityStop() {
        // Counted before the decrement, while startedActivities is still above zero. An unmatched
        // stop leaves the count at zero rather than going negative.
        updatePlayDuration();
        if (startedActivities > 0) {
            startedActivities--;
        }
        if (startedActivities == 0) {
            resumedAt = 0;
        }
        lastEventTime = System.currentTimeMillis();
        return startedActivities == 0;
    }
}
