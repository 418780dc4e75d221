/*
 * Declares the backend HTTP endpoints for Retrofit. Each suspend method performs one request and
 * returns the parsed reply, throwing on network errors, unparsable replies and non-2xx HTTP
 * statuses. Most replies are BaseResponse, which result() unwraps: code 200 gives data, and any
 * other code becomes a CodeException carrying the negated code. Requests use three styles. Form
 * fields (@FormUrlEncoded with @Field) carry logins, the phone code and two floor calls. Query
 * parameters carry GET lookups and the upload type. A prebuilt RequestBody carries everything
 * else, and for those calls the caller fixes the JSON field names and content type, since this
 * interface cannot check them.
 */
package pro.runde.qa.network.http

import okhttp3.MultipartBody
import okhttp3.RequestBody
import pro.runde.qa.bean.AlarmDetailsViewGetDetails
import pro.runde.qa.bean.AlarmListViewGetList
import pro.runde.qa.bean.BDMListViewGetData
import pro.runde.qa.bean.CheckCodeLoginActivityLogin
import pro.runde.qa.bean.CountInfoData
import pro.runde.qa.bean.DictionarySosType
import pro.runde.qa.bean.ElevatorInfoList
import pro.runde.qa.bean.ElevatorListOnlineViewGetList
import pro.runde.qa.bean.FeedbackList
import pro.runde.qa.bean.FloorList
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.bean.LoginActivityLogin
import pro.runde.qa.bean.MaintenanceConfirmed
import pro.runde.qa.bean.MaintenanceListViewGetList
import pro.runde.qa.bean.MaintenanceSchemeViewGetFailureTaskDetail
import pro.runde.qa.bean.MaintenanceTaskDetails
import pro.runde.qa.bean.OtherEleRecord
import pro.runde.qa.bean.PercentageCountData
import pro.runde.qa.bean.RepairRules
import pro.runde.qa.bean.RescueListViewGetList
import pro.runde.qa.bean.RescueSignGetDetails
import pro.runde.qa.bean.SelectElevatorList
import pro.runde.qa.bean.State0UpdateResult
import pro.runde.qa.bean.Update
import pro.runde.qa.bean.getAppSignRadius
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 后台接口。JSON 请求体以 @Body RequestBody 原样发送；调用处只传字符串的接口用表单字段或查询参数。
 * checkUpdate 与 getAppSignRadius 的结果不包在 BaseResponse 里。
 */
interface ApiFunction {

    /* 登录、注册、账号 */

    @FormUrlEncoded
    @POST("/api/app/login/loginByAccount")
    suspend fun loginByAccount(
        @Field("account") account: String,
        @Field("password") password: String
    ): BaseResponse<LoginActivityLogin>

    /**
     * Sends phone and code as form fields, but the reply model is CheckCodeLoginActivityLogin, not
     * LoginActivityLogin as in loginByAccount, so the two replies need separate handling.
     */
    @FormUrlEncoded
    @POST("/api/app/login/loginByPhone")
    suspend fun loginByPhone(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): BaseResponse<CheckCodeLoginActivityLogin>

    /**
     * Same form fields and same reply model as loginByAccount, so one handler can process either
     * reply.
     */
    @FormUrlEncoded
    @POST("/api/app/login/chooseAccount")
    suspend fun chooseAccount(
        @Field("account") account: String,
        @Field("password") password: String
    ): BaseResponse<LoginActivityLogin>

    /**
     * Sends the single form field phone.
     */
    @FormUrlEncoded
    @POST("/api/app/login/sendPhoneCode")
    suspend fun sendPhoneCode(@Field("phone") phone: String): BaseResponse<GeneralTemplate>

