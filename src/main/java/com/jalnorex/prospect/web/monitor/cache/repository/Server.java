/*
 * One configured report server: its index among the server.N settings, its data source and the RMI
 * name used to reach it.
 */
package com.jalnorex.prospect.web.monitor.cache.repository;

import com.jalnorex.common.exception.LocalizedException;

import java.io.IOException;
import java.rmi.*;

public class Server {
  private final int id;
  private final DataSource dataSource;
  private final String rmiUrl;

  public Server(int id, DataSource dataSource, String rmiUrl) {
    this.id = id;
    this.dataSource = dataSource;
    this.rmiUrl = rmiUrl;
  }

  public int getId() { return id; }
  public DataSource getDataSource() { return dataSource; }

  /**
   * Looks the name up in the RMI registry on every call; an unbound name or any I/O or remote
   * failure becomes monitor.error.server.
   */
  public IReportServer getReportServer() throws LocalizedException {
    try {
      return (IReportServer) Naming.lookup(rmiUrl);
    }
    catch (NotBoundException | IOException e) {
      throw new LocalizedException("monitor.error.server");
    }
  }
}
