package ahmed.omer.innovative.medicaleyessaudi

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * DescraptionDataDrug - Details screen of one medication
 *
 * It reads the extras that ListAdapter puts under the Medical field names and shows each one
 * under its label; a field that is missing shows empty.
 */
class DescraptionDataDrug : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_descraption_data_drug)

        val labels = resources.getStringArray(R.array.drug_labels)
        val details = findViewById<LinearLayout>(R.id.details)
        for ((i, field) in FIELDS.withIndex()) {
            val line = TextView(this)
            line.text = labels[i] + ": " + (intent.getStringExtra(field) ?: "")
            details.addView(line)
        }
    }

    companion object {
        // The Medical field names, in the order of its constructor
        val FIELDS = listOf("name_en", "act_en", "form", "conc", "size", "storage", "company_en", "agent",
            "otc_presc", "control", "market_company", "price", "type", "route")
    }
}
