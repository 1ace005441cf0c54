package com.solverex.perk.retrofit;

/** Method of a request built with ApiClient.request(String, RequestMethod). */
public enum RequestMethod {
    POST
}
