/*
 * Feeds Medical records into a list or autocomplete view, optionally narrowed by a regex search
 * over one field chosen by selectData. A query goes through the filter's performFiltering, which
 * escapes punctuation and builds a pattern in autocomplete. publishResults then stores the matches
 * in filtered and invalidates the view. getCount, getItem and getView read from filtered when
 * withFilter is true, and from the whole drug list otherwise. SelectFilter should be called before
 * a query, since it sets the field and the match mode. Tapping a row opens DescraptionDataDrug
 * with the record's fields as extras.
 */
package ahmed

import ahmed.omer.innovative.medicaleyessaudi.DescraptionDataDrug
import ahmed.omer.innovative.medicaleyessaudi.R

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

/**
 * With withFilter true only filtered is shown, and it starts empty, so nothing is listed until a
 * filter pass publishes; with false the full drug list is shown whatever the filter finds.
 */
class ListAdapter(context: Context, val drug: ArrayList<Medical>,  private val withFilter:Boolean=true ) : ArrayAdapter<Medical>(context,0,drug) {


    override fun getCount(): Int {
        return if (withFilter) filtered.size else drug.size
    }

    override fun getItem(position: Int): Medical {
        return if (withFilter)  filtered.get(position) else drug.get(position)
    }

    var searchFilter : Int = 0

    /**
     * 13 and any unlisted value match name_en as a prefix, 14 matches act_en, 15 matches
     * company_en, and 17 matches name_en anywhere; in getView only 15 puts company_en in the
     * second column.
     */
    var selectData : Int = 0
    var filtered = ArrayList<Medical>()

    override fun getFilter(): Filter {
       return  filter
    }


    private var filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results: FilterResults = FilterResults()
            var filterData: ArrayList<Medical> = ArrayList()

            // A null or empty query yields an empty result, which clears the list in filter mode.
            if (constraint != null && constraint.length > 0) {
                // Each punctuation character gets a backslash so the regex takes it literally,
                // e.g. "a.b" becomes "a\.b".
                filterData = autocomplete(constraint.replace(Regex("\\p{Punct}"), "\\\\$0"))
            }
            results.values = filterData
            results.count = filterData.size
            return results
        }


        // Spaces in the query match any run of characters; the field to search depends on selectData
        fun autocomplete(input: String): ArrayList<Medical> {
           val drugsResult: ArrayList<Medical> = ArrayList<Medical>()
            for (drugs in drug) {
                if (selectData == 13){

                    // Example: "pan 500" becomes "PAN.*500.*". matches needs the whole name to
                    // fit, so this is a case-sensitive prefix test that accepts "PANADOL 500MG"
                    // but not "panadol 500mg". A null name_en throws.
                    if ((input.replace(" ", ".*").toUpperCase() + ".*").toRegex().matches(drugs.name_en!!)){
                        drugsResult.add(drugs)
                    }

                }

               else if (selectData == 14 ){
                    if ((input.replace(" ", ".*").toUpperCase() + ".*").toRegex().matches(drugs.act_en!!)){
                        drugsResult.add(drugs)
                    }

                }

               else if (selectData == 15 ){
                    if ((input.replace(" ", ".*").toUpperCase() + ".*").toRegex().matches(drugs.company_en!!)){
                        drugsResult.add(drugs)
                    }

                }

               else if (selectData == 17 ){
                    // containsMatchIn lets the pattern start anywhere, so "500" also finds names
                    // that only contain it in the middle.
                    if ((input.replace(" ", ".*").toUpperCase() + ".*").toRegex().containsMatchIn(drugs.name_en!!)){
                        drugsResult.add(drugs)
                    }

                }

                else{
                    if ((input.replace(" ", ".*").toUpperCase() + ".*").toRegex()
                            .matches(drugs.name_en!!)
                    ) {

                        drugsResult.add(drugs)
                    }
                }
               }
            return drugsResult
        }

        // The trade name is the text placed in an autocomplete box when a suggestion is chosen.
        override fun convertResultToString(result: Any): String? {
            return (result as Medical).name_en
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // This runs on the UI thread after performFiltering. The list is swapped before
            // notifyDataSetInvalidated so that getCount and getItem read the new matches.
            filtered = results.values as ArrayList<Medical>
            notifyDataSetInvalidated()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.row_layout, parent, false)
         val drugs = getItem(position)

        if (selectData == 13){
            view.findViewById<TextView>(R.id.txt_tread).text = drugs.name_en
            view.findViewById<TextView>(R.id.txt_generic).text = drugs.act_en
            view.findViewById<TextView>(R.id.txt_price).text = drugs.price
        }
        else if (selectData == 14){
            view.findViewById<TextView>(R.id.txt_tread).text = drugs.name_en
            view.findViewById<TextView>(R.id.txt_generic).text = drugs.act_en
            view.findViewById<TextView>(R.id.txt_price).text = drugs.price
        }
        else if (selectData == 15){
            view.findViewById<TextView>(R.id.txt_tread).text = drugs.name_en
            view.findViewById<TextView>(R.id.txt_generic).text = drugs.company_en
            view.findViewById<TextView>(R.id.txt_price).text = drugs.price
        }

        else {
            view.findViewById<TextView>(R.id.txt_tread).text = drugs.name_en
            view.findViewById<TextView>(R.id.txt_generic).text = drugs.act_en
            view.findViewById<TextView>(R.id.txt_price).text = drugs.price
        }
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                val intent = Intent(context,DescraptionDataDrug::class.java)

                intent.putExtra("name_en",drugs.name_en)
                intent.putExtra("act_en",drugs.act_en)
                intent.putExtra("form",drugs.form)
                intent.putExtra("conc",drugs.conc)
                intent.putExtra("size",drugs.size)
                intent.putExtra("storage",drugs.storage)
                intent.putExtra("company_en",drugs.company_en)
                intent.putExtra("agent",drugs.agent)
                intent.putExtra("otc_presc",drugs.otc_presc)
                intent.putExtra("control",drugs.control)
                intent.putExtra("market_company",drugs.market_company)
                intent.putExtra("price",drugs.price)
                intent.putExtra("type",drugs.type)
                intent.putExtra("route",drugs.route)
                intent.putExtra("ShowSimilars",withFilter)

                context.startActivity(intent)
            }

        })


        return view
    }

    /**
     * This only stores the code; the new field and mode apply from the next filter pass, not to
     * results already shown.
     */
    fun SelectFilter(selected : Int){
        selectData = selected

    }


}
