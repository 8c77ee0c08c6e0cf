/*
 * Lazily creates one process-wide DaoSession on the first getInstance call. The context is used
 * only then, but a null context is rejected on every call.
 */
package com.telladex.logistics.green;

import android.content.Context;

public class DaoSessionHolder {
  private DaoSession session;
  
  private static DaoSessionHolder instance;
  
  private DaoSessionHolder(Context context) {
    session = DaoMaster.newSession(context);
  }
  
  public static DaoSessionHolder getInstance(Context context) {
    if(context == null) 
      throw new IllegalArgumentException("Context must be set");
    
    if(instance == null) {
      instance = new DaoSessionHolder(context);
    }
    return instance;
  }

  public DaoSession getSession() {
    return session;
  }
}
