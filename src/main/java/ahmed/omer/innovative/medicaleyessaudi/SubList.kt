package ahmed.omer.innovative.medicaleyessaudi

import ahmed.ListAdapter
import ahmed.Medical
import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/**
 * SubList - Secondary list activity for displaying medication lists
 *
 * It receives a list of medications via Intent and displays them in a ListView
 * using the shared ListAdapter class.
 */
class SubList : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById can locate the subName ListView.
        setContentView(R.layout.activity_sub_list)

        // Retrieve the list of medications passed via Intent
        // The !! throws if the Intent has no extras, and ListAdapter rejects a missing "DrugList"
        // entry, so any caller must always put this list under that key.
        val medications = intent.getExtras()!!.getParcelableArrayList<Medical>("DrugList")

        // Create adapter with the medication list
        val myAdapter = ListAdapter(this, medications, false)

        // Set up the ListView to display medications
        val myList = findViewById<ListView>(R.id.subName)
        myList.setAdapter(myAdapter)
    }
}
