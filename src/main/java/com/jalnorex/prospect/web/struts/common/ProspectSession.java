package com.jalnorex.prospect.web.struts.common;

import com.jalnorex.prospect.web.monitor.cache.repository.User;

/**
 * Marks a logged-in user; SessionAction treats its presence in the session as being logged in.
 */
public class ProspectSession {
  private final User user;

  public ProspectSession(User user) { this.user = user; }
}
