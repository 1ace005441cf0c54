// Stand-in for JD Kepler's com.kepler.jd.sdk.bean.KeplerAttachParameter (the Kepler SDK is not
// served by the registry): extra parameters for opening a JD page; the app sets none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
