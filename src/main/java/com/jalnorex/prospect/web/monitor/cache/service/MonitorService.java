/*
 * Builds a page service for one monitor type from the items fetched live from the filter's
 * selected server.
 */
package com.jalnorex.prospect.web.monitor.cache.service;

import com.jalnorex.common.exception.LocalizedException;

import java.rmi.RemoteException;

public class MonitorService {
  private final String monitorType;

  public MonitorService(String monitorType) { this.monitorType = monitorType; }

  public IPageService getPageService(FilterWord filterWord) throws LocalizedException {
    try {
      // Needs a server set on the filter; a failed remote call becomes monitor.error.server.
      return new PageService(filterWord.getServer().getReportServer().getItems(monitorType),
          filterWord);
    }
    catch (RemoteException e) {
      throw new LocalizedException("monitor.error.server");
    }
  }
}
