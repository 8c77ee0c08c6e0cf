package com.telladex.logistics.data;

/**
 * The answer to an order cancel; no field of it is read.
 */
public class HttpStatus {
}
