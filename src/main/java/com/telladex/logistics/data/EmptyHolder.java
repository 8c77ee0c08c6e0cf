/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.telladex.logistics.data;

public class EmptyHolder {
}
