/*
 * Backs the login page: Struts fills in userName, password and the login image button from the
 * request, then calls validate before the action runs. Errors come only from a login submission
 * that leaves a credential blank; any other request goes straight on to the action.
 */
package com.jalnorex.prospect.web.struts.login;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.ImageButtonBean;
import org.apache.struts.validator.ValidatorForm;

public class LoginForm extends ValidatorForm
{
  private Log log = LogFactory.getLog(this.getClass());
  private String userName;
  private String password;
  /**
   * Starts non-null so that validate and isUserLogInRequested can query it; Struts'
   * ImageButtonBean reports selected once the browser posts the button's x or y coordinate.
   */
  private ImageButtonBean login = new ImageButtonBean();

  public boolean isUserLogInRequested(){
    return login.isSelected();
  }

  public String getPassword()
  {
    return password;
  }

  public ImageButtonBean getLogin()
  {
    log.debug("Someone is getting the login button, which typically happens when it's being clicked upon");
    return login;
  }

  public void setLogin(ImageButtonBean login)
  {
    this.login = login;
  }

  public void setPassword(String password)
  {
    log.debug("password set");
    this.password = password;
  }

  public void setUserName(String userName)
  {
    log.debug("userName set " + userName);
    this.userName = userName;
  }

  public String getUserName()
  {
    return userName;
  }

  /**
   * Overrides the ValidatorForm check without calling super, so only this code decides the result;
   * returning null lets Struts treat the request as valid.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    //If a login request is in, we have to check if the password and username were entered
    if(this.login.isSelected()){
      log.debug("Login submitted!");
      // Null and the empty string both count as missing, so userName "" with any password yields
      // the login.enterdetails error.
      if ((userName == null) || (userName.equals("")) ||
          (password == null) || (password.equals("")))
      {
        log.debug("Username and Password not filled in completely");
        ActionErrors errors = new ActionErrors();
        // add the error message
        errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("login.enterdetails"));
        return errors;
      }
    }
    //Otherwise, we are good
    else{
      log.debug("No submit was done, will just forward to action...");
    }

    return null;
  }

}
