/*
 * Serializable reply holding a command, success flag, message and data; only cmd is set at
 * construction.
 */
package pro.runde.qa.bean;

import java.io.Serializable;

public class LearningFloorCallbackBean implements Serializable {

    public String cmd;
    public boolean status;
    public String msg;
    public String data;

    public LearningFloorCallbackBean(String cmd) {
        this.cmd = cmd;
    }

}
