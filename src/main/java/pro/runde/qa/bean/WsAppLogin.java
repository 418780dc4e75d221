/*
 * Holds a login reply: a command name, a status flag, a message, and a nested data object with a
 * session id and SIP connection settings. Each value is read and written through a plain getter
 * and setter pair. Nothing is checked or given a default, so unset strings and objects read as
 * null and status reads as false.
 */
package pro.runde.qa.bean;

public class WsAppLogin {

    private String msg;
    private DataBean data;
    private String cmd;
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Payload that pairs the session id with the SIP settings; sip_info stays null until it is
     * set.
     */
    public static class DataBean {

        /**
         * Field and accessor names keep their underscores, so anything that maps values by these
         * names must use the same spelling.
         */
        private SipInfoBean sip_info;
        private String sessionId;

        public SipInfoBean getSip_info() {
            return sip_info;
        }

        public void setSip_info(SipInfoBean sip_info) {
            this.sip_info = sip_info;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        /**
         * SIP account and relay settings as plain strings: server host, SIP id and password, a
         * STUN host, a TURN host with its user and password, and a WebSocket URL.
         */
        public static class SipInfoBean {

            private String sip_host;
            private String sip_pwd;
            private String sip_id;
            private String stun_host;
            private String turn_host;
            private String turn_user;
            private String turn_pwd;

            /**
             * Kept apart from the SIP and relay fields but read and written in the same way, with
             * no URL format check.
             */
            private String wss_url;

            public String getSip_host() {
                return sip_host;
            }

            public void setSip_host(String sip_host) {
                this.sip_host = sip_host;
            }

            public String getSip_id() {
                return sip_id;
            }

            public void setSip_id(String sip_id) {
                this.sip_id = sip_id;
            }

            public String getSip_pwd() {
                return sip_pwd;
            }

            public void setSip_pwd(String sip_pwd) {
                this.sip_pwd = sip_pwd;
            }

            public String getStun_host() {
                return stun_host;
            }

            public void setStun_host(String stun_host) {
                this.stun_host = stun_host;
            }

            public String getTurn_host() {
                return turn_host;
            }

            public void setTurn_host(String turn_host) {
                this.turn_host = turn_host;
            }

            public String getTurn_pwd() {
                return turn_pwd;
            }

            public void setTurn_pwd(String turn_pwd) {
                this.turn_pwd = turn_pwd;
            }

            public String getTurn_user() {
                return turn_user;
            }

            public void setTurn_user(String turn_user) {
                this.turn_user = turn_user;
            }

            public String getWss_url() {
                return wss_url;
            }

            public void setWss_url(String wss_url) {
                this.wss_url = wss_url;
            }
        }
    }
}
