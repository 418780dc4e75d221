/*
 * Fetches the learning floor list for an elevator and turns it into the view model's LiveData
 * state. Each record that qualifies overwrites the floor heights, height map, aliases, source and
 * create time, so the last qualifying record wins. In learning status 12 it then works out which
 * floor name stands for height 0. Finally it may move learningStatue on, using only the first
 * record's learnStatus. Any exception thrown in the try, including a null from `!!` on heightMap
 * or mWsGetEleDetail, is passed to dealWithNetWorkError.
 */
package pro.runde.qa.view.LearningFloorView

import android.util.Log

import com.google.gson.Gson

import okhttp3.RequestBody

import pro.runde.qa.bean.FloorList
import pro.runde.qa.bean.TextFloorAlias
import pro.runde.qa.bean.TextFloorHeight
import pro.runde.qa.bean.TextFloorHeightMap
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

suspend fun LearningFloorViewModel.loadFloor(requestBody: RequestBody, judgeState:Boolean, noStatus: Boolean, learnTimes: Int) {
    try {
        val response = RetrofitFactory.getInstence().api().getFloor(requestBody)
        val floor = result<FloorList>(response)
        mFloorList.value = floor
        val record = floor.records
        if (record != null) {
            //符合条件的记录依次覆盖，以最后一条为准
            record.forEach {
                // A record qualifies when status is 1 or learnStatus is 2 or 5. An empty JSON
                // string leaves the earlier value in place, but source and createTime are
                // overwritten on every qualifying record.
                if (it.status == 1 || it.learnStatus == 2 || it.learnStatus == 5) {
                    Log.e(TAG, "getFloor  获取所有学习楼层记录: ${it.floorHeight}   ${it.heightMap}")
                    if (it.floorHeight.isNotEmpty()) {
                        val floor = Gson().fromJson(it.floorHeight, TextFloorHeight::class.java)
                        floorHeight.value = floor
                    }
                    if (it.heightMap.isNotEmpty()) {
                        val height = Gson().fromJson(it.heightMap, TextFloorHeightMap::class.java)
                        heightMap.value = height
                    }
                    if (it.floorAlias.isNotEmpty()) {
                        val alias = Gson().fromJson(it.floorAlias, TextFloorAlias::class.java)
                        mFloorAlias.value = alias
                    }
                    mFloorListSource.value = it.source
                    mFloorListCreateTime.value = it.createTime
                }
            }

            //学习状态为12时确定0层对应的楼层名
            if (learningStatue.value == 12) {
                // With no height entries the name comes from the count of underground floors: 0
                // gives "1", and 2 gives "-2".
                if (heightMap.value!!.data.size == 0) {
                    if (mWsGetEleDetail.value!!.data.underFloor == 0) {
                        mStation12Floor.value = 1.toString()
                    }else{
                        //有地下楼层
                        mStation12Floor.value = "-${mWsGetEleDetail.value!!.data.underFloor}"
                    }
                }else {
                    //判断楼层计算是否存在0层
                    heightMap.value!!.data.apply {
                        // Index i in the height map is read as the same index in mLearningData, so
                        // both lists must line up. The first entry with height "0" wins, and if
                        // there is none mStation12Floor is left unchanged.
                        for (i in 0 until this.size) {
                            if (this[i].height == "0") {
                                mStation12Floor.value = mLearningData.value!![i].learnName
                                break
                            }
                        }
                    }
                }
            }

            when (record.size) {
                0 -> {
                    //不存在数据
                }
                else -> {
                    // Either stop leaves learningStatue as it was, even though the records have
                    // already been applied above.
                    if (mWsGetEleDetail.value!!.data.deviceData.isInit == 1) {
                        return
                    }
                    if (!judgeState) {
                        return
                    }
                    // For example, learnTimes 5 falls to the else branch and sets status 13. Here
                    // only record[0] is checked, not the last qualifying record used above.
                    if (noStatus && learnTimes < 5) {
                        when (record[0].learnStatus) {
                            1 -> {
                                learningStatue.value = 14
                            }
                            2 -> {
                                //弹出弹窗询问是否要继续上次学习
                                mContinueLearningDialog.value = true
                                learningStatue.value = 6
                            }
                            4 -> {
                                learningStatue.value = 14
                            }
                            5 -> {
                                mContinueLearningDialog.value = true
                                learningStatue.value = 6
                            }
                            else -> {
                            }
                        }
                    } else {
                        learningStatue.value = 13
                    }

                }
            }

        }
    } catch (t: Exception) {
        dealWithNetWorkError(t)
    }
}
