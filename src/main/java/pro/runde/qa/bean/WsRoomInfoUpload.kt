/*
 * Gson model for the room-info push. room_info is null when the push lacks it, and members,
 * session_id, push and play fall back to empty values.
 */
package pro.runde.qa.bean

/**
 * c2 多人通话的房间信息推送。成员的 device_code 为空时是人（session_id 是自己就推流 push，
 * 否则拉流 play），不为空时是球机的流。
 */
data class WsRoomInfoUpload(
    val room_info: RoomInfoBean? = null
) {
    data class RoomInfoBean(
        val members: List<MembersBean> = listOf()
    )

    data class MembersBean(
        val device_code: String? = null,
        val session_id: String = "",
        val push: String = "",
        val play: String = ""
    )
}
