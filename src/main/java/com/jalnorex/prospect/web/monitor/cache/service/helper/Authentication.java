/*
 * Checks logins against an LDAP directory reached through JNDI, with URL and base taken from the
 * prospect settings, and gets privileges either from that directory or from a report server over
 * RMI. A login is checked by binding as uid=<user>,ou=people,<base>, and directory privileges are
 * the cn values of groups that list that DN as a member.
 */
package com.jalnorex.prospect.web.monitor.cache.service.helper;

import com.jalnorex.common.exception.LocalizedException;
import com.jalnorex.prospect.web.monitor.cache.repository.Servers;

import java.rmi.RemoteException;
import java.util.*;

import javax.naming.*;
import javax.naming.directory.*;

/** The groups under ou=(server name) in the directory give the privileges on that server. */
public class Authentication {
  private static final ResourceBundle SETTINGS = ResourceBundle.getBundle("prospect");

  public boolean isValidLogin(String user, String password) {
    try {
      // A successful bind proves the password; the context is closed at once, and any naming
      // error, wrong credentials included, gives false.
      context(userDN(user), password).close();
      return true;
    }
    catch (NamingException e) {
      return false;
    }
  }

  public UserPrivilege getLDAPUserPrivilege(String user, String serverName)
      throws LocalizedException {
    return new UserPrivilege(groupNames(user, serverName));
  }

  public boolean isHavingServerPrivilege(String user, String serverName)
      throws LocalizedException {
    // True when the user belongs to at least one group under that server's entry.
    return !groupNames(user, serverName).isEmpty();
  }

  public UserPrivilege getChalengeUserPrivilege(String serverName, String user, String password)
      throws LocalizedException, RemoteException {
    // The server name must be one configured in Servers; the privilege names are whatever that
    // server's challenge call returns.
    return new UserPrivilege(Arrays.asList(
        Servers.getInstance().getServer(serverName).getReportServer().challenge(user, password)));
  }

  private List<String> groupNames(String user, String serverName) throws LocalizedException {
    List<String> names = new ArrayList<>();
    try {
      // Anonymous bind: no DN or password is given for the search.
      DirContext context = context(null, null);
      try {
        // The DN goes in as filter argument {0}, so JNDI encodes it rather than splicing it into
        // the filter; only the first cn value of each group is taken.
        NamingEnumeration<SearchResult> groups = context.search(
            "ou=" + serverName + "," + SETTINGS.getString("ldap.base"), "(member={0})",
            new Object[] {userDN(user)}, new SearchControls());
        while (groups.hasMore()) names.add((String) groups.next().getAttributes().get("cn").get());
      }
      finally {
        // Closed in finally so the connection is released even when the search fails.
        context.close();
      }
    }
    catch (NamingException e) {
      throw new LocalizedException("monitor.error.server");
    }
    return names;
  }

  private String userDN(String user) {
    return "uid=" + user + ",ou=people," + SETTINGS.getString("ldap.base");
  }

  private DirContext context(String dn, String password) throws NamingException {
    Hashtable<String, String> env = new Hashtable<>();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, SETTINGS.getString("ldap.url"));
    if (dn != null) {
      env.put(Context.SECURITY_PRINCIPAL, dn);
      env.put(Context.SECURITY_CREDENTIALS, password);
    }
    return new InitialDirContext(env);
  }
}
