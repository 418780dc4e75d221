/*
 * Holds one rescue task as immutable values; data class equality and hashCode compare every
 * constructor property.
 */
package pro.runde.qa.bean

/**
 * Every property has a default, so the class can be built with no arguments, with any subset of
 * fields set by name.
 */
data class ADVGDRescueTask(

    val callTime : String = "",
    val checkName : String = "",
    val createTime : String = "",
    val createUser : String = "",
    val current : Int = 0,
    val eleAddress : String = "",
    val eleCode : String = "",
    val eleId : String = "",
    val eleName : String = "",
    val end : String = "",
    val finishTime : String = "",
    val id : String = "",
    val maintainUnitName : String = "",
    val maintainUsers : String = "",
    val presentTime : String = "",
    val propertyUnitName : String = "",
    val rescueDesc : String = "",
    val rescueType : Int = 0,
    val rescueVideo : String = "",
    val size : Int = 0,
    val sosId : String = "",
    val sourceType : Int = 0,
    val start : String = "",
    val status : Int = 0
)
