/*
 * Anything with a name; FilterWord compares types by this name alone.
 */
package com.jalnorex.prospect.web.monitor.cache.repository;

public interface IType {
  String getName();
}
