package ahmed.omer.innovative.medicaleyessaudi

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * DescraptionDataDrug - Details screen of one medication
 *
 * It shows each extra that ListAdapter puts under a Medical field name under its label. With
 * ShowSimilars, its Similars button lists the other drugs of the same active ingredient.
 */
class DescraptionDataDrug : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_descraption_data_drug)

        val labels = resources.getStringArray(R.array.drug_labels)
        val details = findViewById<LinearLayout>(R.id.details)
        val values = FIELDS.map { intent.getStringExtra(it) }
        for ((i, value) in values.withIndex()) {
            val line = TextView(this)
            line.text = labels[i] + ": " + (value ?: "")
            details.addView(line)
        }

        val similars = findViewById<Button>(R.id.similars)
        if (intent.getBooleanExtra("ShowSimilars", false)) {
            similars.setOnClickListener {
                val drug = toMedical(values)
                val others = readDrugs(this).filter { it.act_en == drug.act_en && it != drug }
                startActivity(Intent(this, SubList::class.java).putParcelableArrayListExtra("DrugList", ArrayList(others)))
            }
        } else {
            similars.visibility = View.GONE
        }
    }

    companion object {
        // The Medical field names, in the order of its constructor
        val FIELDS = listOf("name_en", "act_en", "form", "conc", "size", "storage", "company_en", "agent",
            "otc_presc", "control", "market_company", "price", "type", "route")
    }
}
