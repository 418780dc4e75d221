package pro.runde.qa.bean

//一键报警视频
data class ADVGDSosVideo(
    val coverImg: String = "",
    val id: String = "",
    val sosId: String = "",
    val videoUrl: String = ""
)
