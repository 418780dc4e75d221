package pro.runde.qa.bean;

/**
 * 学习后用于刷新页面的事件
 */
public class LearningRefresh {
}
