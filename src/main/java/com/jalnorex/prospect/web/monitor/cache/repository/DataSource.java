/*
 * Immutable data source of a report server: a name, which Servers.getServer matches exactly, an
 * enterprise flag and a label string.
 */
package com.jalnorex.prospect.web.monitor.cache.repository;

public class DataSource {
  private final String name;
  private final boolean enterprise;
  private final String webLabel;

  public DataSource(String name, boolean enterprise, String webLabel) {
    this.name = name;
    this.enterprise = enterprise;
    this.webLabel = webLabel;
  }

  public String getName() { return name; }
  public boolean isEnterprise() { return enterprise; }
  public String getWebLabel() { return webLabel; }
}
