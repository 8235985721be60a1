/*
 * Lazily built, process-wide list of the report servers read from the prospect settings, kept in
 * ascending key order.
 */
package com.jalnorex.prospect.web.monitor.cache.repository;

import java.util.*;

/** The report servers of the settings, server.N=name,enterprise,webLabel,rmiUrl. */
public class Servers {
  private static Servers instance;
  private final List<Server> servers = new ArrayList<>();

  private Servers() {
    ResourceBundle settings = ResourceBundle.getBundle("prospect");
    // Keys must run server.0, server.1 and so on without gaps, since reading stops at the first
    // missing number; a,true,A,u gives Server 0 with DataSource(a, true, A) and RMI name u.
    for (int id = 0; settings.containsKey("server." + id); id++) {
      String[] s = settings.getString("server." + id).split(",");
      servers.add(new Server(id, new DataSource(s[0], Boolean.parseBoolean(s[1]), s[2]), s[3]));
    }
  }

  public static synchronized Servers getInstance() {
    if (instance == null) instance = new Servers();
    return instance;
  }

  public Server[] getServers() { return servers.toArray(new Server[0]); }

  public Server getServer(String name) {
    // Returns the first server whose data source name equals name exactly, or null when none does.
    for (Server server : servers) if (server.getDataSource().getName().equals(name)) return server;
    return null;
  }
}
