/*
 * Serializable IType that only holds a name; FilterWord builds one when it restores a saved
 * filter's type.
 */
package com.jalnorex.prospect.web.monitor.cache.repository;

import java.io.Serializable;

public class RptType implements IType, Serializable {
  private final String name;

  public RptType(String name) { this.name = name; }
  public String getName() { return name; }
}
