package com.jalnorex.prospect.web.monitor.cache.repository;

import com.jalnorex.common.exception.LocalizedException;

import java.rmi.*;
import java.util.List;

public interface IReportServer extends Remote {

  List<RptStatus> getItems(String monitorType) throws RemoteException;

  /** Removes the items (delete) or stops them. */
  void terminate(String[] ids, boolean delete) throws RemoteException;

  /** Checks a remote account: returns its privilege names, or throws when refused. */
  String[] challenge(String user, String password) throws RemoteException, LocalizedException;
}
