package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * Turns the failure-task history from the server into the observable fields that the maintenance
 * scheme screen shows. Each branch fills a different set of fields, so a field not touched by the
 * current branch keeps whatever value it had before.
 */
class InsMaintenanceSchemeViewModel : BaseViewModel() {

    /**
     * Loads the task detail list and picks what to show based on the status of its last entry. The
     * list is read as a history in order, and the last element is the current state. Network and
     * parsing failures are caught below, and loading is cleared in both outcomes.
     */
    fun getRepairDetails(requestBody: RequestBody) {
        viewModelScope.launch {
            try {
                // The result is a list of detail records, one per status step of the task. Code
                // below indexes it at size - 1, so an empty list throws an index exception here.
                // The catch block handles that exception like any other failure.
                val maintenanceSchemeViewGetFailureTaskDetail =
                    result(RetrofitFactory.getInstence().api().failureTaskDetail(requestBody))

                // This is published before the status dispatch on purpose. Several branches below
                // read mRepairDetails.value!! instead of the local list, and that is only non-null
                // because it was assigned here first.
                mRepairDetails.value = maintenanceSchemeViewGetFailureTaskDetail
                // Loading is cleared as soon as data arrives, before the per-status fields are
                // filled. Observers may briefly see the list without the derived fields.
                isLoading(false)

                // Statuses are matched against the last entry's status. Any status not listed
                // falls through to the final else, which fills the cost and parts fields from the
                // last entry.
                if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 11) {// 待派发
                    mRepairDetailsState.value = 11
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 12) {// 待服务
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mRepairDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    // An empty image string is skipped, so mAfterServiceImages keeps its earlier
                    // value rather than being parsed from an empty string.
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 13) {// 待服务  派单被驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 14) {// 服务中
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mRepairDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 15) {// 服务中   服务中被驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 16) {// 已完成
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // For a finished task, descriptions and images come from the history entry
                    // with status 14, not from the final entry. If several status-14 entries
                    // exist, the last one in the list wins, because each match overwrites the
                    // fields. If none exists, these fields are left unchanged.
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 14) {
                            mFaultDescription.value = repairDetail.faultDesc
                            mRepairDescription.value = repairDetail.serviceDesc
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mAfterServiceImages = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 17) {// 已取消 服务中被驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 18) {// 已取消
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 23) {//驳回补充资料
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 24) {//补充资料
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // For status 24, the scheme details come from the status-22 entry in the
                    // history, and the last matching entry wins. Of the two assignments to
                    // mFaultDescription, only the second, faultDesc, remains as its value.
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 22) {
                            mFaultDescription.value = repairDetail.dismissDesc
                            mFaultDescription.value = repairDetail.faultDesc
                            mSelectParts.value = repairDetail.partsList
                            mLaborCost.value = repairDetail.laborCost.toString()
                            mRepairDays.value = repairDetail.serviceCycle.toString()
                            mTotalPrice.value = repairDetail.serviceCostTotal.toString()
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mAfterServiceImages = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                            mRepairDesc.value = repairDetail.serviceDesc
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 25) {//补充资料 已被驳回 待服务
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 31) {//服务外故障已被驳回 待服务
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 32) {//服务外故障待客户审核
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // For status 32, the scheme fields come from the status-7 entry, the sign
                    // images from the status-4 entry, and the scheme images from the status-1
                    // entry. Each is taken from the last matching entry in the list.
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 7) {
                            mFaultDescription.value = repairDetail.faultDesc
                            mSelectParts.value = repairDetail.partsList
                            mLaborCost.value = repairDetail.laborCost.toString()
                            mRepairDays.value = repairDetail.serviceCycle.toString()
                            mTotalPrice.value = repairDetail.serviceCostTotal.toString()
                            mRepairDesc.value = repairDetail.serviceDesc
                            mRepairDesc.value = repairDetail.serviceDesc
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mAfterServiceImages = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                        // This inner scan runs once for every outer entry. It always picks the
                        // last status-4 entry in the whole list, so its result does not depend on
                        // which outer entry is current.
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 4) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mRepairSignImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                        // This reads from the outer loop's entry. The inner loop's variable of the
                        // same name only shadows it within the inner loop.
                        if (repairDetail.status == 1) {
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mRepairSchemeImg = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 33) {//服务外故障客户已驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                    // Sign images for status 33 come from the current entry itself, unlike
                    // statuses 34 and 35, which look them up in earlier history entries.
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs.isNotEmpty()) {
                        mSignServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                            String::class.java
                        )
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 34) {//运维审核中
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // This parse is not guarded by an emptiness check, unlike most other branches.
                    // The parseArray result on an empty string is what gets assigned.
                    mAfterServiceImages = JSONObject.parseArray(
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                        String::class.java
                    )
                    // The three image sets come from different steps. Repair sign images come from
                    // status 4, service sign images from status 7, and the last entry's own sign
                    // images go to mInsSignImages. In each scan, the last matching entry wins.
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 4) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mRepairSignImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 7) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mSignServiceImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs.isNotEmpty()) {
                        mInsSignImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                            String::class.java
                        )
                    }
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 35) {//保险已驳回 待服务
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // Status 35 mirrors status 34. The difference is that mInsSignImages comes
                    // from the status-34 history entry rather than from the current entry.
                    mAfterServiceImages = JSONObject.parseArray(
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                        String::class.java
                    )
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 4) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mRepairSignImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 7) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mSignServiceImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    // This takes the sign images recorded at the status-34 step. A later status-34
                    // entry replaces an earlier one.
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 34) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mInsSignImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 36) {//保险待审核
                    // Whether this task shows the acceptance view depends on the last status-2
                    // entry's signServiceImgs. For example, with statuses [1, 2, 4, 36] and a
                    // non-empty value on the status-2 entry, the else path runs and sets
                    // mInsAcceptance to true. With no status-2 entry at all, the value stays ""
                    // and the first path runs.
                    var signServiceImgs = ""
                    // This reads mRepairDetails, which was set from the same list above. It
                    // therefore holds the same entries as the local list.
                    for (repairDetail in mRepairDetails.value!!) {
                        if (repairDetail.status == 2) {
                            signServiceImgs = repairDetail.signServiceImgs
                        }
                    }
                    // In this path, mSignServiceImages comes from the status-36 entry. In the else
                    // path it comes from status 7, and mInsSignImages is also filled from status
                    // 34.
                    if (signServiceImgs == "") {
                        mRepairDetailsState.value =
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                        mRepairDesc.value =
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 4) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mRepairSignImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 36) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mSignServiceImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                    } else {
                        // This is the only place shown that sets mInsAcceptance. It is never reset
                        // to false here, so a previous true value survives a reload that takes the
                        // other path.
                        mInsAcceptance.value = true
                        mRepairDetailsState.value =
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                        mRepairDesc.value =
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 4) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mRepairSignImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 7) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mSignServiceImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                        for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                            if (repairDetail.status == 34) {
                                if (repairDetail.signServiceImgs.isNotEmpty()) {
                                    mInsSignImages = JSONObject.parseArray(
                                        repairDetail.signServiceImgs,
                                        String::class.java
                                    )
                                }
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 3) {// 待签到驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // For status 3, the dismiss reason is shown through mFaultDescription rather
                    // than mDismissDesc.
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 2) {// 服务方案已被客户驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    // The scheme images come from the last status-1 entry in the history, not from
                    // the current entry.
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 1) {
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mRepairSchemeImg = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 4) {// 服务方案待客户审核
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    // Both image lists are parsed without emptiness checks in this branch.
                    mAfterServiceImages = JSONObject.parseArray(
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                        String::class.java
                    )
                    mSignServiceImages = JSONObject.parseArray(
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                        String::class.java
                    )
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    for (repairDetail in maintenanceSchemeViewGetFailureTaskDetail) {
                        if (repairDetail.status == 1) {
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mRepairSchemeImg = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 5) {// 服务签收已被客户驳回
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // A rejected sign-off shows the rejection reason together with the full scheme
                    // and both image sets from the same last entry.
                    mDismissDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs.isNotEmpty()) {
                        mSignServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                            String::class.java
                        )
                    }
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 6) {// 不在服务范围
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // Of these two assignments, faultDesc is the final value of mFaultDescription.
                    // mNotServiceDesc below carries the out-of-scope reason.
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    mNotServiceDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].notServiceDesc
                } else if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status == 7) {// 服务方案待运维审核签收

                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    // As in status 6, only the second assignment, faultDesc, remains in
                    // mFaultDescription.
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].dismissDesc
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    mAfterServiceImages = JSONObject.parseArray(
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                        String::class.java
                    )
                    mRepairDesc.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceDesc
                    // The scheme images come from the last status-1 entry and the repair sign
                    // images from the last status-4 entry. Both scans read mRepairDetails, which
                    // was set above to this same list.
                    for (repairDetail in mRepairDetails.value!!) {
                        if (repairDetail.status == 1) {
                            if (repairDetail.afterServiceImgs.isNotEmpty()) {
                                mRepairSchemeImg = JSONObject.parseArray(
                                    repairDetail.afterServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                    for (repairDetail in mRepairDetails.value!!) {
                        if (repairDetail.status == 4) {
                            if (repairDetail.signServiceImgs.isNotEmpty()) {
                                mRepairSignImages = JSONObject.parseArray(
                                    repairDetail.signServiceImgs,
                                    String::class.java
                                )
                            }
                        }
                    }
                } else {
                    // This is the fallback for any unlisted status. It shows the full scheme from
                    // the last entry, and each image set is parsed only if its string is
                    // non-empty.
                    mRepairDetailsState.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].status
                    mFaultDescription.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].faultDesc
                    mSelectParts.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].partsList
                    mLaborCost.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].laborCost.toString()
                    mRepairDays.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCycle.toString()
                    mTotalPrice.value =
                        maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].serviceCostTotal.toString()
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs.isNotEmpty()) {
                        mAfterServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].afterServiceImgs,
                            String::class.java
                        )
                    }
                    if (maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs.isNotEmpty()) {
                        mSignServiceImages = JSONObject.parseArray(
                            maintenanceSchemeViewGetFailureTaskDetail[maintenanceSchemeViewGetFailureTaskDetail.size - 1].signServiceImgs,
                            String::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception in the block lands here, including an index error on an empty
                // list, a JSON parse failure, or a null from !!. Fields already assigned before
                // the exception keep their new values.
                dealWithNetWorkError(e)
                // Loading must also be cleared on failure; otherwise the indicator stays up, since
                // line 20 was not reached.
                isLoading(false)
            }
        }
    }

}
