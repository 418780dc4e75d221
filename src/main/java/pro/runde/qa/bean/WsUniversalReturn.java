/*
 * Gson model whose status stays false unless the reply sets it true.
 */
package pro.runde.qa.bean;

/**
 * 通用回复，只带发送是否成功的状态
 */
public class WsUniversalReturn {

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
