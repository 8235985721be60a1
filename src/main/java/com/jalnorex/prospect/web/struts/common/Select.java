package com.jalnorex.prospect.web.struts.common;

import java.util.*;

import org.apache.struts.util.LabelValueBean;

/**
 * Option list for an HTML select that also maps each option value to any object, with one selected
 * value.
 */
public class Select {
  private final List<LabelValueBean> options;
  private final Map<String, Object> objects = new HashMap<>();
  private String selectedOptionValue;

  public Select(int size) {
    // size is only the initial capacity.
    options = new ArrayList<>(size);
  }

  public void addOption(String label, String value, Object object) {
    options.add(new LabelValueBean(label, value));
    // A repeated value adds a second option, but its object replaces the first one in the map.
    objects.put(value, object);
  }

  public String getSelectedOptionLabel() {
    for (LabelValueBean option : options) {
      // First option whose value equals the selection; a null selection matches none and gives
      // null.
      if (option.getValue().equals(selectedOptionValue)) return option.getLabel();
    }
    return null;
  }

  public Object getOptionObjectForLabel(String label) {
    for (LabelValueBean option : options) {
      if (option.getLabel().equals(label)) return objects.get(option.getValue());
    }
    return null;
  }

  public Object getSelectedOptionObject() { return objects.get(selectedOptionValue); }
  public List<LabelValueBean> getOptions() { return options; }
  public String getSelectedOptionValue() { return selectedOptionValue; }
  public void setSelectedOptionValue(String selectedOptionValue) { this.selectedOptionValue = selectedOptionValue; }
}
