/*
 * Carries the id of the device to restart, given at construction.
 */
package pro.runde.qa.bean;

/**
 * 重启小机的bean
 */
public class RestartDevice {

    public String deviceId;

    public RestartDevice(String deviceId) {
        this.deviceId = deviceId;
    }
}
