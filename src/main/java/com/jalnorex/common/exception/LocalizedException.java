/*
 * Checked exception whose message is a resource key for a localized error text, not the text
 * itself.
 */
package com.jalnorex.common.exception;

public class LocalizedException extends Exception {

  public LocalizedException(String key) { super(key); }
}
