package com.jalnorex.prospect.web.monitor.cache.service.helper;

/**
 * Maps a submit button's label to its constant; each label is the constant's name except "Set as
 * default", and an unknown or null label gives null.
 */
public enum SubmitButton {
  Login, Apply, Cancel, Search, SetAsDefault("Set as default"), Reset;

  private final String label;

  SubmitButton() { label = name(); }
  SubmitButton(String label) { this.label = label; }

  public static SubmitButton getType(String label) {
    for (SubmitButton button : values()) if (button.label.equals(label)) return button;
    return null;
  }
}
