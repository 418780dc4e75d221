package pro.runde.qa

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.runde.qa.utils.ConvertUtils

/** The app's resources sit at the ids of its committed R.java, and the screens' sizes come from them. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun dimensAndStringsResolveThroughTheCommittedIds() {
        // The expected values hold only while the R ids match the resource tables the app is built
        // with.
        assertEquals(13, ConvertUtils.value2sp(R.dimen.sp_5))
        assertEquals(18, ConvertUtils.value2dp(R.dimen.dp_7))
        assertEquals("统计", ConvertUtils.value2string(R.string.statistics))
    }
}
