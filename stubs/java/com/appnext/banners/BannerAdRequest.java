// Stand-in (stubs/) for the Appnext SDK.
package com.appnext.banners;

public class BannerAdRequest {
}
