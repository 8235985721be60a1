/*
 * Handles the monitor page. On the first request, or when the monitor type changes, it installs a
 * filter for that type: a clone of the one saved in the form, or a new one built from the user's
 * MON_FILTER row. It then either forwards a delete request to Delete.do or decides whether to
 * rerun the search through Filter.do.
 */
package com.jalnorex.prospect.web.struts.monitor;

import com.jalnorex.common.exception.LocalizedException;
import com.jalnorex.prospect.web.monitor.DBAccess;
import com.jalnorex.prospect.web.monitor.cache.repository.*;
import com.jalnorex.prospect.web.monitor.cache.service.FilterWord;
import com.jalnorex.prospect.web.struts.common.PreferencesBean;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.*;

import org.apache.struts.action.*;

public final class MonitorAction extends MonitorBaseAction {

  public ActionForward dispatchMon(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    HttpSession session = request.getSession();
    MonitorPageBean bean = (MonitorPageBean) form;
    FilterWord filterWord = bean.getFilterWord();
    if (filterWord == null || !filterWord.getMonitorType().equals(bean.getMonitorType())) {
      filterWord = bean.getFilterWords().get(bean.getMonitorType());
      try {
        // A saved filter is cloned so edits made on the page leave the saved copy alone.
        filterWord = filterWord == null ? newFilterWord(bean, session) : filterWord.clone();
      }
      catch (LocalizedException e) {
        createAndSaveActionError(e, request);
        return mapping.findForward("monitor");
      }
      bean.setFilterWord(filterWord);
      String[] info = filterWord.getFilterWordInfo();
      // Select values are names, so the stored owner, status and type names pick the matching
      // options.
      bean.setNameMatchStr(info[2]);
      bean.getOwnerSelect().setSelectedOptionValue(info[4]);
      bean.getStatusSelect().setSelectedOptionValue(info[5]);
      bean.getTypeSelect().setSelectedOptionValue(info[6]);
      bean.getDatePrefixSelect().setSelectedOptionValue(info[7]);
      bean.setDateRangeNum(info[8]);
      bean.getDateUnitSelect().setSelectedOptionValue(info[9]);
      bean.setRefresh(true);
    }

    // The forwards back from Delete.do and Filter.do carry the same parameters.
    if ("Delete".equals(bean.getViewActionTopSelect()) && bean.getSelectedItems().length > 0
        && request.getAttribute(RequestDispatcher.FORWARD_REQUEST_URI) == null) {
      // A request that is itself a forward never reaches this, so forwards back from Delete.do and
      // Filter.do do not start another delete.
      if (session.getAttribute("viewPageBean") == null) {
        session.setAttribute("viewPageBean", new ViewPageBean());
      }
      ((ViewPageBean) session.getAttribute("viewPageBean")).setMonitorPageBean(bean);
      return new ActionForward("/Delete.do");
    }

    Server server = (Server) bean.getServerSelect().getSelectedOptionObject();
    // Compared by reference, so any Server instance other than the current one counts as a change
    // and forces a refresh.
    if (server != null && server != filterWord.getServer()) {
      filterWord.setServer(server);
      bean.setRefresh(true);
    }
    // A refresh reruns the search through Filter.do; otherwise the page is shown as it is.
    return bean.isRefresh() ? new ActionForward("/Filter.do?filterSubmitBtn=Search")
        : mapping.findForward("monitor");
  }

  private FilterWord newFilterWord(MonitorPageBean bean, HttpSession session)
      throws LocalizedException {
    PreferencesBean pb = (PreferencesBean) session.getAttribute("preferencesBean");
    FilterWord filterWord = new FilterWord(pb.getUser(), bean.getMonitorType());
    // Starts on the first configured server, so at least one server.N setting must exist; the
    // session must also hold preferencesBean from login.
    filterWord.setServer(Servers.getInstance().getServers()[0]);
    String[] info = new DBAccess().getDefault(pb.getUser().getName(), bean.getMonitorType());
    if (info != null) filterWord.setFilterWordInfo(info);
    // Rebuilds the array from the fields, so it has ten entries even when no row was saved.
    filterWord.setFilterWordInfo();
    return filterWord;
  }
}
