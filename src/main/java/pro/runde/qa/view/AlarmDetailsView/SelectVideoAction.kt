/*
 * A callback that selects the video at index, clears the URL-switch flag and reloads the player
 * with that video's URL.
 */
package pro.runde.qa.view.AlarmDetailsView

class SelectVideoAction(private val mViewModel: AlarmDetailsViewModel, private val index:Int) : () -> Unit {
    override fun invoke() {
        mViewModel.mSosVideoListSelectIndex = index
        mViewModel.mSosVideoListSelectFlag.value = false
        mViewModel.switchVideoUrl()
    }
}
