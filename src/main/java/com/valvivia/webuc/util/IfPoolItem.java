/*
 * Pool item contract: reset on release, found by session ID, timestamped.
 */
package com.valvivia.webuc.util;

public interface IfPoolItem
{
  public void reset();
  public String getSessionId();
  public long getTimeStamp();
}
