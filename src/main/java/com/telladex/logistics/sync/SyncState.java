package com.telladex.logistics.sync;

/**
 * Event that shows (visible) or hides the moment comment box; momentId is the moment commented
 * on. Fields are public and never validated.
 */
public class SyncState {

    public boolean visible;

    public long lastSyncTime;

    public long momentId;

}
