/*
 * Holds a fixed item list and, when asked, a copy filtered by a shared FilterWord and sorted by
 * name.
 */
package com.jalnorex.prospect.web.monitor.cache.service;

import com.jalnorex.prospect.web.monitor.cache.repository.RptStatus;

import java.util.*;
import java.util.stream.Collectors;

public class PageService implements IPageService {
  private final List<RptStatus> itemList;
  private final FilterWord filterWord;
  private List<RptStatus> filteredOrderedItemList = new ArrayList<>();

  public PageService(List<RptStatus> itemList, FilterWord filterWord) {
    this.itemList = itemList;
    this.filterWord = filterWord;
  }

  /**
   * Reads the FilterWord at call time, so later filter changes need another call; names sort in
   * case-sensitive String order, so B comes before a.
   */
  public void setFilteredOrderedItemList() {
    filteredOrderedItemList = itemList.stream().filter(filterWord::matches)
        .sorted(Comparator.comparing(RptStatus::getName)).collect(Collectors.toList());
  }

  public List<RptStatus> getItemList() { return itemList; }
  public List<RptStatus> getFilteredOrderedItemList() { return filteredOrderedItemList; }
  public int getCurrentPageNumber() { return 1; }
}
