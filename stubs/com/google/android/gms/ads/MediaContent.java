// Stand-in for Google Mobile Ads' MediaContent (not served here): the stand-in's native ads have
// text assets only, so none is ever handed out.
package com.google.android.gms.ads;

public interface MediaContent {
}
