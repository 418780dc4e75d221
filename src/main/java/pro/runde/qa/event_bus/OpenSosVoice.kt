package pro.runde.qa.event_bus

/**
 * 重新播放报警提示音的事件
 */
class OpenSosVoice {
}
