package pro.runde.qa.bean;

/**
 * 终止定时获取楼层的事件
 */
public class FirstTerminateSetFloor {
}
