/*
 * Holds the state of a delete that needs owner logins. setSelectedList copies the selected items
 * out of the MonitorPageBean given earlier and gathers their distinct owner names, and
 * getAuthenUserName offers the first of those names. reset clears the login fields for each
 * request, while the selection, the owner set and the per-name AuthenServer map stay until they
 * are changed.
 */
package com.jalnorex.prospect.web.struts.monitor;

import com.jalnorex.prospect.web.monitor.cache.repository.*;
import com.jalnorex.prospect.web.monitor.cache.service.helper.AuthenServer;

import java.util.*;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.*;

public class ViewPageBean extends ActionForm {
  private String authenSubmitBtn, userName, password;
  private boolean authenticated;
  private MonitorPageBean monitorPageBean;
  private List<RptStatus> selectedList = new ArrayList<>();
  /**
   * Keeps insertion order and drops duplicates, so items owned by bob, carol, bob give [bob,
   * carol] and bob is asked for first. The getter hands out this same set, so names a caller
   * removes are no longer offered.
   */
  private final Set<String> willAuthenUserList = new LinkedHashSet<>();
  private final Map<String, AuthenServer> authenServers = new HashMap<>();

  public void setSelectedList() {
    // setMonitorPageBean must have run first, or this dereferences null.
    selectedList = monitorPageBean.getSelectedItemList();
    // Cleared first so that owners from an earlier selection are not asked for again.
    willAuthenUserList.clear();
    for (RptStatus item : selectedList) willAuthenUserList.add(item.getOwner().getName());
  }

  public String getAuthenUserName() {
    return willAuthenUserList.isEmpty() ? null : willAuthenUserList.iterator().next();
  }

  public AuthenServer getAuthenServer(String name) {
    return authenServers.computeIfAbsent(name, key -> new AuthenServer());
  }

  /** Clears what a request sets, so that a new delete fills in its first owner. */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    authenSubmitBtn = null;
    userName = null;
    password = null;
  }

  public Server getServer() { return monitorPageBean.getFilterWord().getServer(); }
  public String getMonitorType() { return monitorPageBean.getMonitorType(); }
  public List<RptStatus> getSelectedList() { return selectedList; }
  public Set<String> getWillAuthenUserList() { return willAuthenUserList; }
  public void setMonitorPageBean(MonitorPageBean monitorPageBean) { this.monitorPageBean = monitorPageBean; }
  public String getAuthenSubmitBtn() { return authenSubmitBtn; }
  public void setAuthenSubmitBtn(String authenSubmitBtn) { this.authenSubmitBtn = authenSubmitBtn; }
  public String getUserName() { return userName; }
  public void setUserName(String userName) { this.userName = userName; }
  public String getPassword() { return password; }
  public void setPassword(String password) { this.password = password; }
  public void setAuthenticated(boolean authenticated) { this.authenticated = authenticated; }
}
