// Stand-in for JD Kepler's com.kepler.jd.Listener.OpenAppAction (the Kepler SDK is not served by
// the registry): receives the status of opening a JD page: 1 start, 2 error, 3 JD app not
// installed, 4 url not allowed.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
