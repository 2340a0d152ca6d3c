/*
 * Robolectric tests hand SubList two drugs read from drugs.csv, one with agent and route set to
 * null. They then check its rows, the Intent a row click starts, and how DescraptionDataDrug shows
 * that Intent. rowTexts, which MainActivityTest also uses, reads a row's trade-name, generic and
 * price views in that order.
 */
package ahmed.omer.innovative.medicaleyessaudi

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun rowTexts(row: View) = listOf(R.id.txt_tread, R.id.txt_generic, R.id.txt_price).map { row.findViewById<TextView>(it).text.toString() }

@RunWith(RobolectricTestRunner::class)
class SubListTest {
    // Panadol and Brufen from the shipped data, Brufen with two fields left null
    private val drugs = readDrugs(RuntimeEnvironment.getApplication()).let { arrayListOf(it[0], it[5].copy(agent = null, route = null)) }

    private fun subList(): SubList {
        // DrugList is the extra key that SubList reads, and it is the same one the Similars button
        // in DescraptionDataDrug fills.
        val intent = Intent(RuntimeEnvironment.getApplication(), SubList::class.java).putParcelableArrayListExtra("DrugList", drugs)
        return Robolectric.buildActivity(SubList::class.java, intent).setup().get()
    }

    private fun clickRow(position: Int): Intent {
        val activity = subList()
        // getChildAt only reaches rows that setup() has laid out, so position must be one of
        // those.
        activity.findViewById<ListView>(R.id.subName).getChildAt(position).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun showsEachDrugHandedToIt() {
        val list = subList().findViewById<ListView>(R.id.subName)
        assertEquals(2, list.childCount)
        assertEquals(listOf("PANADOL", "PARACETAMOL", "8.25"), rowTexts(list.getChildAt(0)))
        assertEquals(listOf("BRUFEN", "IBUPROFEN", "11.40"), rowTexts(list.getChildAt(1)))
    }

    @Test
    fun rowOpensDetailsWithoutSimilars() {
        val intent = clickRow(1)
        assertEquals(DescraptionDataDrug::class.java.name, intent.component!!.className)
        // Agent and route are expected to be null, not empty, which matches the two fields that
        // copy set to null in drugs.
        assertEquals(listOf("BRUFEN", "IBUPROFEN", "SYRUP", "100MG/5ML", "100ML", "BELOW 25C", "ABBOTT", null, "OTC",
            "UNCONTROLLED", "ABBOTT", "11.40", "HUMAN", null), DescraptionDataDrug.FIELDS.map { intent.getStringExtra(it) })
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(intent.getBooleanExtra("ShowSimilars", true))
    }

    @Test
    fun detailsShowEachValueUnderItsLabel() {
        val details = Robolectric.buildActivity(DescraptionDataDrug::class.java, clickRow(1)).setup().get()
            .findViewById<LinearLayout>(R.id.details)
        val lines = (0 until details.childCount).map { (details.getChildAt(it) as TextView).text.toString() }
        // Labels come from drug_labels in FIELDS order, and a null value prints as an empty string
        // after the colon, as in "Agent: " and "Route: ".
        assertEquals(listOf("Trade name: BRUFEN", "Active ingredient: IBUPROFEN", "Form: SYRUP", "Concentration: 100MG/5ML",
            "Size: 100ML", "Storage: BELOW 25C", "Company: ABBOTT", "Agent: ", "OTC / prescription: OTC",
            "Control: UNCONTROLLED", "Marketing company: ABBOTT", "Price: 11.40", "Type: HUMAN", "Route: "), lines)
    }
}
