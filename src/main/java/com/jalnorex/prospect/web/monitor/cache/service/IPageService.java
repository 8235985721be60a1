package com.jalnorex.prospect.web.monitor.cache.service;

import com.jalnorex.prospect.web.monitor.cache.repository.RptStatus;

import java.util.List;

/**
 * A loaded item list plus a filtered, ordered view that stays stale until
 * setFilteredOrderedItemList is called.
 */
public interface IPageService {

  List<RptStatus> getItemList();

  void setFilteredOrderedItemList();

  List<RptStatus> getFilteredOrderedItemList();

  int getCurrentPageNumber();
}
