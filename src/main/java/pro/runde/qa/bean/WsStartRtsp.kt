package pro.runde.qa.bean

/**
 * Reply to the play-url request. play_url lists the stream addresses; the monitor takes index 1
 * for c2 devices and index 2 for c1 devices. Every field defaults, so a no-argument instance has an
 * empty list.
 */
data class WsStartRtsp(
    val data: DataBean = DataBean()
) {
    /**
     * play_url is empty when the reply omits it, so index 1 or 2 may be absent.
     */
    data class DataBean(
        val play_url: List<String> = listOf()
    )
}
