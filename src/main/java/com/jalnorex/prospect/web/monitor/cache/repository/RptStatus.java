package com.jalnorex.prospect.web.monitor.cache.repository;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable snapshot of one report item as returned by IReportServer.getItems, with every field
 * fixed at construction except the authenticated flag.
 */
public class RptStatus implements Serializable {
  private final String id;
  private final String name;
  private final User owner;
  private final Status status;
  private final IType type;
  private final Date date;
  /**
   * Starts false; SelectedInfo.terminate, unless told to use all items, passes on only the ids of
   * items where this is true.
   */
  private boolean authenticated;

  public RptStatus(String id, String name, User owner, Status status, IType type, Date date) {
    this.id = id;
    this.name = name;
    this.owner = owner;
    this.status = status;
    this.type = type;
    this.date = date;
  }

  public String getId() { return id; }
  public String getName() { return name; }
  public User getOwner() { return owner; }
  public Status getStatus() { return status; }
  public IType getType() { return type; }
  public Date getDate() { return date; }
  public boolean isAuthenticated() { return authenticated; }
  public void setAuthenticated(boolean authenticated) { this.authenticated = authenticated; }
}