    @POST("/api/app/user/registeredUser")
    suspend fun registeredUser(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    @POST("/api/app/user/changePassword")
    suspend fun changePassword(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    @POST("/api/app/user/appCancellationUser")
    suspend fun appCancellationUser(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    /**
     * Returns Update directly, not a BaseResponse, so result() does not apply and no CodeException
     * is raised from a failure code inside it.
     */
    @GET("/api/app/version/checkUpdate")
    suspend fun checkUpdate(@Query("type") type: String): Update

    /* 字典、规则 */

    @GET("/api/app/dict/dictionary")
    suspend fun dictionary(@Query("type") type: String): BaseResponse<DictionarySosType>

    /**
     * A POST with a JSON body even though it reads data: its parameters travel in the body, not
     * the URL.
     */
    @POST("/api/app/rules/getRules")
    suspend fun getRules(@Body body: RequestBody): BaseResponse<RepairRules>

    /**
     * No parameters. Like checkUpdate, the reply type is used bare, so success has to be judged
     * from its own fields.
     */
    @GET("/api/app/rules/getAppSignRadius")
    suspend fun getAppSignRadius(): getAppSignRadius

    /* 报警 */

    @POST("/api/app/sos/getSosList")
    suspend fun getSosList(@Body body: RequestBody): BaseResponse<AlarmListViewGetList>

    @POST("/api/app/sos/getSosInfo")
    suspend fun getSosInfo(@Body body: RequestBody): BaseResponse<AlarmDetailsViewGetDetails>

    @POST("/api/app/sos/sosSubmit")
    suspend fun sosSubmit(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    /* 救援 */

    @POST("/api/app/rescueTask/getList")
    suspend fun rescueTaskGetList(@Body body: RequestBody): BaseResponse<RescueListViewGetList>

    @POST("/api/app/rescueTask/getInfo")
    suspend fun rescueTaskGetInfo(@Body body: RequestBody): BaseResponse<RescueSignGetDetails>

    @POST("/api/app/rescueTask/submit")
    suspend fun rescueTaskSubmit(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    @POST("/api/app/rescueTask/reportGPS")
    suspend fun reportGPS(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    /* 电梯 */

    @POST("/api/app/elevator/getEleList")
    suspend fun getEleList(@Body body: RequestBody): BaseResponse<ElevatorListOnlineViewGetList>

    @POST("/api/app/elevator/elevatorList")
    suspend fun elevatorList(@Body body: RequestBody): BaseResponse<SelectElevatorList>

    @POST("/api/app/elevator/elevatorInfoList")
    suspend fun elevatorInfoList(@Body body: RequestBody): BaseResponse<ElevatorInfoList>

    /* 故障维修 */

    @POST("/api/app/failureTask/addFailureTask")
    suspend fun addFailureTask(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    @POST("/api/app/failureTask/getList")
    suspend fun failureTaskGetList(@Body body: RequestBody): BaseResponse<BDMListViewGetData>

    @POST("/api/app/failureTask/detail")
    suspend fun failureTaskDetail(@Body body: RequestBody): BaseResponse<MaintenanceSchemeViewGetFailureTaskDetail>

    @POST("/api/app/failureTask/submit")
    suspend fun failureTaskSubmit(@Body map: RequestBody): BaseResponse<GeneralTemplate>

    @POST("/api/app/failureTask/signFailureTask")
    suspend fun signFailureTask(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    /* 维保 */

    @POST("/api/app/maintenanceTask/getList")
    suspend fun maintenanceTaskGetList(@Body body: RequestBody): BaseResponse<MaintenanceListViewGetList>

    /**
     * The Kotlin name and the path differ: this posts to confirmList and returns
     * MaintenanceConfirmed.
     */
    @POST("/api/app/maintenanceTask/confirmList")
    suspend fun maintainTaskGetList(@Body body: RequestBody): BaseResponse<MaintenanceConfirmed>

    @POST("/api/app/maintenanceTask/getInfo")
    suspend fun maintenanceTaskGetInfo(@Body body: RequestBody): BaseResponse<MaintenanceTaskDetails>

    @POST("/api/app/maintenanceTask/submit")
    suspend fun maintenanceTaskSubmit(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    /* 文件、反馈、统计 */

    @Multipart
    @POST("/api/app/file/uploadFile")
    suspend fun uploadFile(
        @Query("type") type: String,
        @Part file: MultipartBody.Part
    ): BaseResponse<State0UpdateResult>

    @POST("/api/app/feedback/getList")
    suspend fun getFeedbackList(@Body body: RequestBody): BaseResponse<FeedbackList>

    @POST("/api/app/feedback/submit")
    suspend fun feedbackSubmit(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    @POST("/api/app/statistics/percentageCount")
    suspend fun percentageCount(@Body body: RequestBody): BaseResponse<PercentageCountData>

    @POST("/api/app/statistics/count")
    suspend fun count(@Body body: RequestBody): BaseResponse<CountInfoData>

    /* AI 楼层学习 */

    @POST("/api/app/floor/getFloor")
    suspend fun getFloor(@Body body: RequestBody): BaseResponse<FloorList>

    @POST("/api/app/floor/updateEleFloor")
    suspend fun updateEleFloor(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    @POST("/api/app/floor/floorEdit")
    suspend fun floorEdit(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    @POST("/api/app/floor/deleteFloorLog")
    suspend fun deleteFloorLog(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    /**
     * Same reply model as getFloor, so both lists can be shown by the same code.
     */
    @POST("/api/app/floor/getHistoricalFloor")
    suspend fun getHistoricalFloor(@Body body: RequestBody): BaseResponse<FloorList>

    /**
     * Form-encoded, unlike most floor calls: only the record id is sent, as field id.
     */
    @FormUrlEncoded
    @POST("/api/app/floor/removeFloorRecord")
    suspend fun removeFloorRecord(@Field("id") id: String): BaseResponse<GeneralTemplate>

    /**
     * Both fields are non-null Strings, so an empty value is still sent, as an empty field, not
     * left out.
     */
    @FormUrlEncoded
    @POST("/api/app/floor/resetFloorData")
    suspend fun resetFloorData(
        @Field("deviceId") deviceId: String,
        @Field("id") id: String
    ): BaseResponse<GeneralTemplate>

    @POST("/api/app/floor/floorAdd")
    suspend fun floorAdd(@Body body: RequestBody): BaseResponse<GeneralTemplate>

    /**
     * Returns OtherEleRecord rather than the FloorList that getFloor returns.
     */
    @POST("/api/app/floor/getAppFloorPage")
    suspend fun getAppFloorPage(@Body body: RequestBody): BaseResponse<OtherEleRecord>
}
