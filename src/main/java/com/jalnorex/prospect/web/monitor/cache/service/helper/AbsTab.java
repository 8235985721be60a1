/*
 * Per-monitor-type helpers that keep a MonitorPageBean's deleted-name list and saved filters in
 * step.
 */
package com.jalnorex.prospect.web.monitor.cache.service.helper;

import com.jalnorex.prospect.web.monitor.cache.repository.RptStatus;
import com.jalnorex.prospect.web.struts.monitor.MonitorPageBean;

public final class AbsTab {
  private final String monitorType;

  private AbsTab(String monitorType) { this.monitorType = monitorType; }
  public static AbsTab create(String monitorType) { return new AbsTab(monitorType); }

  public void addDeletedInfo(MonitorPageBean bean) {
    // Adds the names of ticked items that are in the filtered list; a name already present is
    // added again.
    for (RptStatus item : bean.getSelectedItemList()) bean.getDeletedInfos().add(item.getName());
  }

  /** Keeps as deleted only the names that the server no longer lists. */
  public void updateDeletedInfos4List(MonitorPageBean bean) {
    // List.remove drops one occurrence per listed item, so a name added twice and listed once
    // stays once.
    for (RptStatus item : bean.getPageObj().getItemList()) bean.getDeletedInfos().remove(item.getName());
  }

  public void updateFilterWord(MonitorPageBean bean) {
    // Saves a clone, so later setter calls on the page's current filter do not alter the saved
    // one.
    bean.getFilterWords().put(monitorType, bean.getFilterWord().clone());
  }
}
