package com.jalnorex.prospect.web.struts.home;

import com.jalnorex.prospect.web.struts.common.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for the Home tab; always forwards to "home".
 */
public final class HomeAction extends BaseAction {


  public ActionForward dispatch(ActionMapping mapping,
                                ActionForm actionForm,
                                HttpServletRequest request,
                                HttpServletResponse response)  {
    log.info("In Home action");
    //There are no validation errors to handle, if we are here, the logged-in user is a valid user!
    return mapping.findForward("home");
  }

  protected String getTabName() {
    return "Home";
  }

}
