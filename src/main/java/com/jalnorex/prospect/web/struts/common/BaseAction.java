/*
 * Action base that adds a logger named after the concrete subclass and helpers for reporting
 * exceptions.
 */
package com.jalnorex.prospect.web.struts.common;

import com.jalnorex.common.exception.LocalizedException;

import java.io.*;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.*;

public abstract class BaseAction extends SessionAction {
  protected Log log = LogFactory.getLog(this.getClass());

  /** Saves an error whose resource key is the exception's message. */
  protected void createAndSaveActionError(LocalizedException e, HttpServletRequest request) {
    createAndSaveActionError(e.getMessage(), null, request);
  }

  protected String getStackTrace(Exception e) {
    StringWriter trace = new StringWriter();
    // Writes the full trace, causes included, into the string.
    e.printStackTrace(new PrintWriter(trace));
    return trace.toString();
  }
}
