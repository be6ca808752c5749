/*
 * Builds text of the form Name{k1=v1, k2=v2}. Name is the simple class name of the object kept at
 * construction. Each call to a() appends one key=value entry in call order and returns this, so
 * calls can be chained.
 */
package com.google.android.gms.internal;

import java.util.ArrayList;
import java.util.List;

public final class ll
{
  private final List a;
  private final Object b;

  private ll(Object paramObject)
  {
    this.b = ln.f(paramObject);
    this.a = new ArrayList();
  }

  ll(Object paramObject, byte paramByte)
  {
    this(paramObject);
  }

  public final ll a(String paramString, Object paramObject)
  {
    this.a.add((String)ln.f(paramString) + "=" + paramObject);
    return this;
  }

  public final String toString()
{        StringBuilder localStringBuilder = new StringBuilder(100).append(this.b.getClass().getSimpleName()).append('{');
    int i = this.a.size();
    // The separator goes only between entries. ["x=1","y=2"] gives Name{x=1, y=2}, and an empty
    // list gives Name{}.
    for (int j = 0; ; j++)
      if (j < i)
      {
        localStringBuilder.append((String)this.a.get(j));
        if (j < i - 1)
          localStringBuilder.append(", ");
      }
      else
      {
        String str = localStringBuilder.append('}').toString();
        return str;
      }
  }
}
