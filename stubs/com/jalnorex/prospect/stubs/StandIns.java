/*
 * Each servers.txt line whose first field is new binds a fresh object under that name, and later
 * lines with that name add to it. An "account" line is stored under its third field, and any other
 * line becomes an item whose age in hours comes from its eighth field.
 */
package com.jalnorex.prospect.stubs;

import com.jalnorex.common.exception.LocalizedException;
import com.jalnorex.prospect.web.monitor.cache.repository.*;
import com.unboundid.ldap.listener.*;

import java.net.InetAddress;
import java.nio.file.*;
import java.rmi.RemoteException;
import java.rmi.registry.*;
import java.rmi.server.UnicastRemoteObject;
import java.util.*;

/**
 * Stand-in for the outside servers: the LDAP directory (UnboundID's in-memory server on
 * localhost:10389, from users.ldif) and the report servers (an IReportServer a server name, on
 * RMI localhost:1099, with the items and remote accounts of servers.txt; it only deletes).
 */
public class StandIns extends UnicastRemoteObject implements IReportServer {
  private final List<RptStatus> items = new ArrayList<>();
  private final Map<String, String[]> accounts = new HashMap<>();

  private StandIns() throws RemoteException {
  }

  public static void main(String[] args) throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=prospect");
    config.setSchema(null);
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
        InetAddress.getLoopbackAddress(), 10389, null));
    InMemoryDirectoryServer directory = new InMemoryDirectoryServer(config);
    directory.importFromLDIF(true, "stubs/users.ldif");
    directory.startListening();

    System.setProperty("java.rmi.server.hostname", "localhost");
    Registry registry = LocateRegistry.createRegistry(1099);
    Map<String, StandIns> servers = new HashMap<>();
    for (String line : Files.readAllLines(Paths.get("stubs/servers.txt"))) {
      String[] f = line.split(",");
      if (line.startsWith("#")) continue;
      if (!servers.containsKey(f[0])) {
        servers.put(f[0], new StandIns());
        registry.rebind(f[0], servers.get(f[0]));
      }
      StandIns server = servers.get(f[0]);
      if (f[1].equals("account")) {
        server.accounts.put(f[2], f);
        continue;
      }
      Date date = new Date(System.currentTimeMillis() - Long.parseLong(f[7]) * 3600000);
      server.items.add(f[1].equals("groups")
          ? new RptGrpStatus(f[2], f[3], new User(f[4]), new Status(f[5]), new RptType(f[6]), date)
          : new RptStatus(f[2], f[3], new User(f[4]), new Status(f[5]), new RptType(f[6]), date));
    }
  }

  public synchronized List<RptStatus> getItems(String monitorType) {
    List<RptStatus> list = new ArrayList<>(items);
    list.removeIf(item -> item instanceof RptGrpStatus != monitorType.equals("groups"));
    return list;
  }

  public synchronized void terminate(String[] ids, boolean delete) {
    if (delete) items.removeIf(item -> Arrays.asList(ids).contains(item.getId()));
  }

  public String[] challenge(String user, String password) throws LocalizedException {
    String[] account = accounts.get(user);
    if (account == null || !account[3].equals(password)) {
      throw new LocalizedException("monitor.error.challenge");
    }
    return account[4].split(" ");
  }
}
