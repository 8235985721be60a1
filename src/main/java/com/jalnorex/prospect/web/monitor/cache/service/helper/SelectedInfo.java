package com.jalnorex.prospect.web.monitor.cache.service.helper;

import com.jalnorex.common.exception.LocalizedException;
import com.jalnorex.prospect.web.monitor.cache.repository.RptStatus;
import com.jalnorex.prospect.web.struts.monitor.ViewPageBean;

import java.rmi.RemoteException;
import java.util.*;

import javax.servlet.http.HttpSession;

/**
 * Stops or deletes the report items selected on the view page bean kept in the session.
 */
public class SelectedInfo {
  private final ViewPageBean viewBean;

  public SelectedInfo(HttpSession session) {
    // Read once at construction, so the session must already hold viewPageBean.
    viewBean = (ViewPageBean) session.getAttribute("viewPageBean");
  }

  public void terminate(boolean useAll, boolean delete) throws LocalizedException, RemoteException {
    List<String> ids = new ArrayList<>();
    for (RptStatus item : viewBean.getSelectedList()) {
      // Without useAll, items not marked authenticated are skipped; the remote call is made even
      // when no id is left.
      if (useAll || item.isAuthenticated()) ids.add(item.getId());
    }
    viewBean.getServer().getReportServer().terminate(ids.toArray(new String[0]), delete);
  }
}
