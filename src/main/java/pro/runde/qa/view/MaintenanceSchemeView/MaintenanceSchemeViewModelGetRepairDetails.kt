/*
 * Fetches the processing records of a failure task and copies them into the view model's
 * observable fields. The request result is read as a list of records, and only the last record's
 * status picks a branch. Each branch copies a different set of descriptions, parts, costs and
 * image lists. Image fields are JSON array strings that fastjson parses into lists of strings. Any
 * exception, whether from the network, the null check, parsing or indexing, goes to the outer
 * catch, which clears loading and calls dealWithNetWorkError.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import com.alibaba.fastjson.JSONObject
import okhttp3.RequestBody
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetail
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * 获取当前故障单的处理详情
 */
internal suspend fun MaintenanceSchemeViewModel.getRepairDetails(requestBody: RequestBody) {
    try {
        // The !! turns a null result into a NullPointerException, which the outer catch handles
        // like a network failure.
        val bean = (RetrofitFactory.getInstence().api()
            .failureTaskDetail(requestBody)
        ).result<MaintenanceSchemeViewGetFailureTaskDetail>()!!

        // The raw list is published before any branch runs, so it stays set even if a later branch
        // throws.
        mRepairDetails.value = bean

        isLoading(false)
        //0：未维修  1: 已取消  2：暂时停用  3：计划维修   4：拒绝接单  5：最终处理
        if (bean.size == 0){  //没有数据,未进入维修
            mRepairDetailsState.value = 0
        }else {
            // The state comes only from the last element. For example, records with statuses [1,
            // 2] give state 2, and earlier records are read only by the scans and the status-7
            // branch.
            if (bean[bean.size - 1].status == 3) { //计划维修
                mRepairDetailsState.value = bean[bean.size - 1].status
                mFaultDescription.value = bean[bean.size - 1].dismissDesc   //取消原因
            } else if (bean[bean.size - 1].status == 2) { //暂时停用
                mRepairDetailsState.value = bean[bean.size - 1].status
                mRepairDesc.value = bean[bean.size - 1].serviceDesc   //维修描述
                mFaultDescription.value = bean[bean.size - 1].faultDesc   //故障描述
                mSelectParts.value = bean[bean.size - 1].partsList    //配件列表
                // Labor cost, service cycle and total cost are stored as their toString text.
                mLaborCost.value = bean[bean.size - 1].laborCost.toString()  //工时费
                mRepairDays.value = bean[bean.size - 1].serviceCycle.toString()  //维修周期
                mTotalPrice.value = bean[bean.size - 1].serviceCostTotal.toString()
                // Scans every record, not only the last. Each status-1 record with non-empty
                // afterServiceImgs overwrites mRepairSchemeImg, so the last such record wins.
                bean.forEach {
                    if (it.status == 1 && it.afterServiceImgs.isNotEmpty()) {
                        mRepairSchemeImg =
                            JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                    }
                }
            } else if (bean[bean.size - 1].status == 4) { //拒绝接单
                mRepairDetailsState.value = bean[bean.size - 1].status
                mRepairDesc.value = bean[bean.size - 1].serviceDesc   //维修描述
                // Both image strings are parsed here without an emptiness check.
                mAfterServiceImages =
                    JSONObject.parseArray(bean[bean.size - 1].afterServiceImgs, String::class.java)  //服务后照片
                mSignServiceImages =
                    JSONObject.parseArray(bean[bean.size - 1].signServiceImgs, String::class.java)
                mFaultDescription.value = bean[bean.size - 1].faultDesc   //故障描述
                mSelectParts.value = bean[bean.size - 1].partsList    //配件列表
                mLaborCost.value = bean[bean.size - 1].laborCost.toString()  //工时费
                mRepairDays.value = bean[bean.size - 1].serviceCycle.toString()  //维修周期
                mTotalPrice.value = bean[bean.size - 1].serviceCostTotal.toString()
                bean.forEach {
                    if (it.status == 1 && it.afterServiceImgs.isNotEmpty()) {
                        mRepairSchemeImg =
                            JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                    }
                }
            } else if (bean[bean.size - 1].status == 5) { //不维修
                mRepairDetailsState.value = bean[bean.size - 1].status
                mDismissDesc.value = bean[bean.size - 1].dismissDesc //取消原因
                mFaultDescription.value = bean[bean.size - 1].faultDesc   //故障描述
                mSelectParts.value = bean[bean.size - 1].partsList    //配件列表
                mLaborCost.value = bean[bean.size - 1].laborCost.toString()  //工时费
                mRepairDays.value = bean[bean.size - 1].serviceCycle.toString()  //维修周期
                mTotalPrice.value = bean[bean.size - 1].serviceCostTotal.toString()
                // Image lists are replaced only when the stored string is non-empty. Otherwise
                // mAfterServiceImages and mSignServiceImages keep whatever they held before.
                if (bean[bean.size - 1].afterServiceImgs.isNotEmpty()) {  //服务后照片
                    mAfterServiceImages =
                        JSONObject.parseArray(bean[bean.size - 1].afterServiceImgs, String::class.java)
                }
                if (bean[bean.size - 1].signServiceImgs.isNotEmpty()) {  //客户签字
                    mSignServiceImages =
                        JSONObject.parseArray(bean[bean.size - 1].signServiceImgs, String::class.java)
                }
            } else if (bean[bean.size - 1].status == 6) { //放弃维修
                mRepairDetailsState.value = bean[bean.size - 1].status
                mFaultDescription.value = bean[bean.size - 1].dismissDesc   //取消原因
                mFaultDescription.value = bean[bean.size - 1].faultDesc   //故障描述
                mSelectParts.value = bean[bean.size - 1].partsList    //配件列表
                mLaborCost.value = bean[bean.size - 1].laborCost.toString()  //工时费
                mRepairDays.value = bean[bean.size - 1].serviceCycle.toString()  //维修周期
                mTotalPrice.value = bean[bean.size - 1].serviceCostTotal.toString()
                mRepairDesc.value = bean[bean.size - 1].serviceDesc  //维修描述

                // This is the only branch that sets mNotServiceDesc.
                mNotServiceDesc.value = bean[bean.size - 1].notServiceDesc  //不维修说明
            }else if(bean[bean.size - 1].status == 7){//已完成
                mRepairDetailsState.value = bean[bean.size - 1].status
                mFaultDescription.value = bean[bean.size - 1].dismissDesc   //取消原因
                mFaultDescription.value = bean[bean.size - 1].faultDesc   //故障描述
                mSelectParts.value = bean[bean.size - 1].partsList    //配件列表
                mLaborCost.value = bean[bean.size - 1].laborCost.toString()  //工时费
                mRepairDays.value = bean[bean.size - 1].serviceCycle.toString()  //维修周期
                mTotalPrice.value = bean[bean.size - 1].serviceCostTotal.toString()
                mAfterServiceImages =
                    JSONObject.parseArray(bean[bean.size - 1].afterServiceImgs, String::class.java)  //服务后照片
                if (bean[bean.size - 1].signServiceImgs.isNotEmpty()) {
                    mSignServiceImages =
                        JSONObject.parseArray(bean[bean.size - 1].signServiceImgs, String::class.java)  //客户签字
                }
                // The repairer signature comes from the second-to-last record. With a single
                // record the index is -1, so the exception ends in the outer catch, after the
                // fields above have already been set.
                if (bean[bean.size - 2].signServiceImgs.isNotEmpty()) {
                    mRepairSignImages =
                        JSONObject.parseArray(bean[bean.size - 2].signServiceImgs, String::class.java) //维修商签字
                }
                mRepairDesc.value = bean[bean.size - 1].serviceDesc   //维修描述
            } else { //维修中
                mRepairDetailsState.value = bean[bean.size - 1].status
                mFaultDescription.value = bean[bean.size - 1].faultDesc   //故障描述
                mSelectParts.value = bean[bean.size - 1].partsList    //配件列表
                mLaborCost.value = bean[bean.size - 1].laborCost.toString()  //工时费
                mRepairDays.value = bean[bean.size - 1].serviceCycle.toString()  //维修周期
                mTotalPrice.value = bean[bean.size - 1].serviceCostTotal.toString()
                // The after-service images are parsed unconditionally, while the customer
                // signature below is parsed only when non-empty.
                mAfterServiceImages =
                    JSONObject.parseArray(bean[bean.size - 1].afterServiceImgs, String::class.java)  //服务后照片
                if (bean[bean.size - 1].signServiceImgs.isNotEmpty()) {
                    mSignServiceImages =
                        JSONObject.parseArray(bean[bean.size - 1].signServiceImgs, String::class.java)  //客户签字
                }
            }
        }

    } catch (e: Exception) {
        // Loading is cleared here as well, because on the success path isLoading(false) runs only
        // after the request returns.
        isLoading(false)
        dealWithNetWorkError(e)
    }
}
