/*
 * Keeps a map and returns a new map whose keys carry a given prefix. For example, X("p") on {k=v}
 * gives {pk=v}, and the stored map is left unchanged.
 */
package com.google.android.gms.analytics.a;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class c {
  Map a = new HashMap();

  public final Map X(String paramString) {
    HashMap localHashMap = new HashMap();
    Iterator localIterator = this.a.entrySet().iterator();
    while (localIterator.hasNext()) {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      localHashMap.put(paramString + (String)localEntry.getKey(), localEntry.getValue());
    }
    return localHashMap;
  }
}
