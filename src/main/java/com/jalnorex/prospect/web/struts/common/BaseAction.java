package com.jalnorex.prospect.web.struts.common;

import com.jalnorex.common.exception.LocalizedException;

import java.io.*;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.*;
import org.apache.struts.action.*;

public abstract class BaseAction extends SessionAction {
  protected Log log = LogFactory.getLog(this.getClass());

  /** Saves an error whose resource key is the exception's message. */
  protected void createAndSaveActionError(LocalizedException e, HttpServletRequest request) {
    createAndSaveActionError(e.getMessage(), null, request);
  }

  protected void createAndSaveActionError(String key, Object[] params, HttpServletRequest request) {
    ActionMessages errors = getErrors(request);
    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(key, params));
    saveErrors(request, errors);
  }

  protected String getStackTrace(Exception e) {
    StringWriter trace = new StringWriter();
    e.printStackTrace(new PrintWriter(trace));
    return trace.toString();
  }
}
