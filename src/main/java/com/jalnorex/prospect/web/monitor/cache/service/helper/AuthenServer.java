/*
 * Holds two independently set flags, administrator and adminChecked, and one AuthenUserList
 * created with the object and never replaced.
 */
package com.jalnorex.prospect.web.monitor.cache.service.helper;

public class AuthenServer {
  private boolean administrator;
  private boolean adminChecked;
  private final AuthenUserList cachedAuthenUserList = new AuthenUserList();

  public boolean isAdministrator() { return administrator; }
  public void setAdministrator(boolean administrator) { this.administrator = administrator; }
  public boolean isAdminChecked() { return adminChecked; }
  public void setAdminChecked(boolean adminChecked) { this.adminChecked = adminChecked; }
  public AuthenUserList getCachedAuthenUserList() { return cachedAuthenUserList; }
}
