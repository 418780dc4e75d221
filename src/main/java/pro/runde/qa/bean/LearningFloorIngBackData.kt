/*
 * Holds the floor data a device sends while floors are learned, as three lists: aliases, heights
 * and base-floor heights. Nothing here keeps the three lists the same length, so code that reads
 * them by one index must check each size. Every field is a var with a default, so the class has a
 * no-argument constructor and Gson leaves the defaults in place for keys the reply omits.
 */
package pro.runde.qa.bean

/**
 * 学习楼层过程中设备返回的数据。floor_alias、floor_height、height_map 的 data 按下标对应同一层；
 * 每个字段都有默认值，缺少的部分是空列表。
 */
class LearningFloorIngBackData {

    //楼层别名
    var floor_alias: FloorAliasBean = FloorAliasBean()

    //海拔高度，0 表示还没学习
    var floor_height: FloorHeightBean = FloorHeightBean()

    //底楼高度
    var height_map: HeightMapBean = HeightMapBean()

    /**
     * Each inner class has its own toString, so logging an instance prints every entry of all
     * three lists.
     */
    override fun toString(): String {
        return "LearningFloorIngBackData(floor_alias=$floor_alias, floor_height=$floor_height, height_map=$height_map)"
    }

    class FloorAliasBean {

        var data: MutableList<DataBean> = mutableListOf()

        override fun toString(): String {
            return "FloorAliasBean(data=$data)"
        }

        class DataBean {
            var name: String = ""
            /**
             * Stays 0 when the device omits floor.
             */
            var floor: Int = 0

            override fun toString(): String {
                return "DataBean(name=$name, floor=$floor)"
            }
        }
    }

    class FloorHeightBean {

        var data: MutableList<DataBean> = mutableListOf()

        override fun toString(): String {
            return "FloorHeightBean(data=$data)"
        }

        class DataBean {
            /**
             * A missing height stays 0.0, so it reads the same as a height of 0.
             */
            var height: Double = 0.0

            override fun toString(): String {
                return "DataBean(height=$height)"
            }
        }
    }

    class HeightMapBean {

        var data: MutableList<DataBean> = mutableListOf()

        override fun toString(): String {
            return "HeightMapBean(data=$data)"
        }

        /**
         * Same shape as FloorHeightBean.DataBean but a separate type, so entries cannot be moved
         * between the two lists without copying.
         */
        class DataBean {
            var height: Double = 0.0

            override fun toString(): String {
                return "DataBean(height=$height)"
            }
        }
    }
}
