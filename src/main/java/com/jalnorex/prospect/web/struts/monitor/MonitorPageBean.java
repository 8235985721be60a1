/*
 * Struts form behind the monitor page. It holds the current FilterWord, the saved filters per
 * monitor type, the loaded page service, and the select lists the filter form shows. setPageObj
 * rebuilds the owner, status and type selects from the server's items. reset clears per-request
 * input before Struts fills the form. The deleted-name list and the confirmation flag outlast
 * internal forwards but are cleared on each new request.
 */
package com.jalnorex.prospect.web.struts.monitor;

import com.jalnorex.prospect.web.monitor.cache.repository.RptStatus;
import com.jalnorex.prospect.web.monitor.cache.service.*;
import com.jalnorex.prospect.web.struts.common.Select;

import java.util.*;
import java.util.function.Function;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.*;

public class MonitorPageBean extends ActionForm {
  private FilterWord filterWord;
  /**
   * Saved filters keyed by monitor type; MonitorAction clones from here when the type changes.
   */
  private final Map<String, FilterWord> filterWords = new HashMap<>();
  /**
   * Monitor type used until another one is chosen.
   */
  private String monitorType = "tasks";
  private IPageService pageObj;
  private Select serverSelect = new Select(0);
  private Select ownerSelect = new Select(0);
  private Select statusSelect = new Select(0);
  private Select typeSelect = new Select(0);
  /**
   * Fixed choices whose label, value and object are the same string; Hours, Days and Weeks
   * upper-case to ChronoUnit names in FilterWord.matches.
   */
  private final Select datePrefixSelect = fixedSelect("Older", "Newer");
  private final Select dateUnitSelect = fixedSelect("Hours", "Days", "Weeks");
  private String selectedOwnerOptionValue, selectedStatusOptionValue, selectedTypeOptionValue,
      selectedDatePrefixOptionValue, selectedDateUnitOptionValue;
  private String nameMatchStr, dateRangeNum, filterSubmitBtn, hitAdvancedEnter;
  private String viewActionTopSelect, viewActionDownSelect, currentPageNumTop, currentPageNumDown;
  /**
   * Empty rather than null, so code that reads the ticked ids never sees null.
   */
  private String[] selectedItems = new String[0];
  private boolean refresh, inProcessing, applyFilter, applyFilterReset, showConfirmation;
  /**
   * Final and reused: AbsTab adds and removes names in place, and reset clears it.
   */
  private final List<String> deletedInfos = new ArrayList<>();

  private static Select fixedSelect(String... values) {
    Select select = new Select(values.length);
    for (String value : values) select.addOption(value, value, value);
    return select;
  }

  public void setPageObj(IPageService pageObj) {
    this.pageObj = pageObj;
    // Must run after pageObj is assigned, since itemSelect reads its item list.
    ownerSelect = itemSelect(ownerSelect, item -> item.getOwner().getName(), RptStatus::getOwner);
    statusSelect = itemSelect(statusSelect, item -> item.getStatus().getName(), RptStatus::getStatus);
    typeSelect = itemSelect(typeSelect, item -> item.getType().getName(), RptStatus::getType);
  }

  private Select itemSelect(Select old, Function<RptStatus, String> name,
      Function<RptStatus, Object> object) {
    // The TreeMap drops duplicate names and sorts them, and for a repeated name the last item's
    // object wins: owners b, a, b give options a, b.
    Map<String, Object> options = new TreeMap<>();
    for (RptStatus item : pageObj.getItemList()) options.put(name.apply(item), object.apply(item));
    Select select = new Select(options.size());
    options.forEach((value, option) -> select.addOption(value, value, option));
    // The old choice carries over even when no new option has that value; its label then reads as
    // null.
    select.setSelectedOptionValue(old.getSelectedOptionValue());
    return select;
  }

  public List<RptStatus> getSelectedItemList() {
    // Keeps only ticked ids found in the filtered list, in that list's order; ticked ids outside
    // it are dropped.
    List<String> ids = Arrays.asList(selectedItems);
    List<RptStatus> items = new ArrayList<>();
    for (RptStatus item : pageObj.getFilteredOrderedItemList()) {
      if (ids.contains(item.getId())) items.add(item);
    }
    return items;
  }

  /**
   * Clears the text criteria and the five selections on the filter form; the server choice and the
   * FilterWord itself are left as they are.
   */
  public void resetFilterWord() {
    nameMatchStr = null;
    dateRangeNum = null;
    for (Select select : new Select[] {ownerSelect, statusSelect, typeSelect, datePrefixSelect,
        dateUnitSelect}) {
      select.setSelectedOptionValue(null);
    }
  }

