/*
 * Plain holder for the seven user agent fields. It has only setters, so its values leave it solely
 * by serializing the whole object, and any field left unset stays null.
 */
package com.solverex.perk.task.bean;

/** The user agent JSON RequestUtils builds for every request. */
public class UserAgentBean {
    private String app;
    private String os;
    private String osPlatform;
    private String appPlatform;
    private String model;
    /**
     * machineId and ip take whatever strings the caller supplies, and nothing here checks their
     * form.
     */
    private String machineId;
    private String ip;

    public void setApp(String app) {
        this.app = app;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsPlatform(String osPlatform) {
        this.osPlatform = osPlatform;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
