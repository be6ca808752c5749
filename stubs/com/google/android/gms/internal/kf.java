// Stand-in for the Play Services internal disk cache type that ImageManager names.
package com.google.android.gms.internal;

public final class kf {
}
