/*
 * Unchecked exception that carries a message resource key and, unchanged, the array of parameters
 * for that message.
 */
package com.jalnorex.prospect.web.common.exception;

public class ForwardRuntimeException extends RuntimeException {
  private final String[] parameterList;

  public ForwardRuntimeException(String key, String[] parameterList) {
    super(key);
    this.parameterList = parameterList;
  }

  public String[] getParameterList() { return parameterList; }
}
