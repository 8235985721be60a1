/*
 * Holds one user's filter for one monitor type and decides which report items pass it. The
 * criteria live twice: in typed fields that matches reads, and in a ten-string array that mirrors
 * a MON_FILTER row for saving and for filling the page form. setFilterWordInfo(String[]) copies a
 * row into the fields, while the no-argument overload rebuilds the array from the fields, so
 * setter calls need that rebuild before the array is read.
 */
package com.jalnorex.prospect.web.monitor.cache.service;

import com.jalnorex.prospect.web.monitor.cache.repository.*;

import java.time.temporal.ChronoUnit;

public class FilterWord implements Cloneable {
  private final User user;
  private final String monitorType;
  /**
   * Not part of the info array, so a saved row never restores it.
   */
  private Server server;
  private User owner;
  private Status status;
  private IType type;
  private String nameMatchStr, olderThanPrefix, dateRangeNum, dateUnitType;
  private boolean advancedSearch, setAsDefault;
  private String[] filterWordInfo;

  public FilterWord(User user, String monitorType) {
    this.user = user;
    this.monitorType = monitorType;
  }

  /** Builds the info: the values in the column order of MON_FILTER. */
  public void setFilterWordInfo() {
    // This order must match the ten MERGE placeholders and the indices read by the other overload;
    // advancedSearch is stored as "true" or "false".
    filterWordInfo = new String[] {user.getName(), monitorType, nameMatchStr,
        String.valueOf(advancedSearch), owner == null ? null : owner.getName(),
        status == null ? null : status.getName(), type == null ? null : type.getName(),
        olderThanPrefix, dateRangeNum, dateUnitType};
  }

  /** Takes the values from a row of MON_FILTER. */
  public void setFilterWordInfo(String[] info) {
    // Keeps the given array itself and needs at least ten entries; user and monitorType stay as
    // constructed.
    filterWordInfo = info;
    nameMatchStr = info[2];
    advancedSearch = Boolean.parseBoolean(info[3]);
    owner = info[4] == null ? null : new User(info[4]);
    status = info[5] == null ? null : new Status(info[5]);
    type = info[6] == null ? null : new RptType(info[6]);
    olderThanPrefix = info[7];
    dateRangeNum = info[8];
    dateUnitType = info[9];
  }

  public String[] getFilterWordInfo() { return filterWordInfo; }

  public void reset() {
    setAsDefault = false;
    // Every criterion becomes null and advancedSearch false, because parsing a null string gives
    // false.
    setFilterWordInfo(new String[] {user.getName(), monitorType, null, null, null, null, null,
        null, null, null});
  }

  public boolean matches(RptStatus item) {
    if (nameMatchStr != null
        && !item.getName().toLowerCase().contains(nameMatchStr.toLowerCase())) {
      return false;
    }
    // With advanced search off, only the case-insensitive name substring test applies; a null name
    // pattern lets every item through.
    if (!advancedSearch) return true;
    if (owner != null && !owner.getName().equals(item.getOwner().getName())
        || status != null && !status.getName().equals(item.getStatus().getName())
        || type != null && !type.getName().equals(item.getType().getName())) {
      return false;
    }
    if (dateRangeNum == null || dateRangeNum.trim().isEmpty()) return true;
    // Reached only with a non-blank number, and dateUnitType must then name a ChronoUnit: Days
    // becomes DAYS, so "2" gives 2 × 86,400,000 = 172,800,000 ms.
    long range = ChronoUnit.valueOf(dateUnitType.toUpperCase()).getDuration().toMillis()
        * Long.parseLong(dateRangeNum.trim());
    boolean older = item.getDate().getTime() < System.currentTimeMillis() - range;
    // An item older than the range passes only with prefix Older; any other prefix, null included,
    // passes only the newer ones.
    return older == "Older".equals(olderThanPrefix);
  }

  public FilterWord clone() {
    try {
      // Shallow copy: the clone shares the Server, the criteria objects and the info array until
      // one side replaces them.
      return (FilterWord) super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  public User getUser() { return user; }
  public String getMonitorType() { return monitorType; }
  public Server getServer() { return server; }
  public void setServer(Server server) { this.server = server; }
  public void setNameMatchStr(String nameMatchStr) { this.nameMatchStr = nameMatchStr; }
  public boolean isAdvancedSearch() { return advancedSearch; }
  public void setAdvancedSearch(boolean advancedSearch) { this.advancedSearch = advancedSearch; }
  public User getOwner() { return owner; }
  public void setOwner(User owner) { this.owner = owner; }
  public Status getStatus() { return status; }
  public void setStatus(Status status) { this.status = status; }
  public IType getType() { return type; }
  public void setType(IType type) { this.type = type; }
  public String getOlderThanPrefix() { return olderThanPrefix; }
  public void setOlderThanPrefix(String olderThanPrefix) { this.olderThanPrefix = olderThanPrefix; }
  public void setDateRangeNum(String dateRangeNum) { this.dateRangeNum = dateRangeNum; }
  public String getDateUnitType() { return dateUnitType; }
  public void setDateUnitType(String dateUnitType) { this.dateUnitType = dateUnitType; }
  public void setSetAsDefault(boolean setAsDefault) { this.setAsDefault = setAsDefault; }
}
