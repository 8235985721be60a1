/*
 * Reads, writes and deletes one user's saved filter for one monitor type in the MON_FILTER table,
 * opening a new JDBC connection from the db.url setting on each call. Every public method goes
 * through execute, which binds all values as strings and turns any SQLException into the
 * monitor.error.database key.
 */
package com.jalnorex.prospect.web.monitor;

import com.jalnorex.common.exception.LocalizedException;

import java.sql.*;
import java.util.ResourceBundle;

public class DBAccess {
  private static final String URL = ResourceBundle.getBundle("prospect").getString("db.url");
  private static final String WHERE = " FROM MON_FILTER WHERE USER_NAME = ? AND MONITOR_TYPE = ?";

  public void updateDefault(String[] info) throws LocalizedException {
    // Takes ten values in table column order, the same order FilterWord.setFilterWordInfo()
    // builds.
    execute("MERGE INTO MON_FILTER VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", info);
  }

  public void updateMonReset(String[] info) throws LocalizedException {
    execute("DELETE" + WHERE, info[0], info[1]);
  }

  public String[] getDefault(String user, String monitorType) throws LocalizedException {
    return execute("SELECT *" + WHERE, user, monitorType);
  }

  private String[] execute(String sql, String... values) throws LocalizedException {
    try (Connection connection = DriverManager.getConnection(URL);
         PreparedStatement statement = connection.prepareStatement(sql)) {
      for (int i = 0; i < values.length; i++) statement.setString(i + 1, values[i]);
      // MERGE and DELETE report an update count, so they return null here; only the SELECT yields
      // a row, and only its first row is read.
      ResultSet row = statement.execute() ? statement.getResultSet() : null;
      if (row == null || !row.next()) return null;
      String[] info = new String[row.getMetaData().getColumnCount()];
      for (int i = 0; i < info.length; i++) info[i] = row.getString(i + 1);
      return info;
    }
    catch (SQLException e) {
      throw new LocalizedException("monitor.error.database");
    }
  }
}
