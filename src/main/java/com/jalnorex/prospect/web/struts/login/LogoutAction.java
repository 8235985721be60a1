/*
 * Ends a user's session. It drops the stored prospect session, invalidates the HTTP session and
 * then redirects the browser to /index.html, so the next request starts with a fresh session and
 * no earlier state.
 */
package com.jalnorex.prospect.web.struts.login;

import com.jalnorex.prospect.web.struts.common.SessionAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Logs out a user
 */
public class LogoutAction extends SessionAction {
  private Log log = LogFactory.getLog(this.getClass());

  public ActionForward executeAction(ActionMapping mapping,
                                     ActionForm actionForm,
                                     HttpServletRequest request,
                                     HttpServletResponse response)  {
    // The prospect session is cleared while the HTTP session is still valid, because after
    // invalidate the servlet API rejects attribute access on it.
    log.debug("logout() started...");

    // cleanup the ProspectSession...(everything inside)
    setProspectSession(null, request);

    //close current session
    request.getSession().invalidate();
    log.debug("Session invalidated!");

    log.debug("User logged out!");

    //Forward to homepage
    return new ActionForward("/index.html",true);

  }


  /**
   * On the logout action you don't require login anymore
   * @return boolean
   */
  protected boolean requireLogIn() {
    // Lets this action run even when no user is logged in.
    return false;
  }

  protected String getTabName() {
    return null;
  }

}
