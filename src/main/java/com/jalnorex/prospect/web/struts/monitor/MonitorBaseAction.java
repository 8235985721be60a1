package com.jalnorex.prospect.web.struts.monitor;

import com.jalnorex.prospect.web.struts.common.BaseAction;

import javax.servlet.http.*;

import org.apache.struts.action.*;

/**
 * Routes SessionAction's dispatch to dispatchMon and names the tab Monitor, which execute puts in
 * the request as tabName.
 */
public abstract class MonitorBaseAction extends BaseAction {

  public ActionForward dispatch(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    return dispatchMon(mapping, form, request, response);
  }

  public abstract ActionForward dispatchMon(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response);

  protected String getTabName() {
    return "Monitor";
  }
}
