package com.telladex.logistics.sync;

/**
 * Declares no members and carries no behaviour of its own.
 */
public class SyncHelper {
}
