/*
 * Holds a user name given at construction, fixed for the object's life.
 */
package com.jalnorex.prospect.web.monitor.cache.service.helper;

public class AuthenUser {
  private final String name;

  public AuthenUser(String name) { this.name = name; }
}
