/*
 * Handles a password-reminder request by logging it and forwarding to the mapping's "success"
 * target; it reads no form data and changes no state.
 */
package com.jalnorex.prospect.web.struts.login;

import com.jalnorex.prospect.web.struts.common.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for the password reminder; always forwards to "success".
 */
public final class PasswdReminderAction extends BaseAction {


  public ActionForward dispatch(ActionMapping mapping,
                                ActionForm actionForm,
                                HttpServletRequest request,
                                HttpServletResponse response)  {
    log.info("In Password Reminder action");

    // If the mapping has no "success" forward, Struts' findForward returns null.
    return mapping.findForward("success");
  }

  /**
   * Gives this page no tab name.
   */
  protected String getTabName() {
    return null;
  }

}
