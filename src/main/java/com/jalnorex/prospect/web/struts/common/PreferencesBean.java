package com.jalnorex.prospect.web.struts.common;

import com.jalnorex.prospect.web.monitor.cache.repository.User;

/**
 * Session preferences of the logged-in user; the general default page is always Home.
 */
public class PreferencesBean {
  private final User user;

  public PreferencesBean(User user) { this.user = user; }
  public User getUser() { return user; }
  public String getDefaultPage4General() { return "Home"; }
}
