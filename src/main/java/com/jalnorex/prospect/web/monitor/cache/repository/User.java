package com.jalnorex.prospect.web.monitor.cache.repository;

import java.io.Serializable;

/**
 * Serializable user identified only by name; comparisons elsewhere go through getName.
 */
public class User implements Serializable {
  private final String name;

  public User(String name) { this.name = name; }
  public String getName() { return name; }
}
