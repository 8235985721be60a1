package com.jalnorex.prospect.web.struts.login;

import com.jalnorex.prospect.web.struts.common.PreferencesBean;
import com.jalnorex.prospect.web.struts.common.SessionAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Logs the user in the system by redirecting to the user's default page.
 * See LoginForm for the validation of the entered credentials.
 */
public class LoginAction extends SessionAction {
  private Log log = LogFactory.getLog(this.getClass());
  private static final String USERLIST = "Prospect.userList";
  public static String PENDING_PAGE = "pendingURL";
  public static String PENDING_PAGE_QUERYSTRING = "queryString";
  /**
   * Redirects the user to the default general page taken from the
   * preferences bean stored in the session.
   */
  public ActionForward login(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    log.info("In Login Action");

    PreferencesBean prefBean = (PreferencesBean) request.getSession().getAttribute("preferencesBean");

    //NO further login should be necessary!! forward to the user's default page
    return new ActionForward(prefBean.getDefaultPage4General() + ".do", true);
  }

  public ActionForward dispatch(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    return login(mapping, form, request, response);
  }



  /**
   * On the login action you don't require login.
   * @return boolean
   */
  protected boolean requireLogIn() {
    return false;
  }

  protected String translatePageToAction(String page) {
    String tmp = "home";
    if (page.equals("Home")) {
      tmp = "home";
    }
    else if (page.equals("Reporting")) {
      tmp = "reporting";
    }
    else if (page.equals("Browse")) {
      tmp = "browse";
    }
    else if (page.equals("Monitor")) {
      tmp = "monitor";
    }
    else if (page.equals("Preferences")) {
      tmp = "preferences";
    }
    else if (page.equals("Tools")) {
      tmp = "tools";
    }

    return tmp;
  }

  protected String getTabName() {
    return null;
  }
}
