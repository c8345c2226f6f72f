/*
 * Shows a list of LanguageModel rows, each with a name, a flag and a check or unchecked icon taken
 * from its isSelected flag. A click on a row clears isSelected on every model, marks the tapped
 * one, stores its languageDes in App.selectedLanguageCode and redraws the whole list. The adapter
 * changes the models in place, so the caller's list sees the new selection too.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import videoeditor.screenrecorder.videorecorder.recorder.editor.models.LanguageModel

class LanguageAdapter(var activity: Activity, var languages: ArrayList<LanguageModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.languae_list, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder only ever creates LanguageViewHolder.
        holder as LanguageViewHolder
        holder.countryName.text = languages[position].language
        holder.flagImage.setImageResource(languages[position].flag)
        // Binding a selected row also writes its languageDes to App.selectedLanguageCode, so every
        // rebind keeps that value in step with the checked row.
        if (languages[position].isSelected) {
            holder.selectedIcon.setImageResource(R.drawable.ic_check)
            App.selectedLanguageCode = languages[position].languageDes
        } else {
            holder.selectedIcon.setImageResource(R.drawable.ic_check_box)
        }
        // The listener keeps the position it had at bind time. Because notifyDataSetChanged
        // rebinds every row, each listener is set again after every click.
        holder.itemView.setOnClickListener {
            languages.forEach { country ->
                country.isSelected = false
            }
            App.selectedLanguageCode = languages[position].languageDes
            languages[position].isSelected = true

            // Refresh data
            notifyDataSetChanged()
        }
    }

    /**
     * The three IDs must exist in the languae_list layout. A missing one gives null for a non-null
     * property and fails when the holder is created.
     */
    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countryName: TextView = view.findViewById(R.id.tv_countryname)
        val flagImage: ImageView = view.findViewById(R.id.iv_countryFlag)
        val selectedIcon: ImageView = view.findViewById(R.id.select_language_iv)
    }


}
