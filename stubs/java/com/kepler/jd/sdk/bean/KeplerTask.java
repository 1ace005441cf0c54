// Stand-in for JD Kepler's task handle (KelperTask in the SDK; the Kepler SDK is not served by the
// registry): the opening of a JD page that was started; the app only keeps and drops it.
package com.kepler.jd.sdk.bean;

public class KeplerTask {
}
