// Stand-in for the Play Services internal image loader type that ImageManager names.
package com.google.android.gms.common.images;

final class b {
}
