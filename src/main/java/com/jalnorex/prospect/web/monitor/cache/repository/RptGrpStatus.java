/*
 * A RptStatus subtype that adds no state, so it is built and read exactly like its parent.
 */
package com.jalnorex.prospect.web.monitor.cache.repository;

import java.util.Date;

public class RptGrpStatus extends RptStatus {

  public RptGrpStatus(String id, String name, User owner, Status status, IType type, Date date) {
    super(id, name, owner, status, type, date);
  }
}
