package com.telladex.logistics.sync;

/**
 * Posted on the EventBus once a moment comment is saved; declares no members and carries no
 * behaviour of its own.
 */
public class SyncHelper {
}
