/*
 * Every request runs execute, which first handles a login form, then sends users with no session
 * login to the login forward, sets the tab name and calls executeAction, which by default calls
 * dispatch. Subclasses change the behaviour by overriding dispatch or requireLogIn, and each must
 * supply getTabName.
 */
package com.jalnorex.prospect.web.struts.common;

import com.jalnorex.prospect.web.monitor.cache.repository.User;
import com.jalnorex.prospect.web.monitor.cache.service.helper.Authentication;
import com.jalnorex.prospect.web.struts.login.LoginForm;

import javax.servlet.http.*;

import org.apache.struts.action.*;

/** Root of every action: logs in the user of a submitted login form. */
public abstract class SessionAction extends Action {
  private static final String PROSPECT_SESSION = "prospectSession";

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    if (form instanceof LoginForm && ((LoginForm) form).isUserLogInRequested()) {
      LoginForm loginForm = (LoginForm) form;
      // Login is handled before the session check so the same request can go on once logged in; on
      // failure the input page returns with login.failed.
      if (!new Authentication().isValidLogin(loginForm.getUserName(), loginForm.getPassword())) {
        createAndSaveActionError("login.failed", null, request);
        return mapping.getInputForward();
      }
      User user = new User(loginForm.getUserName());
      setProspectSession(new ProspectSession(user), request);
      // MonitorAction later reads this bean's user to build a default filter.
      request.getSession().setAttribute("preferencesBean", new PreferencesBean(user));
    }
    // Skipped when a subclass returns false from requireLogIn.
    if (requireLogIn() && request.getSession().getAttribute(PROSPECT_SESSION) == null) {
      return mapping.findForward("login");
    }
    request.setAttribute("tabName", getTabName());
    return executeAction(mapping, form, request, response);
  }

  public ActionForward executeAction(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    return dispatch(mapping, form, request, response);
  }

  public ActionForward dispatch(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    return mapping.findForward("success");
  }

  protected boolean requireLogIn() {
    return true;
  }

  protected abstract String getTabName();

  protected void createAndSaveActionError(String key, Object[] params, HttpServletRequest request) {
    // getErrors returns the messages already saved on the request, so repeated calls add up.
    ActionMessages errors = getErrors(request);
    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(key, params));
    saveErrors(request, errors);
  }

  protected void setProspectSession(ProspectSession prospectSession, HttpServletRequest request) {
    request.getSession().setAttribute(PROSPECT_SESSION, prospectSession);
  }
}
