/*
 * Name-to-user map kept in first-insertion order; re-adding a name replaces its user but keeps its
 * place in getAuthenUserNames.
 */
package com.jalnorex.prospect.web.monitor.cache.service.helper;

import java.util.*;

public class AuthenUserList {
  private final Map<String, AuthenUser> users = new LinkedHashMap<>();

  public void add(String name, AuthenUser user) { users.put(name, user); }
  public String[] getAuthenUserNames() { return users.keySet().toArray(new String[0]); }
}
