package pro.runde.qa.bean

/**
 * One elevator of the getEleList page. Every property has a default, so a no-argument constructor
 * exists. status: 1 在线 2 离线; isInit 0 means no floor record yet; deviceCode is empty when no
 * device is bound.
 */
data class ELOVRecord(
    val id: String = "",
    val name: String = "",
    val eleAddress: String = "",
    val status: Int = 0,
    val isInit: Int = 0,
    val imgUrl: String = "",
    val deviceCode: String = "",
    //最新异常
    val eleElevatorSosDTO: EleElevatorSosDTO = EleElevatorSosDTO()
)
