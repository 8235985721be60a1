package com.jalnorex.prospect.web.monitor.cache.repository;

import java.io.Serializable;

/**
 * Serializable item status; filters compare statuses only by this name.
 */
public class Status implements Serializable {
  private final String name;

  public Status(String name) { this.name = name; }
  public String getName() { return name; }
}
