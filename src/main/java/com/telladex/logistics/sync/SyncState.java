package com.telladex.logistics.sync;

/**
 * Plain holder of sync status; fields are public and never validated.
 */
public class SyncState {

    public boolean synced;

    public long lastSyncTime;

    public long timeout;

}
