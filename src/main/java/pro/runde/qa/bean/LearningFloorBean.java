/*
 * Request body for floor learning, naming the action and device and optionally a floor id.
 */
package pro.runde.qa.bean;

/**
 * 学习楼层的 请求bean
 */
public class LearningFloorBean {

    public String floor;

    public String type;

    public String act;

    /**
     * 设备id
     */
    public String device_id;

    /**
     * 楼层id
     */
    public String floor_id;

    /**
     * Leaves floor, type and floor_id null.
     */
    public LearningFloorBean(String act, String device_id) {
        this.act = act;
        this.device_id = device_id;
    }

    public LearningFloorBean(String act, String device_id,String floor_id) {
        this.act = act;
        this.device_id = device_id;
        this.floor_id = floor_id;
    }

}
