package com.jalnorex.prospect.web.monitor.cache.service.helper;

import java.util.List;

/**
 * Answers privilege questions by exact, case-sensitive lookup of four fixed names in the list
 * given, whether it came from directory groups or from a server challenge.
 */
public class UserPrivilege {
  private final List<String> names;

  public UserPrivilege(List<String> names) { this.names = names; }
  public boolean isAdminReportResults() { return names.contains("AdminReportResults"); }
  public boolean isRemoteReportRead() { return names.contains("RemoteReportRead"); }
  public boolean isRemoteAdmin() { return names.contains("RemoteAdmin"); }
  public boolean isRemoteAccess() { return names.contains("RemoteAccess"); }
}