  /** A delete's confirmation lasts until the user's next request; an unticked box is off. */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    filterSubmitBtn = null;
    hitAdvancedEnter = null;
    selectedItems = new String[0];
    viewActionTopSelect = null;
    viewActionDownSelect = null;
    // Only a new request clears the deleted names too, so the forwards to Delete.do and Filter.do
    // still see them.
    if (request.getAttribute(RequestDispatcher.FORWARD_REQUEST_URI) == null) {
      showConfirmation = false;
      deletedInfos.clear();
    }
    // Struts calls reset before populating the form, so advanced search starts off for every
    // request that submits nameMatchStr.
    if (filterWord != null && request.getParameter("nameMatchStr") != null) {
      filterWord.setAdvancedSearch(false);
    }
  }

  /**
   * These no-argument setters each copy one select's current choice into its own field.
   */
  public void setSelectedOwnerOptionValue() { selectedOwnerOptionValue = ownerSelect.getSelectedOptionValue(); }
  public void setSelectedStatusOptionValue() {
    selectedStatusOptionValue = statusSelect.getSelectedOptionValue();
  }
  public void setSelectedTypeOptionValue() { selectedTypeOptionValue = typeSelect.getSelectedOptionValue(); }
  public void setSelectedDatePrefixOptionValue() {
    selectedDatePrefixOptionValue = datePrefixSelect.getSelectedOptionValue();
  }
  public void setSelectedDateUnitOptionValue() {
    selectedDateUnitOptionValue = dateUnitSelect.getSelectedOptionValue();
  }

  public FilterWord getFilterWord() { return filterWord; }
  public void setFilterWord(FilterWord filterWord) { this.filterWord = filterWord; }
  public Map<String, FilterWord> getFilterWords() { return filterWords; }
  public String getMonitorType() { return monitorType; }
  public void setMonitorType(String monitorType) { this.monitorType = monitorType; }
  public IPageService getPageObj() { return pageObj; }
  public Select getServerSelect() { return serverSelect; }
  public void setServerSelect(Select serverSelect) { this.serverSelect = serverSelect; }
  public Select getOwnerSelect() { return ownerSelect; }
  public Select getStatusSelect() { return statusSelect; }
  public Select getTypeSelect() { return typeSelect; }
  public Select getDatePrefixSelect() { return datePrefixSelect; }
  public Select getDateUnitSelect() { return dateUnitSelect; }
  public String getNameMatchStr() { return nameMatchStr; }
  public void setNameMatchStr(String nameMatchStr) { this.nameMatchStr = nameMatchStr; }
  public String getDateRangeNum() { return dateRangeNum; }
  public void setDateRangeNum(String dateRangeNum) { this.dateRangeNum = dateRangeNum; }
  public String getFilterSubmitBtn() { return filterSubmitBtn; }
  public void setFilterSubmitBtn(String filterSubmitBtn) { this.filterSubmitBtn = filterSubmitBtn; }
  public String getHitAdvancedEnter() { return hitAdvancedEnter; }
  public void setHitAdvancedEnter(String hitAdvancedEnter) { this.hitAdvancedEnter = hitAdvancedEnter; }
  public String[] getSelectedItems() { return selectedItems; }
  public void setSelectedItems(String[] selectedItems) { this.selectedItems = selectedItems; }
  public String getViewActionTopSelect() { return viewActionTopSelect; }
  public void setViewActionTopSelect(String viewActionTopSelect) { this.viewActionTopSelect = viewActionTopSelect; }
  public void setViewActionDownSelect(String viewActionDownSelect) {
    this.viewActionDownSelect = viewActionDownSelect;
  }
  public void setCurrentPageNumTop(String currentPageNumTop) { this.currentPageNumTop = currentPageNumTop; }
  public void setCurrentPageNumDown(String currentPageNumDown) {
    this.currentPageNumDown = currentPageNumDown;
  }
  public boolean isRefresh() { return refresh; }
  public void setRefresh(boolean refresh) { this.refresh = refresh; }
  public void setInProcessing(boolean inProcessing) { this.inProcessing = inProcessing; }
  public void setApplyFilter(boolean applyFilter) { this.applyFilter = applyFilter; }
  public void setApplyFilterReset(boolean applyFilterReset) { this.applyFilterReset = applyFilterReset; }
  public boolean isShowConfirmation() { return showConfirmation; }
  public void setShowConfirmation(boolean showConfirmation) { this.showConfirmation = showConfirmation; }
  public List<String> getDeletedInfos() { return deletedInfos; }
}
