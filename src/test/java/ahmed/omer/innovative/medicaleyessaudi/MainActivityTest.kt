/*
 * Robolectric tests walk the app from the search screen to the details screen, then to the
 * similar-drug list and back to details, using the shipped drugs.csv. The helpers build on each
 * other: type sets the query and drains the loopers, pick clicks the first result and returns the
 * Intent it started, and similarsOf opens details from that Intent, presses Similars and builds
 * the SubList it starts. The last test checks Medical's parcel round trip on its own.
 */
package ahmed.omer.innovative.medicaleyessaudi

import ahmed.Medical
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RadioGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, and setup()
     * runs onCreate, which checks byTrade.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val search = main.findViewById<AutoCompleteTextView>(R.id.search)

    // Types the query; ListAdapter filters on its own thread, then publishes on the main one
    private fun type(query: String): List<List<String>> {
        search.setText(query)
        ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }
        // The main looper is idled last because the results of the background filtering are posted
        // to it and only run once it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until search.adapter.count).map { rowTexts(search.adapter.getView(it, null, FrameLayout(main))) }
    }

    private fun searchBy(mode: Int) = main.findViewById<RadioGroup>(R.id.searchBy).check(mode)

    private fun pick(query: String): Intent {
        type(query)
        search.adapter.getView(0, null, FrameLayout(main)).performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun searchesByTheChosenField() {
        // The default trade-name mode matches "bru ret" to BRUFEN RETARD but finds nothing for
        // "DOL". Only the contains mode below finds "DOL" in these names.
        assertEquals(listOf(listOf("BRUFEN RETARD", "IBUPROFEN", "21.00")), type("bru ret"))
        assertEquals(listOf<List<String>>(), type("DOL"))
        searchBy(R.id.byContains)
        assertEquals(listOf("PANADOL", "ADOL", "FEVADOL"), type("DOL").map { it[0] })
        searchBy(R.id.byActive)
        assertEquals(listOf("PANADOL", "ADOL", "FEVADOL"), type("PARA").map { it[0] })
        searchBy(R.id.byCompany)
        // In company mode the middle column holds the company, not the active ingredient, so both
        // rows read GSK there.
        assertEquals(listOf(listOf("PANADOL", "GSK", "8.25"), listOf("AUGMENTIN", "GSK", "45.60")), type("GSK"))
        assertEquals(listOf<List<String>>(), type(""))
        assertEquals(listOf<List<String>>(), type("("))
    }

    @Test
    fun pickedRowOpensDetailsWithSimilars() {
        val intent = pick("FEV")
        assertEquals("FEVADOL", intent.getStringExtra("name_en"))
        assertTrue(intent.getBooleanExtra("ShowSimilars", false))
    }

    private fun similarsOf(query: String): SubList {
        val details = Robolectric.buildActivity(DescraptionDataDrug::class.java, pick(query)).setup().get()
        details.findViewById<Button>(R.id.similars).performClick()
        return Robolectric.buildActivity(SubList::class.java, shadowOf(details).nextStartedActivity).setup().get()
    }

    @Test
    fun similarsListsTheOtherDrugsOfTheActiveIngredient() {
        val list = similarsOf("FEV").findViewById<ListView>(R.id.subName)
        // FEVADOL is left out because it is the opened drug, which leaves the other two with its
        // active ingredient.
        assertEquals(listOf("PANADOL", "ADOL"), (0 until list.childCount).map { rowTexts(list.getChildAt(it))[0] })
    }

    @Test
    fun detailsFromSubListShowNoSimilars() {
        val subList = similarsOf("ADOL")
        subList.findViewById<ListView>(R.id.subName).getChildAt(0).performClick()
        val details = Robolectric.buildActivity(DescraptionDataDrug::class.java, shadowOf(subList).nextStartedActivity).setup().get()
        assertEquals(View.GONE, details.findViewById<Button>(R.id.similars).visibility)
    }

    @Test
    fun medicalKeepsEachFieldThroughAParcel() {
        // The null last field checks that a null survives the round trip, and equality compares
        // every field of the data class.
        val drug = Medical("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", null)
        val parcel = Parcel.obtain()
        drug.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(drug, Medical.createFromParcel(parcel))
    }
}
