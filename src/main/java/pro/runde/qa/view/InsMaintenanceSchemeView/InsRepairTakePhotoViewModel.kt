package pro.runde.qa.view.InsMaintenanceSchemeView

import pro.runde.qa.view.MaintenanceSchemeView.RepairTakePhotoViewModel

/**
 * 维修拍照页（保险审核）：与维保单位的维修拍照页相同，每秒刷新水印用的时间和经纬度
 */
typealias InsRepairTakePhotoViewModel = RepairTakePhotoViewModel
