/*
 * Fetches a repair task's detail history and spreads it into the view model's observable fields
 * and string lists parsed from JSON. The request body goes to the failureTaskDetail call on
 * RetrofitFactory's api, the reply passes through result and is cast to the detail list type, and
 * the whole list is published in mRepairDetails first. The status of the last entry then picks one
 * branch, which copies descriptions, parts, costs and image arrays either from that last entry or
 * from earlier entries with particular statuses. Any exception along the way ends loading and is
 * handed to dealWithNetWorkError.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetail
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result

/**
 * Returns at once and reports results only through the view model's fields, so callers observe
 * those rather than waiting on the call. Each call starts a new coroutine, and any field that the
 * chosen branch does not touch keeps its value from an earlier call.
 */
fun RepairConfirmDetailsViewModel.getRepairDetails(requestBody: RequestBody) {
    // viewModelScope runs on the main dispatcher and is cancelled when the view model is cleared,
    // so the value assignments below happen on the main thread.
    viewModelScope.launch {
        try {

            // The cast expects result to return the detail list type; any other type throws
            // ClassCastException, which the catch below handles the same way as a network failure.
            val response =
                result(RetrofitFactory.getInstence().api().failureTaskDetail(requestBody)) as MaintenanceSchemeViewGetFailureTaskDetail
            // Set before any branch runs because the status-36 branch reads the list back through
            // mRepairDetails.value!!, which depends on this assignment coming first.
            mRepairDetails.value = response
            // Inside apply, size, get and forEach refer to the response list, and get(size - 1) is
            // the last entry, whose status chooses the branch.
            response.apply {
                    isLoading(false)
                    // An empty list sets the state to 0 and fills nothing else, which keeps
                    // get(size - 1) from running with an index of -1.
                    if (size == 0) {
                        mRepairDetailsState.value = 0
                    } else if (get(size - 1).status == 12) {
                        // Status 12 reads only the last entry. Its after-service image string is
                        // parsed as a JSON array of strings only when non-empty, so an empty
                        // string leaves the previous mAfterServiceImages in place.
                        mRepairDetailsState.value = get(size - 1).status
                        mFaultDescription.value = get(size - 1).faultDesc
                        mRepairDescription.value = get(size - 1).serviceDesc
                        if (get(size - 1).afterServiceImgs.length > 0) {
                            mAfterServiceImages = JSONObject.parseArray(
                                get(size - 1).afterServiceImgs, String::class.java)
                        }
                    } else if (get(size - 1).status == 16) {
                        // Status 16 takes its state from the last entry but its texts and images
                        // from entries with status 14. Because forEach walks the whole list, the
                        // last status-14 entry wins: with statuses [14, 14, 16], the second entry
                        // supplies the values.
                        mRepairDetailsState.value = get(size - 1).status
                        forEach {
                            if (it.status == 14) {
                                mFaultDescription.value = it.faultDesc
                                mRepairDescription.value = it.serviceDesc
                                if (it.afterServiceImgs.length > 0) {
                                    mAfterServiceImages = JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                                }
                            }
                        }

                    } else if (get(size - 1).status == 3) {
                        // Status 3 shows the dismissal text through mFaultDescription rather than
                        // through a separate field.
                        mRepairDetailsState.value = get(size - 1).status
                        mFaultDescription.value = get(size - 1).dismissDesc

                    } else if (get(size - 1).status == 4) {
                        // Status 4 parses both image strings of the last entry without a length
                        // check. It then scans for status-1 entries that have images to fill
                        // mRepairSchemeImg, and here too the last such entry wins.
                        mRepairDetailsState.value = get(size - 1).status
                        mRepairDesc.value = get(size - 1).serviceDesc
                        mAfterServiceImages = JSONObject.parseArray(get(size - 1).afterServiceImgs, String::class.java)

                        mSignServiceImages = JSONObject.parseArray(get(size - 1).signServiceImgs, String::class.java)

                        mFaultDescription.value = get(size - 1).faultDesc
                        mSelectParts.value = get(size - 1).partsList
                        // Labor cost, service cycle and total cost are turned into strings with
                        // toString before being stored.
                        mLaborCost.value = get(size - 1).laborCost.toString()
                        mRepairDays.value = get(size - 1).serviceCycle.toString()
                        mTotalPrice.value = get(size - 1).serviceCostTotal.toString()
                        forEach {
                            if (it.status == 1 && it.afterServiceImgs.length > 0) {

                                mRepairSchemeImg = JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                            }


                        }
                    } else if (get(size - 1).status == 5) {
                        // Status 5 takes everything from the last entry, including dismissDesc in
                        // its own field, and parses each image string only when it is non-empty.
                        mRepairDetailsState.value = get(size - 1).status
                        mDismissDesc.value = get(size - 1).dismissDesc

                        mFaultDescription.value = get(size - 1).faultDesc
                        mSelectParts.value = get(size - 1).partsList
                        mLaborCost.value = get(size - 1).laborCost.toString()
                        mRepairDays.value = get(size - 1).serviceCycle.toString()
                        mTotalPrice.value = get(size - 1).serviceCostTotal.toString()
                        if (get(size - 1).afterServiceImgs.length > 0) {
                            mAfterServiceImages = JSONObject.parseArray(get(size - 1).afterServiceImgs, String::class.java)
                        }
                        if (get(size - 1).signServiceImgs.length > 0) {
                            mSignServiceImages = JSONObject.parseArray(get(size - 1).signServiceImgs, String::class.java)
                        }


                    } else if (get(size - 1).status == 6) {
                        // Status 6 writes dismissDesc and then faultDesc into mFaultDescription,
                        // so the fault text is the one that remains. No image lists are parsed in
                        // this branch.
                        mRepairDetailsState.value = get(size - 1).status
                        mFaultDescription.value = get(size - 1).dismissDesc
                        mFaultDescription.value = get(size - 1).faultDesc
                        mSelectParts.value = get(size - 1).partsList
                        mLaborCost.value = get(size - 1).laborCost.toString()
                        mRepairDays.value = get(size - 1).serviceCycle.toString()
                        mTotalPrice.value = get(size - 1).serviceCostTotal.toString()
                        mRepairDesc.value = get(size - 1).serviceDesc

                        mNotServiceDesc.value = get(size - 1).notServiceDesc
                    } else if (get(size - 1).status == 7) {
                        // Status 7 reads both the last entry and the entry before it, get(size -
                        // 2), whose signature images become mRepairSignImages. With statuses [4,
                        // 7], for example, the status-4 entry supplies those images.
                        mRepairDetailsState.value = get(size - 1).status
                        mFaultDescription.value = get(size - 1).dismissDesc
                        mFaultDescription.value = get(size - 1).faultDesc
                        mSelectParts.value = get(size - 1).partsList
                        mLaborCost.value = get(size - 1).laborCost.toString()
                        mRepairDays.value = get(size - 1).serviceCycle.toString()
                        mTotalPrice.value = get(size - 1).serviceCostTotal.toString()
                        mAfterServiceImages = JSONObject.parseArray(get(size - 1).afterServiceImgs, String::class.java)

                        if (get(size - 1).signServiceImgs.length > 0) {
                            mSignServiceImages = JSONObject.parseArray(get(size - 1).signServiceImgs, String::class.java)
                        }
                        if (get(size - 2).signServiceImgs.length > 0) {
                            mRepairSignImages = JSONObject.parseArray(get(size - 2).signServiceImgs, String::class.java)
                        }

                        mRepairDesc.value = get(size - 1).serviceDesc
                    } else if (get(size - 1).status == 24) {
                        // Status 24 copies every value from entries with status 22, so when there
                        // are several such entries the last one in the list supplies them.
                        mRepairDetailsState.value = get(size - 1).status
                        forEach {
                            if (it.status == 22) {
                                mFaultDescription.value = it.dismissDesc
                                mFaultDescription.value = it.faultDesc
                                mSelectParts.value = it.partsList
                                mLaborCost.value = it.laborCost.toString()
                                mRepairDays.value = it.serviceCycle.toString()
                                mTotalPrice.value = it.serviceCostTotal.toString()
                                if (it.afterServiceImgs.length > 0) {
                                    mAfterServiceImages = JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                                }
                                mRepairDesc.value = it.serviceDesc
                            }
                        }
                    } else if (get(size - 1).status == 32) {
                        // Status 32 copies values from status-7 entries. The inner forEach sits
                        // inside the outer loop, so it reruns once per entry, and afterwards
                        // mRepairSignImages holds the signature images of the last status-4 entry
                        // that has any.
                        mRepairDetailsState.value = get(size - 1).status
                        forEach {
                            if (it.status == 7) {
                                mFaultDescription.value = it.faultDesc
                                mSelectParts.value = it.partsList
                                mLaborCost.value = it.laborCost.toString()
                                mRepairDays.value = it.serviceCycle.toString()
                                mTotalPrice.value = it.serviceCostTotal.toString()
                                mRepairDesc.value = it.serviceDesc
                                mRepairDesc.value = it.serviceDesc
                                if (it.afterServiceImgs.length > 0) {
                                    mAfterServiceImages = JSONObject.parseArray(it.afterServiceImgs, String::class.java)
                                }
                                if (it.signServiceImgs.length > 0) {
                                    mSignServiceImages = JSONObject.parseArray(it.signServiceImgs, String::class.java)
                                }
                            }
                            forEach {
                                if (it.status == 4 && it.signServiceImgs.length > 0) {
                                    mRepairSignImages = JSONObject.parseArray(it.signServiceImgs, String::class.java)
                                }
                            }
                        }
                    } else if (get(size - 1).status == 36) {
                        // no ends up holding the signature-image string of the last status-2
                        // entry. It stays empty when no such entry exists or when that entry has
                        // no images, and this result splits the status-36 handling into two paths.
                        var no = ""
                        mRepairDetails.value!!.forEach {
                            if (it.status == 2) {
                                no = it.signServiceImgs
                            }

                        }
                        //没有状态为2的签名图片
                        if (no == "") {
                            // On this path mSignServiceImages comes from the status-36 entry and
                            // mRepairSignImages from the last status-4 entry with images;
                            // mInsAcceptance is left unchanged.
                            mRepairDetailsState.value = get(size - 1).status
                            mRepairDesc.value = get(size - 1).serviceDesc
                            mAfterServiceImages = JSONObject.parseArray(get(size - 1).afterServiceImgs, String::class.java)

                            forEach {
                                if (it.status == 4 && it.signServiceImgs.length > 0) {
                                    mRepairSignImages = JSONObject.parseArray(it.signServiceImgs, String::class.java)
                                }
                            }
                            forEach {
                                if (it.status == 36 && it.signServiceImgs.length > 0) {
                                    mSignServiceImages = JSONObject.parseArray(it.signServiceImgs, String::class.java)
                                }
                            }
                        } else {
                            // On this path mInsAcceptance is set to true and mSignServiceImages
                            // comes from the last status-7 entry instead. A third list,
                            // mInsSignImages, is filled from the last status-34 entry that has
                            // images.
                            mInsAcceptance.value = true
                            mRepairDetailsState.value = get(size - 1).status
                            mRepairDesc.value = get(size - 1).serviceDesc
                            mAfterServiceImages =
                                JSONObject.parseArray(get(size - 1).afterServiceImgs, String::class.java)
                            forEach {
                                if (it.status == 4 && it.signServiceImgs.length > 0) {
                                    mRepairSignImages = JSONObject.parseArray(it.signServiceImgs, String::class.java)
                                }
                            }
                            forEach {
                                if (it.status == 7 && it.signServiceImgs.length > 0) {
                                    mSignServiceImages = JSONObject.parseArray(it.signServiceImgs, String::class.java)
                                }
                            }
                            forEach {
                                if (it.status == 34 && it.signServiceImgs.length > 0) {
                                    mInsSignImages = JSONObject.parseArray(it.signServiceImgs, String::class.java)
                                }
                            }
                        }


                    } else {
                        // Any status that no branch above matches, such as 1 or 2, falls back to
                        // reading everything from the last entry. Its after-service image string
                        // is parsed without a length check, while its signature string is checked
                        // first.
                        mRepairDetailsState.value = get(size - 1).status
                        mFaultDescription.value = get(size - 1).faultDesc
                        mSelectParts.value = get(size - 1).partsList
                        mLaborCost.value = get(size - 1).laborCost.toString()
                        mRepairDays.value = get(size - 1).serviceCycle.toString()
                        mTotalPrice.value = get(size - 1).serviceCostTotal.toString()
                        mAfterServiceImages = JSONObject.parseArray(get(size - 1).afterServiceImgs, String::class.java)

                        if (get(size - 1).signServiceImgs.length > 0) {
                            mSignServiceImages = JSONObject.parseArray(get(size - 1).signServiceImgs, String::class.java)
                        }

                        mRepairDesc.value = get(size - 1).serviceDesc
                    }
                }


        } catch (e: Exception) {
            // Any exception in the try lands here, whether it comes from the request, the cast, a
            // list index or JSON parsing. Loading is switched off just as on success, and fields
            // set before the failure keep their new values.
            isLoading(false)
            Log.e("TAG", "getRepairDetails: " + e.message, )
            dealWithNetWorkError(e)

        }
    }
}
