package pro.runde.qa.view.RepairConfirmDetailsView

// 返回上一个页面
fun RepairConfirmDetailsViewModel.popBackStackJobA() = mNavController.previousBackStackEntry?.savedStateHandle?.set("back", "")
   .run { mNavController.popBackStack(); }
