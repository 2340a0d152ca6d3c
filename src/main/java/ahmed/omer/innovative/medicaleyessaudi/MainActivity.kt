package ahmed.omer.innovative.medicaleyessaudi

import ahmed.ListAdapter
import ahmed.Medical
import android.content.Context
import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity

/**
 * MainActivity - The search screen the app starts with
 *
 * It searches the drug data in assets/drugs.csv as the user types, by the field chosen in searchBy.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val myAdapter = ListAdapter(this, readDrugs(this))
        findViewById<AutoCompleteTextView>(R.id.search).setAdapter(myAdapter)

        val searchBy = findViewById<RadioGroup>(R.id.searchBy)
        searchBy.setOnCheckedChangeListener { _, checkedId ->
            myAdapter.SelectFilter(when (checkedId) {
                R.id.byActive -> 14
                R.id.byCompany -> 15
                R.id.byContains -> 17
                else -> 13
            })
        }
        searchBy.check(R.id.byTrade)
    }
}

// Reads assets/drugs.csv: a line of the Medical field names, then one drug a line
fun readDrugs(context: Context): ArrayList<Medical> =
    context.assets.open("drugs.csv").bufferedReader().readLines().drop(1).mapTo(ArrayList()) { toMedical(it.split(",")) }

// The 14 values in the order of the Medical constructor
fun toMedical(f: List<String?>) = Medical(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13])
